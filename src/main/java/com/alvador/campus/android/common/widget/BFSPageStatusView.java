package com.alvador.campus.android.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvador.campus.android.R;

/**
 * Page status shown in place of a page's content: loading, empty, error or a plain message. It
 * starts hidden; hide() or showContent() hides it again so the content shows through.
 */
public class BFSPageStatusView extends LinearLayout {

    private ProgressBar progressBar;
    private ImageView iconView;
    private TextView messageView;

    public BFSPageStatusView(Context context) {
        this(context, null);
    }

    public BFSPageStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BFSPageStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.common_page_status, this);
        progressBar = findViewById(R.id.status_progress);
        iconView = findViewById(R.id.status_icon);
        messageView = findViewById(R.id.status_message);
        setVisibility(GONE);
    }

    public void showLoading() {
        show(0, getResources().getString(R.string.common_loading), true);
    }

    public void showEmpty() {
        showEmpty(null);
    }

    /**
     * A null or empty message shows the default empty text.
     */
    public void showEmpty(String message) {
        show(R.drawable.common_ic_status_empty,
                TextUtils.isEmpty(message) ? getResources().getString(R.string.common_status_empty) : message, false);
    }

    public void showError() {
        showError(null);
    }

    /**
     * A null or empty message shows the default error text.
     */
    public void showError(String message) {
        show(R.drawable.common_ic_status_error,
                TextUtils.isEmpty(message) ? getResources().getString(R.string.common_status_error) : message, false);
    }

    public void showErrorMessage(String message) {
        showError(message);
    }

    /**
     * Shows only the text, without an icon.
     */
    public void showMessage(String message) {
        show(0, message, false);
    }

    public void setText(CharSequence text) {
        messageView.setText(text);
    }

    public void showContent() {
        hide();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isHidden() {
        return getVisibility() != VISIBLE;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * The empty state may be shown while no status covers the content.
     */
    public boolean canShowEmpty() {
        return isHidden();
    }

    public boolean isStatusShown() {
        return isShowing();
    }

    public boolean isContentShown() {
        return isHidden();
    }

    private void show(int iconRes, CharSequence message, boolean loading) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }
}
