/*
 * Runs the flash-chat matching screen: three rings pulse around an avatar while a text line cycles
 * through zero to three dots, and a retry button takes their place when matching stops.
 * startMatching asks the OnFlashChatSearchListener whether a start is allowed, then reveals the
 * matching layout and starts a repeating scale-and-fade animation on each ring. Each ring start
 * also restarts the dot cycle on a main-thread Handler that reschedules itself every 500 ms. reset
 * and showRetry cancel the pending messages and ring animations and bring the retry button back,
 * and detaching from the window clears the pending messages.
 */
package com.alvador.campus.android.chat.flash.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvador.campus.android.chat.ChatDrawables;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.chat.ChatResources;
import com.alvador.campus.android.common.widget.RoundedImageView;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class FlashChatSearchView extends LinearLayout {

    /**
     * Holds the rings and the matching text; it is visible only between a successful startMatching
     * and the next reset.
     */
    private FrameLayout matchingLayout;

    private View outerRing;
    private View middleRing;
    private View innerRing;
    private RoundedImageView avatarImage;
    private TextView retryButton;
    private TextView matchingText;
    private TextView searchNumberText;
    /**
     * Decides whether a start is allowed; with no listener set, startMatching always returns
     * false.
     */
    private OnFlashChatSearchListener listener;

    // Each message carries the dot count of the "matching" text; the text cycles every 500 ms.
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.what is the dot count to show. updateMatchingText schedules the next step
            // itself, so one message keeps the cycle running until the queue is cleared.
            updateMatchingText(msg.what);
        }
    };

    public FlashChatSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashChatSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        inflate(context, ChatLayouts.flashChatSearch, this);
        matchingLayout = this.findViewById(ChatIds.matchingLayout);
        // Hides the matching layout on a later main-thread turn rather than during construction;
        // until then it shows as inflated.
        matchingLayout.post(new Runnable() {
            @Override
            public void run() {
                matchingLayout.setVisibility(GONE);
            }
        });
        outerRing = findViewById(ChatIds.outerRing);
        middleRing = findViewById(ChatIds.middleRing);
        innerRing = findViewById(ChatIds.innerRing);
        avatarImage = findViewById(ChatIds.searchAvatar);
        retryButton = findViewById(ChatIds.retryButton);
        matchingText = findViewById(ChatIds.matchingText);
        searchNumberText = findViewById(ChatIds.searchNumberText);
        bindRetryListener();
    }

    /**
     * Trace: 0 shows no dots and schedules 1; 1 and 2 each add a dot; 3 shows three dots and sets
     * value to -1, so the next message is 0 again. Each call sends exactly one delayed message, so
     * callers clear the queue before sending 0 to keep a single chain running.
     */
    private void updateMatchingText(int value) {
        if (value == 0) {
            matchingText.setText("为您匹配中");
        } else if (value == 1) {
            matchingText.setText("为您匹配中.");
        } else if (value == 2) {
            matchingText.setText("为您匹配中..");
        } else if (value == 3) {
            matchingText.setText("为您匹配中...");
            value = -1;
        }
        handler.sendEmptyMessageDelayed(value + 1, 500);
    }


    private void bindRetryListener() {
        ClickUtils.setClickListener(retryButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                startMatching();
            }
        });
    }

    /**
     * Scales the ring about its centre from its current size to size pixels in each direction,
     * while fading from full to half opacity over 1.5 s, and repeats forever. For example, a 100
     * px wide ring with size 650 px scales by 6.5.
     */
    private void startRingAnimation(View view, final float size) {
        int w = view.getWidth();
        int h = view.getHeight();

        // A ring that has not been laid out yet has zero width or height. It is skipped so the
        // scale never divides by zero, and in that case this call does not restart the dot cycle
        // either.
        if(w == 0 || h == 0) return;

        final float widthScale = size / w;
        final float heightScale = size / h;

        Animation scaleAnimation = new ScaleAnimation(1.0f, widthScale, 1.0f, heightScale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // Without fill-after, the ring goes back to its laid-out size and opacity once the
        // animation is cancelled.
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setDuration(1500);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setFillAfter(false);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(1500);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        view.startAnimation(animationSet);
        // Clearing the queue before sending 0 means the three ring starts in startMatching leave a
        // single dot cycle, beginning at zero dots.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);
    }

    /**
     * Does nothing if the matching layout was not found after inflation. It hides the matching
     * views and shows retry, but leaves this view's own visibility unchanged.
     */
    public void reset() {
        if (matchingLayout == null) return;

        handler.removeCallbacksAndMessages(null);
        matchingLayout.setVisibility(GONE);
        matchingText.setVisibility(GONE);
        retryButton.setVisibility(VISIBLE);
        // cancel stops the repeating animation, and clearAnimation detaches it so the ring draws
        // without a transform.
        if (outerRing != null && outerRing.getAnimation() != null) {
            outerRing.getAnimation().cancel();
            outerRing.clearAnimation();
        }
        if (middleRing != null && middleRing.getAnimation() != null) {
            middleRing.getAnimation().cancel();
            middleRing.clearAnimation();
        }
        if (innerRing != null && innerRing.getAnimation() != null) {
            innerRing.getAnimation().cancel();
            innerRing.clearAnimation();
        }
    }

    /**
     * Returns false with no visible change when there is no layout, no listener, or canStart
     * refuses. FlashChatSearchResultView uses this result to decide whether to hide itself.
     */
    public boolean startMatching() {
        if (matchingLayout == null) return false;
        if (listener == null) return false;
        if (!listener.canStart()) return false;
        setVisibility(VISIBLE);
        matchingLayout.setVisibility(VISIBLE);
        matchingText.setVisibility(VISIBLE);
        retryButton.setVisibility(GONE);
        // Target sizes are converted from dp to pixels, so the rings grow to the same physical
        // size at any screen density.
        startRingAnimation(outerRing, DensityUtils.dpToPx(325.0F));
        startRingAnimation(middleRing, DensityUtils.dpToPx(202.0F));
        startRingAnimation(innerRing, DensityUtils.dpToPx(152.0F));
        return true;
    }

    public void loadAvatar(String url) {
        if (avatarImage != null) {
            Glide.with(getContext()).load(url)
                    .error(ChatDrawables.defaultAvatar)
                    .placeholder(ChatDrawables.defaultAvatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(avatarImage);
        }
    }


    /**
     * Does everything reset does and then changes the retry button's label to the retry text.
     */
    public void showRetry() {
        reset();
        if (retryButton != null) {
            retryButton.setText("重新匹配");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-rescheduling dot cycle so no message runs after the view leaves the
        // window. The ring animations are not cancelled here.
        handler.removeCallbacksAndMessages(null);
    }

    public void setOnFlashChatSearchListener(OnFlashChatSearchListener listener) {
        this.listener = listener;
    }

    /**
     * An empty or null value falls back to the format resource filled with 10, the same rule
     * FlashChatSearchResultView applies.
     */
    public void setSearchNumber(String searchNumber) {
        if (searchNumberText != null) {
            if (TextUtils.isEmpty(searchNumber)) {
                searchNumberText.setText(String.format(ResourceUtils.getString(ChatResources.searchNumberFormat), 10));
            } else {
                searchNumberText.setText(searchNumber);
            }
        }
    }

    /**
     * Lets the host refuse a start; startMatching checks it on every call before changing any
     * view.
     */
    public interface OnFlashChatSearchListener {
        boolean canStart();
    }
}
