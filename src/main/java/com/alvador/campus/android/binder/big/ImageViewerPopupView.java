/*
 * The builder setters store the URLs, the start view and the display flags. show() reads those
 * flags once, builds a fresh pager adapter, wraps this view in a Dialog and runs a scale-and-fade
 * animation pivoted on the source view's centre. Each page change updates position and the
 * "n/total" text, then calls the listener, which may swap the source view. dismiss() plays the
 * reverse animation toward whichever source view is set at that moment, and closes the dialog only
 * after the animation ends.
 */
package com.alvador.campus.android.binder.big;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alvador.campus.android.R;
import com.luck.picture.lib.basic.PictureMediaScannerConnection;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.utils.DownloadFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: one zoomable page per URL, opened at the tapped image. It grows out of
 * the source view (the tapped thumbnail) and shrinks back into the source view of the page shown
 * when it closes; a tap on a page closes it.
 */
public class ImageViewerPopupView extends FrameLayout {

    /**
     * Duration of both the opening and the closing animation.
     */
    private static final long ANIMATION_MS = 250;

    public ViewerConfig viewerConfig = new ViewerConfig();

    /**
     * setImageUrls copies the caller's URLs into this list, so later edits to the caller's list do
     * not reach it. getImageUrls returns this list itself, not a copy.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private ImageView sourceView;
    /**
     * Set by setStartView, clamped in show and overwritten on every page change.
     */
    private int position;
    private boolean showIndicator;
    /**
     * The save button is shown by default; the indicator and top bar stay hidden unless enabled.
     */
    private boolean showSaveButton = true;
    private boolean showTopBar;
    /**
     * These stay -1 until set, so DefaultImageLoader leaves out the matching Glide option.
     */
    private int placeholderRes = -1;
    private int errorRes = -1;
    private int loadingRes = -1;
    private ImageViewerListener listener;
    private ImageLoader imageLoader = new DefaultImageLoader();

    private final ViewPager2 viewPager;
    private final TextView indicatorView;
    private final TextView saveButton;
    private final FrameLayout topBar;
    private final TextView topTitle;
    /**
     * A new dialog is created on each show; isShowing reads this field.
     */
    private Dialog dialog;
    /**
     * Stops a second dismiss while the exit animation runs; show resets it.
     */
    private boolean closing;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // Converts the dp sizes below to pixels; for example, 44 dp at density 3 gives 132 px.
        float density = getResources().getDisplayMetrics().density;

