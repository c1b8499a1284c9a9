package com.alvador.campus.android.common.videoplayer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.alvador.campus.android.R;
import com.bumptech.glide.Glide;

/**
 * Controller of a feed card player: a cover picture and a play button. The play button starts or
 * resumes playback; a tap on the playing video pauses it.
 */
public class VideoController extends FrameLayout {

    protected NiceVideoPlayer videoPlayer;
    protected final ImageView coverView;
    protected final ImageView playButton;
    protected final ProgressBar loadingView;

    public VideoController(@NonNull Context context) {
        super(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        int loadingSize = (int) (40 * getResources().getDisplayMetrics().density);
        addView(loadingView, new LayoutParams(loadingSize, loadingSize, Gravity.CENTER));

        playButton = new ImageView(context);
        playButton.setImageResource(R.drawable.common_ic_play);
        int playSize = (int) (48 * getResources().getDisplayMetrics().density);
        addView(playButton, new LayoutParams(playSize, playSize, Gravity.CENTER));
        playButton.setOnClickListener(v -> {
            if (videoPlayer != null) {
                videoPlayer.start();
            }
        });
        setOnClickListener(v -> {
            if (videoPlayer != null && videoPlayer.isPlaying()) {
                videoPlayer.pause();
            }
        });
        applyState(NiceVideoPlayer.STATE_IDLE);
    }

    void setVideoPlayer(NiceVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /**
     * Loads the cover; a video URL gives its first frame.
     */
    public void setBgImg(String url) {
        Glide.with(getContext()).load(url).into(coverView);
    }

    protected void onPlayStateChanged(int state) {
        applyState(state);
    }

    private void applyState(int state) {
        switch (state) {
            case NiceVideoPlayer.STATE_PREPARING:
            case NiceVideoPlayer.STATE_PREPARED:
                loadingView.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                coverView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                playButton.setVisibility(GONE);
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                loadingView.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                break;
            default:
                // idle, completed or error: back to the cover with the play button
                coverView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                break;
        }
        // Only a playing video takes taps; otherwise they reach the card under it.
        setClickable(state == NiceVideoPlayer.STATE_PLAYING);
    }

    protected View getPlayButton() {
        return playButton;
    }
}
