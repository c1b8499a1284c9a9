/*
 * Builds the pull-down header of a SmartRefreshLayout list: a Lottie animation above a tip text
 * that follows the refresh gesture. The constructor first reads the animation file name and text
 * color from XML attributes, then inflates the layout, colors the text and loads the animation
 * without playing it. During a drag, onMoving switches the tip between pull and release prompts.
 * onReleased shows the refreshing text, onStartAnimator starts the animation, and onFinish stops
 * it and shows the completed text.
 */
package com.alvador.campus.android.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import app.common.IdRes;
import app.common.CommonLayouts;
import com.alvador.campus.android.common.StyleableRes;
import app.url.ColorRes2;
import com.alvador.campus.android.utils.AppUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Defines how the header should look like when user pull down the list view */
@SuppressLint("RestrictedApi")
public class BFSCustomHeader extends LinearLayout implements RefreshHeader {

	// Lottie animation file, taken from the view attributes; falls back to the green loading animation
	private static String animationFileName = "loading_green.json";
	// Used for retrieving the tip text color
	private int textColor;
	// The tip text for user which describe the header refreshing state
	private TextView tipText;
	// The lottie animation view that control the animation played when header refreshing
	private LottieAnimationView animationView;

	public BFSCustomHeader(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Must run before initView, which applies textColor to the tip text as soon as it is
		// found.
		readAttributes(context, attrs);
		initView(context);
	}

	// Retrieve the animation file name and tip text color via attributeSet
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.CUSTOM_HEADER);
		try {
			String fileName = ta.getString(StyleableRes.CUSTOM_HEADER_ANIMATION_FILE);
			// Falls back to the shared default tip color when the attribute is absent from the
			// XML.
			textColor = ta.getColor(StyleableRes.CUSTOM_HEADER_TEXT_COLOR, ColorRes2.DEFAULT_TIP_TEXT_COLOR);
			if (TextUtils.isEmpty(fileName)) {
				// The field is static, so whatever this instance stores here becomes the file that
				// every header instance uses for later loads.
				animationFileName = "loading_green.json";
			} else {
				animationFileName = fileName;
			}
		} finally {
			// Recycling in finally returns the TypedArray to the system even if reading an
			// attribute throws.
			ta.recycle();
		}
	}

	private void initView(Context context) {
		View view = (View) LayoutInflater.from(context).inflate(CommonLayouts.HEADER, this);
		animationView = (LottieAnimationView) view.findViewById(IdRes.ANIMATION_VIEW);
		tipText = (TextView) view.findViewById(IdRes.TIP_TEXT);
		tipText.setTextColor(textColor);

		loadAnimation();
	}

	private void loadAnimation() {
		// Unlike the footer, loading here only sets the composition; playback waits until
		// onStartAnimator.
		LottieComposition composition = LottieComposition.Factory.fromFileSync(AppUtils.getApplication(), animationFileName);

		if (composition != null) {
			animationView.setComposition(composition);
			// loop the animation indefinitely
			animationView.setRepeatCount(-1);
		}
	}

	@Override
	public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
		// Changes the prompt only while the finger is down, so the spring-back after release keeps
		// the refreshing or completed text.
		if (!isDragging) {
			return;
		}
		// percent is the drag distance over the header height: at 0.6 the text asks the user to
		// keep pulling, and at 1.0 or more it asks them to release.
		if (percent < 1) {
			tipText.setText("下拉刷新");
		} else {
			tipText.setText("松手刷新");
		}
	}

	@Override
	public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
		animationView.playAnimation();
	}

	@NonNull
	@Override
	public SpinnerStyle getSpinnerStyle() {
		return SpinnerStyle.Translate;
	}

	@Override
	public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
		tipText.setText("正在刷新");
	}

	@Override
	public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
		animationView.cancelAnimation();
		tipText.setText("刷新完成");
		// The refresh layout keeps the completed message visible for 500 ms before closing the
		// header.
		return 500;
	}

	@Override
	public void onHorizontalDrag(float percent, int offset, int headerHeight) {

	}

	@Override
	public boolean isSupportHorizontalDrag() {
		return false;
	}

	@Override
	public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState,
				  RefreshState newState) {

	}

	@NonNull
	@Override
	public View getView() {
		return this;
	}

	@Override
	public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

	}

	@Override
	public void setPrimaryColors(int... colors) {

	}
}
