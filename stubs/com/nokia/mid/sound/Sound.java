package com.nokia.mid.sound;

/**
 * Stand-in for the Nokia phone's sound API, which no registry serves: only what SoundPlayer
 * calls. It keeps its own playing state and makes no sound.
 */
public class Sound {
  public static final int FORMAT_TONE = 1;
  public static final int SOUND_PLAYING = 0;

  private boolean playing;

  public Sound( byte[] data, int type ) {
  }

  public int getState() {
    return playing ? SOUND_PLAYING : -1;
  }

  public void play( int loops ) {
    playing = true;
  }

  public void stop() {
    playing = false;
  }
}
