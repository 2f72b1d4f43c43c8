/*
 * Plays short sound effects from a SoundPool that allows four simultaneous streams on the music
 * audio stream. Each stream id is recorded so stopAllSounds can stop them all. Playback happens
 * only while the sound flag is on.
 */
package com.melverio.fortconquer.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.melverio.fortconquer.R;

import java.util.ArrayList;

public class SoundPlayer {
    private SoundPool mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    private int[] mSounds;
    private ArrayList<Integer> mStreams = new ArrayList<Integer>();
    private boolean mSoundEnabled = true;
    private boolean mMusicEnabled = true;

    public SoundPlayer(final Context pContext) {
        // mSounds holds one entry, the click, so playSound accepts only index 0; any other index
        // throws ArrayIndexOutOfBoundsException.
        mSounds = new int[] { mSoundPool.load(pContext, R.raw.click, 1) };
    }

    public void setSoundEnabled(final boolean pSoundEnabled) {
        mSoundEnabled = pSoundEnabled;
    }

    public void setMusicEnabled(final boolean pMusicEnabled) {
        mMusicEnabled = pMusicEnabled;
    }

    public synchronized void playSound(final int pIndex) {
        if (mSoundEnabled) {
            // Plays with no loop and at normal rate; the returned stream id is kept so
            // stopAllSounds can reach it.
            mStreams.add(mSoundPool.play(mSounds[pIndex], 1f, 1f, 1, 0, 1f));
        }
    }

    public synchronized void stopAllSounds() {
        for (int stream : mStreams) {
            mSoundPool.stop(stream);
        }
        // Clearing after stopping keeps the id list from growing across calls.
        mStreams.clear();
    }
}
