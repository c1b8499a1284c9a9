/*
 * Shows a looping Lottie loading animation as the pull-up footer of a SmartRefreshLayout list. The
 * constructor inflates the footer layout into this view, finds the animation view and starts it
 * through loadAnimation. When loading begins, the layout calls onStartAnimator, which rebuilds and
 * restarts the animation, and onFinish stops it. The other callbacks are empty, so the footer
 * shows no text and ignores drag progress.
 */
package com.alvador.campus.android.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import app.common.IdRes;
import app.common.CommonLayouts;
import com.alvador.campus.android.utils.AppUtils;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Defines how the footer should look like when user pull up the list view */
@SuppressLint("RestrictedApi")
public class BFSCustomFooter extends LinearLayout implements RefreshFooter {

	// The lottie animation view
	LottieAnimationView animationView;
	// The name of our lottie animation file
	private static String animationFileName = "loading_green.json";

	public BFSCustomFooter(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this as the root attaches the layout as a child of this LinearLayout, so
		// the returned view is the footer itself and the lookup below searches its new children.
		View view = (View) LayoutInflater.from(context).inflate(CommonLayouts.FOOTER, this);
		animationView = (LottieAnimationView) view.findViewById(IdRes.ANIMATION_VIEW);

		loadAnimation();
	}

	private void loadAnimation() {
		// Reads and parses the asset synchronously on the calling thread each time; if it yields
		// null, the previous composition stays in place and playAnimation still runs on it.
		LottieComposition composition = LottieComposition.Factory.fromFileSync(AppUtils.getApplication(), animationFileName);
		if (composition != null) {
			animationView.setComposition(composition);
			// loop the animation indefinitely
			animationView.setRepeatCount(-1);
		}
		animationView.playAnimation();
	}

	@Override
	public boolean setNoMoreData(boolean noMoreData) {
		// Reports true for every request without changing what the footer shows.
		return true;
	}

	@Override
	public void onHorizontalDrag(float percent, int offset, int headerHeight) {

	}

	@Override
	public boolean isSupportHorizontalDrag() {
		return false;
	}

	@Override
	public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

	}

	@Override
	public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

	}

	@Override
	public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int footerHeight, int maxDragHeight) {
		loadAnimation();
	}

	@NonNull
	@Override
	public View getView() {
		return this;
	}

	@NonNull
	@Override
	public SpinnerStyle getSpinnerStyle() {
		// Translate makes the footer move together with the list content instead of staying fixed
		// behind it.
		return SpinnerStyle.Translate;
	}

	@Override
	public void onReleased(RefreshLayout refreshLayout, int footerHeight, int maxDragHeight) {

	}

	@Override
	public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
		animationView.cancelAnimation();
		// The returned value is the delay in milliseconds the refresh layout waits before closing
		// the footer, so it collapses 200 ms after the animation stops.
		return 200;
	}

	@Override
	public void onInitialized(@NonNull RefreshKernel kernel, int footerHeight, int maxDragHeight) {

	}

	@Override
	public void setPrimaryColors(int... colors) {

	}
}
