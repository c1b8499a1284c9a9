/*
 * Plays one video URL through a MediaPlayer drawn on a TextureView, with a VideoController layered
 * above it in a black container. State moves IDLE, PREPARING, PREPARED, PLAYING, then PAUSED or
 * COMPLETED, or ERROR on failure, and every change goes through setState so the controller
 * redraws. start() first registers the player with VideoPlayerManager, which releases any other
 * player. release() frees the MediaPlayer and both surfaces but keeps the URL, so start() can play
 * it again. The SurfaceTexture outlives detaching so the picture survives reattachment.
 */
package com.alvador.campus.android.common.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvador.campus.android.utils.logging.AppLogger;

import java.util.Map;

/**
 * Video view on Android's MediaPlayer: a TextureView for the picture with a controller on top.
 * Only one player plays at a time (see VideoPlayerManager).
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /** Player kinds the callers pass; both play through MediaPlayer here. */
    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    /**
     * Order matters: seekTo, getDuration and getCurrentPosition treat any state from
     * STATE_PREPARED upward as having a ready MediaPlayer, while ERROR (-1) and IDLE (0) fall
     * below it.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    /**
     * Only stored and returned; start() always builds an android MediaPlayer whatever this holds.
     */
    private int playerType = TYPE_IJK;
    private int state = STATE_IDLE;
    private String url;
    private Map<String, String> headers;
    private boolean autoStart;

    /**
     * Holds the TextureView at index 0 and the controller above it, so the controls always draw
     * over the picture.
     */
    private final FrameLayout container;
    private VideoController controller;
    private TextureView textureView;
    /**
     * Kept across detach and reattach; onSurfaceTextureAvailable hands it back to a new
     * TextureView instead of making a new one.
     */
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private MediaPlayer mediaPlayer;

    public NiceVideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public int getPlayerType() {
        return playerType;
    }

    /**
     * Sets the source. A player that was playing another source is released first.
     */
    public void setUp(String url, Map<String, String> headers) {
        if (state != STATE_IDLE) {
            release();
        }
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public void setController(VideoController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setVideoPlayer(this);
            container.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A newly attached controller gets the current state at once, so its cover and buttons
            // match a player that is already playing or paused.
            controller.onPlayStateChanged(state);
        }
    }

    public VideoController getController() {
        return controller;
    }

    /**
     * With true, playback starts now if a source is set and nothing plays yet.
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        if (autoStart && state == STATE_IDLE && url != null) {
            start();
        }
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public int getState() {
        return state;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    /**
     * Starts from idle, or resumes when paused or completed. The player becomes the current one,
     * so any other player is released.
     */
    public void start() {
        // Paused and completed players reuse their prepared MediaPlayer through restart instead of
        // preparing again.
        if (state == STATE_PAUSED || state == STATE_COMPLETED) {
            restart();
            return;
        }
        // Preparing, prepared and playing players return unchanged; only IDLE or ERROR go on to
        // build a new MediaPlayer.
        if (state != STATE_IDLE && state != STATE_ERROR) {
            return;
        }
        if (url == null) {
            return;
        }
        // Registering first releases any other current player before this one creates its
        // MediaPlayer.
        VideoPlayerManager.getInstance().setCurrentPlayer(this);
        // From ERROR the failed MediaPlayer is freed, but the TextureView stays, since
        // addTextureView returns early when one exists.
        if (state == STATE_ERROR) {
            releasePlayer();
        }
        addTextureView();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());
        // Both PREPARED and PLAYING are reported in turn, so the controller sees the loading state
        // end before playback shows.
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            mp.start();
            setState(STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener and the state stays ERROR.
            return true;
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            // On a first start the TextureView was just added and its surface may not exist yet;
            // onSurfaceTextureAvailable attaches it when it arrives.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            AppLogger.logException(e);
            setState(STATE_ERROR);
        }
    }

    public void restart() {
        if (mediaPlayer != null && (state == STATE_PAUSED || state == STATE_COMPLETED)) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void seekTo(int positionMs) {
        if (mediaPlayer != null && state >= STATE_PREPARED) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    public int getDuration() {
        return mediaPlayer != null && state >= STATE_PREPARED ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && state >= STATE_PREPARED ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Stops playback and frees the MediaPlayer and the picture surface; the source stays set, so
     * start() can play it again.
     */
    public void release() {
        releasePlayer();
        if (textureView != null) {
            container.removeView(textureView);
            textureView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Only clears the manager's reference if this player is still the current one.
        VideoPlayerManager.getInstance().clearCurrentPlayer(this);
        setState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // Failures are logged and swallowed so the rest of the cleanup still runs and
                // mediaPlayer is always cleared.
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            mediaPlayer = null;
        }
    }

    private void addTextureView() {
        if (textureView != null) {
            return;
        }
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        container.addView(textureView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void setState(int state) {
        this.state = state;
        // The controller is told about every change, repeated states included.
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        // First call wraps the texture in a Surface and gives it to a running MediaPlayer; later
        // calls, after reattachment, put the stored texture back on the new TextureView so the
        // current frame reappears.
        if (surfaceTexture == null) {
            surfaceTexture = texture;
            surface = new Surface(texture);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        } else if (textureView != null) {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        // Kept, so the picture comes back when the view is attached again.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
