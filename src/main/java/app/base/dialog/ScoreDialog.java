/*
 * Builds the score grid in code rather than XML. initViews fills the score_options container with
 * rows of number views, each tagged with its score. bindListeners then walks those rows and gives
 * every number the same click handler. A tap closes the dialog and passes the tagged score to the
 * listener set through setOnScoreSelectedListener, while the cancel view only closes it.
 */
package app.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvador.campus.android.R;

import app.dialog.BaseDialog;

/**
 * Bottom sheet for rating a score post: the scores 1 to 10 in two rows of five. Picking one
 * closes the sheet and reports the score.
 */
public class ScoreDialog extends BaseDialog {

    /**
     * Sets the upper bound of the build loop, so raising it to 15 adds a third row of five.
     */
    public static final int MAX_SCORE = 10;
    private static final int SCORES_PER_ROW = 5;

    private OnScoreSelectedListener onScoreSelectedListener;
    private LinearLayout optionsLayout;
    private TextView cancelButton;

    public ScoreDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_score;
    }

    @Override
    protected void initViews(Bundle bundle) {
        optionsLayout = findViewById(R.id.score_options);
        cancelButton = findViewById(R.id.score_cancel);
        // The sizes below are in dp and need the screen density to become pixels.
        float density = getContext().getResources().getDisplayMetrics().density;
        // Each row is 44dp tall: at density 2.0 that is 88 px, and the cast drops any fraction.
        int size = (int) (44 * density);
        LinearLayout row = null;
        for (int score = 1; score <= MAX_SCORE; score++) {
            // Starts a new row for scores 1 and 6, because (score - 1) % 5 is zero only there.
            if ((score - 1) % SCORES_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                optionsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            }
            TextView option = new TextView(getContext());
            option.setText(String.valueOf(score));
            option.setGravity(Gravity.CENTER);
            option.setTextSize(16);
            option.setTextColor(getContext().getResources().getColor(R.color.common_text_primary, null));
            option.setBackgroundResource(R.drawable.common_bg_reason_normal);
            // The score travels on the view as a boxed Integer, and onScoreClick casts it back.
            option.setTag(score);
            // Width 0 with weight 1 makes the five options in a row share its width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            int margin = (int) (4 * density);
            params.setMargins(margin, margin, margin, margin);
            // row is never null here, because score 1 always creates the first row before any
            // option is added.
            row.addView(option, params);
        }
    }

    @Override
    protected void bindListeners() {
        cancelButton.setOnClickListener(v -> dismiss());
        // Needs initViews to have built the rows, since it attaches listeners by walking
        // optionsLayout's children.
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            // The cast requires every child of optionsLayout to be a row ViewGroup.
            ViewGroup row = (ViewGroup) optionsLayout.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                row.getChildAt(j).setOnClickListener(this::onScoreClick);
            }
        }
    }

    /**
     * Dismisses first and then reports, so a listener that is null still closes the dialog.
     */
    private void onScoreClick(View view) {
        dismiss();
        if (onScoreSelectedListener != null) {
            onScoreSelectedListener.onScoreSelected((Integer) view.getTag());
        }
    }

    public void setOnScoreSelectedListener(OnScoreSelectedListener listener) {
        this.onScoreSelectedListener = listener;
    }

    public interface OnScoreSelectedListener {
        void onScoreSelected(int score);
    }
}
