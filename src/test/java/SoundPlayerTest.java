import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;

public class SoundPlayerTest {
    @Test
    public void aSoundThatNeverLoadedIsPlayedAndStoppedWithoutAnError() {
        // the count says eight sounds, but the stream ends before the first
        SoundPlayer.loadMidi(new DataInputStream(new ByteArrayInputStream(new byte[] {0, 0, 0, 8})));
        SoundPlayer.playSound(5, 1);
        SoundPlayer.stopSound();
    }
}
