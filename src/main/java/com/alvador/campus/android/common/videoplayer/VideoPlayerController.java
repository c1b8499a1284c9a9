/*
 * Adds a bottom bar to the feed controller: position text, a seek bar whose range is the duration
 * in milliseconds, and duration text. Player state changes decide the bar: while playing, a
 * main-thread Runnable refreshes it every 500 ms; on idle it resets to zero; other states show one
 * final reading. Dragging only updates the position text, and the seek happens when the finger
 * lifts.
 */
package com.alvador.campus.android.common.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Controller of the video detail page: the feed controller plus a bottom bar with the play
 * position, a seek bar and the duration.
 */
public class VideoPlayerController extends VideoController {

    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout bottomBar;
    private final TextView positionText;
    private final TextView durationText;
    private final SeekBar seekBar;
    private String videoUrl;

    /**
     * Reschedules itself only while the player is playing, so the refresh loop stops on its own
     * after a pause, completion or error.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (videoPlayer != null && videoPlayer.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public VideoPlayerController(@NonNull Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        // ARGB translucent black, with alpha 0x66 out of 0xFF, so the video stays visible behind
        // the bar.
        bottomBar.setBackgroundColor(0x66000000);
        int padding = (int) (8 * density);
        bottomBar.setPadding(padding, 0, padding, 0);

        positionText = newTimeText(context);
        seekBar = new SeekBar(context);
        durationText = newTimeText(context);
        bottomBar.addView(positionText);
        // Zero width with weight 1 lets the seek bar take all space left between the two time
        // texts.
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bottomBar.addView(durationText);
        addView(bottomBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density), Gravity.BOTTOM));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags change the text here; progress set by updateProgress already writes
                // its own text.
                if (fromUser) {
                    positionText.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (videoPlayer != null) {
                    // Progress is in milliseconds because the max is the duration, so it passes
                    // straight to seekTo; before preparation seekTo ignores it.
                    videoPlayer.seekTo(bar.getProgress());
                }
            }
        });
        updateProgress();
    }

    private static TextView newTimeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setText(formatTime(0));
        return textView;
    }

    /**
     * Keeps the URL of the video; with loadCover its first frame becomes the cover.
     */
    public void setVideoUrl(String url, boolean loadCover) {
        this.videoUrl = url;
        if (loadCover) {
            setBgImg(url);
        }
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    protected void onPlayStateChanged(int state) {
        super.onPlayStateChanged(state);
        // Dropping any pending run first keeps a single refresh loop, so two PLAYING events in a
        // row do not double the ticks.
        handler.removeCallbacks(progressUpdater);
        if (state == NiceVideoPlayer.STATE_PLAYING) {
            handler.post(progressUpdater);
        } else if (state == NiceVideoPlayer.STATE_IDLE) {
            seekBar.setMax(0);
            seekBar.setProgress(0);
            positionText.setText(formatTime(0));
            durationText.setText(formatTime(0));
        } else {
            // Before preparation getDuration and getCurrentPosition return 0, so an error state
            // shows 00:00 on both sides.
            updateProgress();
        }
    }

    private void updateProgress() {
        if (videoPlayer == null) {
            return;
        }
        int duration = videoPlayer.getDuration();
        int position = videoPlayer.getCurrentPosition();
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        positionText.setText(formatTime(position));
        durationText.setText(formatTime(duration));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so the handler does not keep posting after the view leaves the window.
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * Negative input counts as 0 and minutes are not wrapped into hours: 125400 ms gives 125 s,
     * "02:05", and 3725000 ms gives "62:05". Locale.US keeps the digits ASCII.
     */
    static String formatTime(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
