/*
 * Builds one MIDI player per clip from a length-prefixed stream and plays one clip at a time.
 * loadPlayers must run before playMidi or stopMidi. Both of those share the static player array
 * and the index of the last started clip.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class MidiPlayer {
  private static Player[] players;
  private static int currentPlayer;

  public void loadPlayers( DataInputStream is ) {
    try {
      // Starting at -1 lets playMidi's first test pass by short-circuit, and makes stopMidi skip
      // its lookup.
      currentPlayer = -1;
      int size = is.readInt();
      players = new Player[ size ];

      for( int i = 0; i < size; i++ ) {
        // Each clip is a four-byte length followed by that many bytes; a count of 2 with lengths
        // 100 and 80 reads 180 data bytes after the length fields.
        byte[] data = new byte[ is.readInt() ];
        is.readFully( data );

        players[ i ] = Manager.createPlayer( new ByteArrayInputStream( data ), "audio/midi" );
        players[ i ].realize();
        // Clip 6 is only realized here; playMidi prefetches it after clip 7 has been deallocated.
        if( i != 6 )
          players[ i ].prefetch();

        data = null;
        System.gc();
      }
    }
    catch( Exception ex ) {
      ex.printStackTrace();
    }
  }

  public void playMidi( int soundIndex, int loopCount ) {
    // Requests are ignored while clip 7 is still playing; when currentPlayer is -1 the first test
    // is true, so the array is never indexed with -1.
    if( currentPlayer != 7 || players[  currentPlayer ].getState() != Player.STARTED ) {
      stopMidi();

      // player 7 is released after use and player 6 is prefetched again
      if( currentPlayer == 7 ) {
        players[ currentPlayer ].deallocate();

        try {
          players[ 6 ].prefetch();
        }
        catch( Exception ex ) {
          ex.printStackTrace();
        }
      }


      try {
        if( loopCount == 0 )
          loopCount = -1;

        try {
          // The loop count is only set when the player is not started, so a clip that is already
          // playing keeps its count and is just rewound.
          if( players[ soundIndex ].getState() != Player.STARTED )
            players[ soundIndex ].setLoopCount( loopCount );

          players[ soundIndex ].setMediaTime( 0 );
        }
        catch( Exception ex ) {
          ex.printStackTrace();
        }

        Thread.yield();
        players[ soundIndex ].start();
        currentPlayer = soundIndex;
      }
      catch( Exception ex ) {
        ex.printStackTrace();
      }
    }
  }

  public void stopMidi() {
    if( currentPlayer >= 0 && currentPlayer < players.length && players[ currentPlayer ].getState() == Player.STARTED )
      try { players[ currentPlayer ].stop(); } catch( Exception ex ) {}
  }
}