        viewPager = new ViewPager2(context);
        // Added first, so the top bar, indicator and save button added later draw above the pages.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        topBar = new FrameLayout(context);
        topBar.setBackgroundColor(0x66000000);
        ImageView backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.common_ic_back);
        int backPadding = (int) (12 * density);
        backButton.setPadding(backPadding, backPadding, backPadding, backPadding);
        // Goes through dismiss, so the back button also plays the shrink animation.
        backButton.setOnClickListener(v -> dismiss());
        topBar.addView(backButton, new LayoutParams((int) (44 * density), (int) (44 * density), Gravity.START | Gravity.CENTER_VERTICAL));
        topTitle = new TextView(context);
        topTitle.setTextColor(Color.WHITE);
        topTitle.setTextSize(16);
        topBar.addView(topTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density), Gravity.TOP));

        indicatorView = new TextView(context);
        indicatorView.setTextColor(Color.WHITE);
        indicatorView.setTextSize(14);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (24 * density);
        addView(indicatorView, indicatorParams);

        saveButton = new TextView(context);
        saveButton.setText(R.string.common_save);
        saveButton.setTextColor(Color.WHITE);
        saveButton.setTextSize(14);
        int savePadding = (int) (12 * density);
        // Vertical padding is half the horizontal: at density 2 that gives 24 px at the sides and
        // 12 px at the top and bottom.
        saveButton.setPadding(savePadding, savePadding / 2, savePadding, savePadding / 2);
        saveButton.setBackgroundColor(0x66000000);
        LayoutParams saveParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        saveParams.bottomMargin = (int) (20 * density);
        saveParams.rightMargin = (int) (16 * density);
        addView(saveButton, saveParams);
        saveButton.setOnClickListener(v -> saveCurrentImage());

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int page) {
                // Overwriting position here makes a later dismiss and save act on the page the
                // user swiped to.
                position = page;
                updateIndicator();
                if (listener != null) {
                    listener.onSourceViewUpdate(ImageViewerPopupView.this, page);
                }
            }
        });
    }

    /**
     * The tapped thumbnail and its index in the URL list.
     */
    public ImageViewerPopupView setStartView(ImageView sourceView, int position) {
        this.sourceView = sourceView;
        // Not range-checked here; show resets any out-of-range index to 0.
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setImageUrls(List<String> urls) {
        // Clearing first means a second call replaces the URLs instead of appending. A null
        // argument leaves the list empty, and show then does nothing.
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        return this;
    }

    public ImageViewerPopupView setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public ImageViewerPopupView setShowSaveButton(boolean showSaveButton) {
        this.showSaveButton = showSaveButton;
        return this;
    }

    public ImageViewerPopupView setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public ImageViewerPopupView setErrorRes(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public ImageViewerPopupView setLoadingRes(int loadingRes) {
        this.loadingRes = loadingRes;
        return this;
    }

    public ImageViewerPopupView setShowTopBar(boolean showTopBar) {
        this.showTopBar = showTopBar;
        return this;
    }

    public ImageViewerPopupView setListener(ImageViewerListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageViewerPopupView setImageLoader(ImageLoader imageLoader) {
        // A null argument is ignored, so the default Glide loader stays in place.
        if (imageLoader != null) {
            this.imageLoader = imageLoader;
        }
        return this;
    }

    /**
     * The thumbnail the viewer closes into; null closes with a plain fade.
     */
    public void setSourceView(ImageView sourceView) {
        // Meant to be called from the listener for each page shown.
        this.sourceView = sourceView;
    }

    public ImageView getSourceView() {
        return sourceView;
    }

    public int getCurrentPosition() {
        return position;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public boolean isShowing() {
        // False before the first show and after the dialog has been dismissed.
        return dialog != null && dialog.isShowing();
    }

    /**
     * Opens the viewer at the start position. Without URLs nothing is shown.
     */
    public ImageViewerPopupView show() {
        // Also stops a second dialog from opening while one is already showing.
        if (imageUrls.isEmpty() || isShowing()) {
            return this;
        }
        if (position < 0 || position >= imageUrls.size()) {
            // For example, start index 5 with 3 URLs opens page 0.
            position = 0;
        }
        indicatorView.setVisibility(showIndicator ? VISIBLE : GONE);
        saveButton.setVisibility(showSaveButton ? VISIBLE : GONE);
        topBar.setVisibility(showTopBar ? VISIBLE : GONE);
        // A fresh adapter each time picks up the current URLs; setCurrentItem without a smooth
        // scroll jumps straight to the start page.
        viewPager.setAdapter(new PageAdapter());
        viewPager.setCurrentItem(position, false);
        // Sets the text directly instead of waiting for a page callback.
        updateIndicator();

        dialog = new Dialog(getContext(), R.style.themeImageViewer);
        // A view can have only one parent, so it is detached from the previous dialog before being
        // added again; otherwise setContentView would throw IllegalStateException.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Reset so dismiss works again after the viewer is reopened.
        closing = false;
        dialog.show();
        // The listener runs before the posted animation, so a source view it sets here is the one
        // the viewer grows from.
        if (listener != null) {
            listener.onSourceViewUpdate(this, position);
        }
        // Posted instead of run at once: before layout getWidth is 0, and buildAnimation would
        // fall back to the centre pivot.
        post(() -> startAnimation(buildAnimation(true)));
        return this;
    }

    /**
     * Shrinks into the current source view, then closes.
     */
    public void dismiss() {
        if (!isShowing() || closing) {
            return;
        }
        // Set before the animation starts, so a repeat tap during the shrink returns early.
        closing = true;
        // Built now, so the pivot follows the source view that is current at close time.
        Animation animation = buildAnimation(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                post(() -> {
                    // Checked again because the dialog may have closed some other way, such as the
                    // back key, while the animation ran.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        startAnimation(animation);
    }

    private Animation buildAnimation(boolean enter) {
        float pivotX = 0.5f;
        float pivotY = 0.5f;
        // Uses the centre pivot (0.5, 0.5) unless the source view is attached and this view has a
        // size.
        if (sourceView != null && sourceView.isAttachedToWindow() && getWidth() > 0 && getHeight() > 0) {
            int[] source = new int[2];
            int[] self = new int[2];
            sourceView.getLocationOnScreen(source);
            getLocationOnScreen(self);
            // The pivot is the source's centre as a fraction of this view's size; for example, a
            // source at x 100 that is 200 wide, in a viewer 1000 wide at x 0, gives (100 + 100) /
            // 1000 = 0.2.
            pivotX = (source[0] - self[0] + sourceView.getWidth() / 2f) / getWidth();
            pivotY = (source[1] - self[1] + sourceView.getHeight() / 2f) / getHeight();
        }
        AnimationSet set = new AnimationSet(true);
        float from = enter ? 0f : 1f;
        float to = enter ? 1f : 0f;
        set.addAnimation(new AlphaAnimation(from, to));
        // Alpha and scale run together from 0 to 1 when opening and from 1 to 0 when closing,
        // around the same pivot.
        set.addAnimation(new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY));
        set.setDuration(ANIMATION_MS);
        // On exit this keeps the view at zero scale and alpha until the dialog is gone, so it does
        // not flash back to full size. Entry ends at full size, so it needs no fill.
        set.setFillAfter(!enter);
        return set;
    }

    private void updateIndicator() {
        // Page index 0 of 3 gives "1/3". The indicator and the title always get the same text,
        // whichever of them is visible.
        String text = (position + 1) + "/" + imageUrls.size();
        indicatorView.setText(text);
        topTitle.setText(text);
    }

    private void saveCurrentImage() {
        // Also returns when the list is empty, because then no index passes the check.
        if (position < 0 || position >= imageUrls.size()) {
            return;
        }
        final Context context = getContext();
        // The MIME type passed is always image/jpeg, whatever the image's actual format. The
        // callback receives the saved path.
        DownloadFileUtils.saveLocalFile(context, imageUrls.get(position), "image/jpeg", path -> {
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(context, "保存失败！", Toast.LENGTH_SHORT).show();
            } else {
                // Hands the saved file to a media scanner before the success message.
                new PictureMediaScannerConnection(context, path);
                Toast.makeText(context, "保存成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads imageUrls and the loader fields each time it runs, so neither is copied into the
     * adapter.
     */
    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PhotoView photoView = new PhotoView(parent.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A tap on the photo or beside it closes the viewer with the shrink animation.
            photoView.setOnPhotoTapListener((view, x, y) -> dismiss());
            photoView.setOnOutsidePhotoTapListener(view -> dismiss());
            return new PageHolder(photoView);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            // itemView is the PhotoView made in onCreateViewHolder, so the cast holds. A recycled
            // page reloads the URL for its new position.
            imageLoader.loadImage((ImageView) holder.itemView, imageUrls.get(position), placeholderRes, errorRes, loadingRes);
        }

        @Override
        public int getItemCount() {
            // Nothing notifies the adapter when the list changes, so the URLs must be set before
            // show.
            return imageUrls.size();
        }
    }

    /**
     * Needs no fields because the item view is the PhotoView itself.
     */
    private static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
