/*
 * Shows a full-screen, swipeable gallery of the image paths passed in the intent. It starts at a
 * chosen index and zooms out from the point on screen that was tapped. bindData uses imagePaths,
 * currentPosition and viewPager, so initParams and initView must run before it. The current image
 * first loads into a separate preview view with Glide. On success the pager appears with the enter
 * animation and the top and bottom bars follow; on failure the bars appear at once. Long-pressing
 * a page saves that image, and tapping it closes the screen.
 */
package com.alvador.campus.android.common.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.alvador.campus.android.common.R;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.StatusBarUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureMediaScannerConnection;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.DownloadFileUtils;

import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends BaseBFSActivity {

    private ViewPager2 viewPager;

    private PicturePreviewAdapter adapter;
    /**
     * Index of the page shown: it comes from the intent extra, then follows onPageSelected, and it
     * feeds the one-based page label.
     */
    private int currentPosition;
    private List<String> imagePaths;

    /**
     * Size of imagePaths, set in initParams; the denominator of the page label.
     */
    private int imageCount;
    /**
     * Pivot of the enter zoom as a fraction of the pager's own size (RELATIVE_TO_SELF). It is
     * worked out from the tapped point over the screen size.
     */
    private float pivotXScale;
    private float pivotYScale;
    private TextView pageCountView;
    /**
     * Screen coordinates of the tapped view's centre, read from the intent; 0 when no view was
     * given.
     */
    private float pointX;
    private float pointY;
    private FrameLayout topLayout;

    /**
     * Fades and scales the pager from zero to full size over 300 ms around the pivot; fill-after
     * keeps the end state once the animation finishes.
     */
    private void playEnterAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, pivotXScale, Animation.RELATIVE_TO_SELF, pivotYScale);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        animationSet.setDuration(300);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewPager.startAnimation(animationSet);

        // showContent runs 200 ms in, so the bars appear while the 300 ms zoom is still playing.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                showContent();
            }
        }, 200);
    }

    /**
     * Saves the image at the long-pressed position to local storage as image/jpeg and reports the
     * result in a toast.
     */
    private void saveImage(int position) {
        imagePaths.get(position);
        DownloadFileUtils.saveLocalFile(PicturePreviewActivity.this, imagePaths.get(position), "image/jpeg", new OnCallbackListener<String>() {
            @Override
            public void onCall(String s) {
                // An empty or null result is reported as failure; otherwise the result is passed
                // to the media scanner before the success toast.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showText("保存失败！");
                } else {
                    new PictureMediaScannerConnection(PicturePreviewActivity.this, s);
                    ToastUtils.showText("保存成功！");
                }
            }
        });
    }

    /**
     * The top bar starts invisible, still taking its layout space, until showContent reveals it.
     * The label is filled here from currentPosition and imageCount, so position 2 of five reads
     * 3/5.
     */
    private void bindViews() {
        topLayout = (FrameLayout) findViewById(R.id.top_layout);
        ImageView backIcon = findViewById(R.id.iv_back);
        pageCountView = findViewById(R.id.tv_pager);
        updatePageText();
        ClickUtils.setClickListener(backIcon, this::onBackClick);
        setStatusBarHeight(topLayout);
        topLayout.setVisibility(View.INVISIBLE);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Skipped until bindViews has found the label, which is why bindViews sets it itself.
     */
    private void updatePageText() {
        if (pageCountView != null)
            pageCountView.setText((currentPosition + 1) + "/" + imageCount);
    }

    /**
     * Opens the gallery without a source view, so no point extras are sent and the zoom pivots at
     * the centre.
     */
    public static void start(Context context, int position, List<String> imageLis) {
        startFromView(context, null, position, imageLis);
    }

    /**
     * Sends the clicked view's centre in screen pixels: a view 200 pixels wide whose left edge is
     * at x=100 gives POINT_X 200.
     */
    public static void startFromView(Context context, View clickView, int position, List<String> imageLis) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        if (clickView != null) {
            int[] locations = new int[2];
            clickView.getLocationOnScreen(locations);
            intent.putExtra("POINT_X", locations[0] + clickView.getMeasuredWidth() / 2);
            intent.putExtra("POINT_Y", locations[1] + clickView.getMeasuredHeight() / 2);
        }
        intent.putExtra("params_position", position);
        // The cast requires imageLis to be an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putStringArrayListExtra("params_image_lis", (ArrayList<String>) imageLis);
        context.startActivity(intent);
    }

    /**
     * Shows the top bar at once, fades the bottom bar in over 300 ms, then refreshes the status
     * bar. It is reached from the delayed runnable or from the load-failure path.
     */
    private void showContent() {
        topLayout.setVisibility(View.VISIBLE);
        View bottomLayout = findViewById(R.id.bottom_layout);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        bottomLayout.startAnimation(alphaAnimation);
        bottomLayout.setVisibility(View.VISIBLE);

        StatusBarUtils.refresh(this);
    }

    @Override
    public void bindData() {
        super.bindData();
        adapter = new PicturePreviewAdapter(imagePaths);
        // Returning true consumes the long press after the save starts.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                PicturePreviewActivity.this.saveImage(position);
                return true;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PicturePreviewActivity.this.finish();
            }
        });
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                updatePageText();
            }
        });
        viewPager.setAdapter(adapter);
        // Jumps to the start page without scrolling, then hides the pager so only the preview
        // image shows while it loads.
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.setVisibility(View.GONE);

        ImageView previewImageView = (ImageView) findViewById(R.id.preview_image);
        // The listener decides the entrance: zoom on success, plain reveal on failure.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imagePaths.get(currentPosition));
        requestBuilder.addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException glideException, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        // Without an image there is nothing to zoom, so the pager and bars are
                        // shown directly; returning false lets Glide apply its usual failure
                        // handling to the target.
                        viewPager.setVisibility(View.VISIBLE);
                        showContent();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {

                        // Returning false lets Glide still set the drawable on the preview view.
                        viewPager.setVisibility(View.VISIBLE);
                        playEnterAnimation();
                        return false;
                    }
                })
                .into(previewImageView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    public void initParams() {
        super.initParams();
        currentPosition = getIntent().getIntExtra("params_position", 0);
        imagePaths = getIntent().getStringArrayListExtra("params_image_lis");
        pointX = getIntent().getIntExtra("POINT_X", 0);
        pointY = getIntent().getIntExtra("POINT_Y", 0);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        if (pointX == 0) pivotXScale = 0.5f;
        else
            pivotXScale = pointX / displayMetrics.widthPixels;
        if (pointY == 0) pivotYScale = 0.5f;
        else
            pivotYScale = pointY / displayMetrics.heightPixels;
        AppLogger.verbose("showImages", "image = " + GsonUtils.toJson(imagePaths));
        // Needs the image-list extra: without it imagePaths is null and size() throws
        // NullPointerException.
        imageCount = imagePaths.size();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        viewPager = findViewById(R.id.view_pager);
        bindViews();
    }
}
