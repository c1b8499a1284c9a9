package com.alvador.campus.android.common.videoplayer;

/**
 * Keeps the one player that is playing: starting a player releases the one before it, and pages
 * pause or release the current one when they leave the screen.
 */
public class VideoPlayerManager {

    private static volatile VideoPlayerManager instance;

    private NiceVideoPlayer currentPlayer;

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager();
                }
            }
        }
        return instance;
    }

    public NiceVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * Makes the given player the current one, releasing the previous player first.
     */
    void setCurrentPlayer(NiceVideoPlayer player) {
        if (currentPlayer != null && currentPlayer != player) {
            NiceVideoPlayer previous = currentPlayer;
            currentPlayer = null;
            previous.release();
        }
        currentPlayer = player;
    }

    void clearCurrentPlayer(NiceVideoPlayer player) {
        if (currentPlayer == player) {
            currentPlayer = null;
        }
    }

    public void pause() {
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    public void release() {
        if (currentPlayer != null) {
            NiceVideoPlayer player = currentPlayer;
            currentPlayer = null;
            player.release();
        }
    }
}
