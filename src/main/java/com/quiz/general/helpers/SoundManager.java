package com.quiz.general.helpers;

import android.content.Context;
import android.media.SoundPool;

/**
 * Short sounds on a SoundPool, all played at one volume.
 */
public class SoundManager {

    private final Context context;
    private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(4).build();
    private float volume = 1f;

    public SoundManager(Context context) {
        this.context = context;
    }

    /**
     * Loads a raw resource and returns the sound id that play takes.
     */
    public int load(int resId) {
        // Loading is asynchronous; playing an id before it has loaded gives no sound.
        return soundPool.load(context, resId, 1);
    }

    /**
     * Volume from 0 (silent) to 100 (full).
     */
    public void setVolume(int volume) {
        // For example, 50 gives 0.5; values outside 0 to 100 are not clamped.
        this.volume = volume / 100f;
    }

    public void play(int soundId) {
        soundPool.play(soundId, volume, volume, 1, 0, 1f);
    }
}
