/*
 * Shows a post's rating block and lets a logged-in user rate it. bind hides the view when the post
 * carries no score. Otherwise it fills the title, the participant count and the max/min/average
 * stats, then picks one of two states from the user's own score. A rated user sees a progress bar,
 * the stats and an own-score row; an unrated user sees a tappable prompt instead. Tapping the
 * prompt opens a dialog that is created on first use, and the chosen score is sent through
 * DynamicRequests.submitScore for the post kept from the last bind. The registered listener is
 * told only after that request succeeds.
 */
package com.alvador.campus.android.binder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.bean.dynamic.ScoreBean;
import com.alvador.campus.android.utils.ActivityStackUtils;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.resource.ResourceUtils;

import app.res.ids.BinderLayouts;
import app.base.StringResIds;
import app.res.ids.ViewResIds;
import app.base.dialog.ScoreDialog;
import app.dynamic.api.DynamicRequests;
import app.user.session.UserSession;
import app.net.callback.EmptyResultCallback;

/**
 * 动态评分组件
 *
 */

public class DynamicScoreView extends FrameLayout {

    TextView titleView;

    TextView participantText;

    ProgressBar scoreBar;

    TextView statsText;

    TextView unscoredText;

    LinearLayout actionLayout;

    TextView myScoreText;

    /**
     * Created on the first tap and reused afterwards, so its selection listener is attached only
     * once.
     */
    private ScoreDialog scoreDialog;

    /**
     * The post from the most recent bind that had a score; submitScore reads its id, so a score
     * can only be sent after such a bind.
     */
    private DynamicInfoBean info;

    /**
     * Notified after a successful submit; it may be null, in which case success is not reported.
     */
    private ScoreClickListener clickListener;


    public DynamicScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicScoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        FrameLayout.inflate(context, BinderLayouts.view_dynamic_score, this);
        titleView = findViewById(ViewResIds.score_title);
        participantText = findViewById(ViewResIds.score_participant);
        scoreBar = findViewById(ViewResIds.score_progress);
        statsText = findViewById(ViewResIds.score_stats);
        unscoredText = findViewById(ViewResIds.score_unscored);
        actionLayout = findViewById(ViewResIds.score_mine_layout);
        myScoreText = findViewById(ViewResIds.score_mine);
    }

    public void bind(DynamicInfoBean info) {
        ScoreBean score = info.getScore();
        // A post without a score hides the whole view and returns before info is replaced, so the
        // previously bound post is kept.
        if (score == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.info = info;
        ScoreBean data = info.getScore();
        titleView.setText(data.getTitle());
        participantText.setText(String.format(ResourceUtils.getString(StringResIds.score_participant_format), 10, data.getParticipantNum()));
        statsText.setText(String.format(ResourceUtils.getString(StringResIds.score_stats_format), data.getMax(), data.getMin(), data.getAvg()));
        // a positive own score means the user has already rated
        final boolean scored = data.getMine() > 0;
        scoreBar.setVisibility(scored ? VISIBLE : GONE);
        statsText.setVisibility(scored ? VISIBLE : GONE);
        // The bar runs from 0 to 10 and shows the own score directly, so an own score of 7 fills
        // seven tenths of it. It is visible only when that score is above 0.
        scoreBar.setMax(10);
        scoreBar.setProgress(data.getMine());
        unscoredText.setVisibility(scored ? GONE : VISIBLE);
        myScoreText.setText(String.format(ResourceUtils.getString(StringResIds.score_mine_format), data.getMine()));
        actionLayout.setVisibility(scored ? VISIBLE : GONE);

        // The prompt is the only way into rating, and it is hidden once the user has rated. The
        // listener is set again on every bind.
        ClickUtils.setClickListener(unscoredText, v -> onScoreClick(v));

    }

    private void onScoreClick(View v) {
        showScoreDialog();
    }

    private void showScoreDialog() {
        // Returns before any dialog is created when checkLoggedOut reports a logged-out session.
        if(UserSession.checkLoggedOut()) {
            return;
        }
        if (scoreDialog == null) {
            // The dialog is tied to whichever activity is on top at first use, and that same
            // instance serves every later tap.
            scoreDialog = new ScoreDialog(ActivityStackUtils.getTopActivity());
            scoreDialog.setOnScoreSelectedListener(new ScoreDialog.OnScoreSelectedListener() {
                @Override
                public void onScoreSelected(int score) {
                    submitScore(score);
                }
            });
        }
        scoreDialog.show();
    }

    private void submitScore(int score) {
        // A second login check guards the request itself; when requireLogin returns false, nothing
        // is sent.
        if (!UserSession.requireLogin()) {
            return;
        }

        DynamicRequests.submitScore(info.getId(), score, new EmptyResultCallback() {
            @Override
            public void onRequestSuccess(int code, String msg) {
                // Failures are not passed to the listener; it runs only when the request succeeds.
                if (clickListener != null) {
                    clickListener.onScoreClick();
                }
            }
        });
    }

    public void setOnScoreClickListener(ScoreClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Despite its name, the callback signals a successfully submitted score, not a tap.
     */
    public interface ScoreClickListener {
        void onScoreClick();
    }
}
