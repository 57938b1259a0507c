/*
 * MIDlet that creates the game screen once, shows it and starts the game; quit stops the game
 * through destroyApp before notifying the platform.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PokerMillion extends MIDlet {
  public static GameScreen gameScreen = null;

  public void startApp() {
    if( gameScreen == null ) {
      gameScreen = new GameScreen(this);

      Display.getDisplay(this).setCurrent( gameScreen );
      gameScreen.startGame();
    }
  }

  public void pauseApp() {
  }

  public void quit() {
    try { destroyApp(false); }
    catch(Exception ex) { }

    notifyDestroyed();
  }

  public void destroyApp(boolean unconditional) {
    gameScreen.stopGame();
  }
}
