import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * The table: draws the game, takes the human's keys and plays the hands in its own thread.
 */
public class GameScreen extends Canvas implements Runnable, CommandListener {
  /**
   * The string table, one line of /strings.txt an entry.
   */
  public static String[] strings;

  private static Random random = new Random();

  private PokerMillion midlet;
  private Game game;
  private Thread thread;
  private boolean handOver;
  private String message;
  private int key;

  static {
    Vector lines = new Vector();
    try {
      InputStreamReader in = new InputStreamReader( GameScreen.class.getResourceAsStream( "/strings.txt" ), "UTF-8" );
      StringBuffer line = new StringBuffer();

      for( int c = in.read(); c != -1; c = in.read() ) {
        if( c != '\n' )
          line.append( (char)c );
        else {
          lines.addElement( line.toString() );
          line.setLength( 0 );
        }
      }
    }
    catch( Exception ex ) {
      ex.printStackTrace();
    }

    strings = new String[ lines.size() ];
    lines.copyInto( strings );
  }

  public GameScreen( PokerMillion midlet ) {
    this.midlet = midlet;
    addCommand( new Command( strings[ 29 ], Command.EXIT, 1 ) );
    setCommandListener( this );
  }

  public static int random( int n ) {
    return random.nextInt( n );
  }

  /**
   * Loads the sounds and the saved match, or makes a new match, and starts playing.
   */
  public void startGame() {
    if( SoundPlayer.soundSupported )
      SoundPlayer.loadMidi( new DataInputStream( getClass().getResourceAsStream( "/midi.dat" ) ) );
    else
      SoundPlayer.loadSounds( new DataInputStream( getClass().getResourceAsStream( "/tones.dat" ) ) );

    Game match = new Game();
    try {
      RecordStore store = RecordStore.openRecordStore( "match", true );
      if( store.getNumRecords() > 0 )
        match.load( new DataInputStream( new ByteArrayInputStream( store.getRecord( 1 ) ) ) );
      store.closeRecordStore();
    }
    catch( Exception ex ) {
      ex.printStackTrace();
    }

    game = match;
    thread = new Thread( this );
    thread.start();
  }

  /**
   * Stops the thread and the sound and saves the match. Chips bet in an unfinished hand are lost.
   */
  public void stopGame() {
    thread.interrupt();
    try { thread.join(); }
    catch( InterruptedException ex ) { }

    SoundPlayer.stopSound();

    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      game.save( new DataOutputStream( bytes ) );

      RecordStore store = RecordStore.openRecordStore( "match", true );
      if( store.getNumRecords() > 0 )
        store.setRecord( 1, bytes.toByteArray(), 0, bytes.size() );
      else
        store.addRecord( bytes.toByteArray(), 0, bytes.size() );
      store.closeRecordStore();
    }
    catch( Exception ex ) {
      ex.printStackTrace();
    }
  }

  /**
   * Plays hands until stopGame interrupts it. It holds the screen's lock but while it waits, so
   * paint and the keys see the game only between steps.
   */
  public synchronized void run() {
    try {
      while( true ) {
        handOver = true;
        if( game.won() || game.lost() ) {
          message = strings[ game.won() ? 33 : 34 ];
          repaint();
          waitKey();
          game = new Game();
          continue;
        }

        game.deal();
        handOver = false;
        message = null;
        SoundPlayer.playSound( 5, 1 );

        while( game.nextTurn() ) {
          Player2 player = game.players[ game.currentSeat ];
          repaint();

          if( player.type == 0 ) {
            // a key that picks no option (6) is passed over
            int k = waitKey();
            while( k > 2 || Player2.actionOptions[ k ] == 6 )
              k = waitKey();
            player.action = Player2.actionOptions[ k ];
          }
          else
            wait( 500 );

          player.act();
          SoundPlayer.playSound( player.action, 1 );
        }

        handOver = true;
        message = strings[ 32 ] + " " + game.winner.name;
        if( game.lost() )
          SoundPlayer.playSound( 6, 1 );
        else if( game.winner == game.players[ 0 ] )
          SoundPlayer.playSound( 7, 1 );
        repaint();
        waitKey();
      }
    }
    catch( InterruptedException ex ) {
    }
  }

  /**
   * Waits for a key: 0, 1 or 2 for the keys that pick an option, 3 for any other.
   */
  private int waitKey() throws InterruptedException {
    key = -1;
    while( key < 0 )
      wait();
    return key;
  }

  protected synchronized void keyPressed( int keyCode ) {
    int action = getGameAction( keyCode );

    if( keyCode == KEY_NUM1 || action == LEFT )
      key = 0;
    else if( keyCode == KEY_NUM2 || action == FIRE )
      key = 1;
    else if( keyCode == KEY_NUM3 || action == RIGHT )
      key = 2;
    else
      key = 3;

    notify();
  }

  public void commandAction( Command c, Displayable d ) {
    midlet.quit();
  }

  protected synchronized void paint( Graphics g ) {
    int w = getWidth();
    int top = Graphics.TOP | Graphics.LEFT;

    g.setColor( 0x006000 );
    g.fillRect( 0, 0, w, getHeight() );
    if( game == null )
      return;

    g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL ) );
    int fh = g.getFont().getHeight();
    boolean showdown = handOver && game.playersInHand > 1;

    // the computer players, a column each: name, chips, last action and cards
    for( int i = 1; i != 5; i++ ) {
      Player2 p = game.players[ i ];
      int x = ( i - 1 ) * w / 4 + 2;

      g.setColor( 0xFFFFFF );
      g.drawString( p.name, x, 0, top );
      g.drawString( String.valueOf( p.pot.chips ), x, fh, top );
      if( p.action >= 0 && p.action <= 4 )
        g.drawString( strings[ p.action ], x, fh * 2, top );
      if( p.inHand )
        p.hand.draw( g, x, fh * 3, true, showdown );
    }

    int y = fh * 3 + Card.height + 2;
    g.setColor( 0xFFFFFF );
    g.drawString( strings[ 31 ] + " " + Game.level + "   " + strings[ 30 ] + " " + game.pot, w / 2, y, Graphics.TOP | Graphics.HCENTER );
    y += fh;
    game.tableHand.draw( g, w / 2 - Card.width / 2, y, false, true );

    // the human: cards, name and chips beside them, then two lines of text
    Player2 me = game.players[ 0 ];
    y += Card.height + 2;
    me.hand.draw( g, 2, y, true, true );
    g.setColor( 0xFFFFFF );
    g.drawString( me.name + " " + me.pot.chips, Card.width * 2 + 8, y, top );
    if( handOver )
      g.drawString( strings[ 49 ], Card.width * 2 + 8, y + fh, top );

    y += Card.height + 2;
    if( message != null ) {
      g.drawString( message, 2, y, top );
      if( showdown )
        g.drawString( game.winner.hand.description, 2, y + fh, top );
    }
    else {
      if( me.inHand && game.tableHand.cardCount > 0 )
        g.drawString( me.hand.description, 2, y, top );
      // on the human's turn, the key of each offered option
      for( int k = 0; k != 3 && game.currentSeat == 0; k++ )
        if( Player2.actionOptions[ k ] != 6 )
          g.drawString( ( k + 1 ) + " " + strings[ Player2.actionOptions[ k ] ], 2 + k * w / 3, y + fh, top );
    }
  }
}
