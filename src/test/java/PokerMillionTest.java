/*
 * Starts the PokerMillion MIDlet once in a headless emulator with an in-memory record store, then
 * checks that it shows one game screen, that key presses play the human seat through hands, and
 * that quitting saves a match that reloads with the same state. All three tests share that one
 * MIDlet and its game, so each relies on the state left by the one before.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// The MIDlet in MicroEmulator without a window; the tests run in name order on one start.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PokerMillionTest {
    static PokerMillion midlet;

    @BeforeClass
    public static void start() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "PokerMillion"});
        midlet = (PokerMillion) MIDletBridge.getCurrentMIDlet();
    }

    @Test
    public void a_startShowsOneGameScreen() {
        GameScreen screen = PokerMillion.gameScreen;
        assertSame(screen, Display.getDisplay(midlet).getCurrent());
        // A second start must keep the existing screen.
        midlet.startApp();
        assertSame(screen, PokerMillion.gameScreen);
    }

    @Test(timeout = 60000)
    public void b_theKeysPlayTheHumansTurnsThroughAHand() throws Exception {
        Game game = Player2.game;
        int acted = game.players[0].actionCount;
        // The timeout fails the test if pressing the key never ends two hands.
        while (game.handsPlayed < 2) {
            PokerMillion.gameScreen.keyPressed(Canvas.KEY_NUM2);
            Thread.sleep(100);
        }
        assertTrue(game.players[0].actionCount > acted);
    }

    @Test
    public void c_quitSavesTheMatchAndEnds() throws Exception {
        Game game = Player2.game;
        midlet.quit();
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        // Passing false makes the open fail unless quit created the store.
        RecordStore store = RecordStore.openRecordStore("match", false);
        Game saved = new Game();
        saved.load(new DataInputStream(new ByteArrayInputStream(store.getRecord(1))));
        assertEquals(game.handsPlayed, saved.handsPlayed);
        // Checks the chip counts of all five seats.
        for (int i = 0; i != 5; i++) {
            assertEquals(game.players[i].pot.chips, saved.players[i].pot.chips);
        }
    }
}
