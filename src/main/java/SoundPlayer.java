/*
 * Static front end that picks a sound path once, at class load. If the media Manager class exists,
 * calls go to a MidiPlayer; otherwise they go to tone-format Sound objects read from a
 * length-prefixed stream. loadMidi or loadSounds must run before playback.
 */
import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;

public final class SoundPlayer {
  public static final boolean soundSupported;
  private static MidiPlayer midi;

  private static Sound[] sounds;
  private static int currentSound = -1;

  static {
    boolean ok = false;
    try {
      // Class.forName throws when the media API is absent, which leaves soundSupported false and
      // midi null.
      Class.forName("javax.microedition.media.Manager");
      midi = new MidiPlayer();
      ok = true;
    } catch( Exception ex) { }

    soundSupported = ok;
  }

  public static void loadMidi( DataInputStream is ) {
    midi.loadPlayers( is );
  }

  public static void loadSounds( DataInputStream is ) {
    try {
      int size = is.readInt();
      sounds = new Sound[ size ];

      for( int i = 0; i < size; i++ ) {
        byte[] data = new byte[ is.readInt() ];
        is.readFully( data );

        sounds[ i ] = new Sound( data, Sound.FORMAT_TONE );
        data = null;

        System.gc();
      }
    }
    catch( Exception ex ) {

    }
  }

  public static void playSound( int soundIndex, int loopCount ) {
    try {
      if( soundSupported )
        midi.playMidi( soundIndex, loopCount );

      // With media support the Sound array is not used, so the method returns before touching it.
      if( soundSupported )
        return;

      // As on the MIDI path, sound 7 is not interrupted while it is still playing.
      if( currentSound == 7 && sounds[  currentSound ].getState() == Sound.SOUND_PLAYING )
        return;

      stopSound();
      sounds[ soundIndex ].play( loopCount );
      currentSound = soundIndex;
    }
    catch( Exception ex ) {
      ex.printStackTrace();
    }
  }

  public static void stopSound() {
    if( soundSupported )
      midi.stopMidi();

    // currentSound below zero means nothing has played yet or the last sound was already stopped.
    if( soundSupported || currentSound < 0 )
      return;

    if( sounds[  currentSound ].getState() == Sound.SOUND_PLAYING ) {
      sounds[  currentSound ].stop();
      currentSound = -1;
    }
  }
}
