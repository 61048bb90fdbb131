/*
 * Keeps one shared player that replays a sound from an asset. Callers set mediaPlayer and
 * assetFileDescriptor on the single instance; play restarts the player from the descriptor's
 * offset and length, and stop halts it only while it is playing.
 */
package com.obvadex.main.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the reward sound (an asset the screen opens into assetFileDescriptor).
 */
public final class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();
    public Context context;
    public MediaPlayer mediaPlayer;
    public AssetManager assetManager;
    public AssetFileDescriptor assetFileDescriptor;

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public void play() {
        // Nothing plays until both fields are set.
        if (mediaPlayer == null || assetFileDescriptor == null) {
            return;
        }
        try {
            // reset returns the player to idle so that a new data source can be set, even if it
            // was playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
}
