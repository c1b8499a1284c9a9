/*
 * Lays out up to nine rounded thumbnails as a grid. setImages rebuilds the child image views and
 * loads each URL with Glide. onMeasure picks the grid shape and cell size from the child count,
 * and onLayout places children using the column count and cell size that onMeasure stored. A
 * single image spans the content width at a fixed height, two or four images use two columns, and
 * other counts use three. Taps on a thumbnail report its index, the shown URL list and that URL to
 * the registered listener.
 */
package com.alvador.campus.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.bumptech.glide.Glide;

import app.common.AppStyleable;
import app.common.SharedWidgetDrawables;

import java.util.ArrayList;
import java.util.List;

public class NineGridLayout extends ViewGroup {

    public interface OnImageClickListener {
        void onImageClick(int index, NineGridLayout layout, View view, List<String> imageUrls, String imageUrl);
    }

    /**
     * Default gap of 3 dp between cells, used when neither a shared spacing nor per-axis spacing
     * comes from XML.
     */
    private static final int defaultSpacing = DensityUtils.dp(3.0F);

    private int horizontalSpacing = defaultSpacing;

    private int verticalSpacing = defaultSpacing;

    /**
     * Shared spacing from XML; a nonzero value overrides both per-axis spacings.
     */
    private int spacing;

    /**
     * Written by onMeasure and read by onLayout to map a child index to a row and column, so
     * layout relies on a prior measure pass.
     */
    private int columnCount;

    /**
     * Number of grid rows, used only to compute the measured height.
     */
    private int rowCount;

    private List<String> imageUrls = new ArrayList<>();

    private List<String> previewUrls = new ArrayList<>();

    /**
     * Side of each square cell in pixels; it drives the measured height, and for a single image it
     * is fixed at 167 dp as that image's height.
     */
    private int cellSize;

    /**
     * Equal to cellSize for multi-image grids; onLayout uses it for each child's position and
     * size.
     */
    private int childSize;

    /**
     * May be null, in which case taps on thumbnails do nothing.
     */
    private OnImageClickListener listener;

    public NineGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Without attributes the field defaults of 3 dp on each axis stay in place.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AppStyleable.NINE_GRID_LAYOUT);
            spacing = ta.getDimensionPixelSize(AppStyleable.NINE_GRID_SPACING, 0);
            if (0 != spacing) {
                horizontalSpacing = spacing;
                verticalSpacing = spacing;
            } else {
                horizontalSpacing = ta.getDimensionPixelSize(AppStyleable.NINE_GRID_HORIZONTAL_SPACING, defaultSpacing);
                verticalSpacing = ta.getDimensionPixelSize(AppStyleable.NINE_GRID_VERTICAL_SPACING, defaultSpacing);
            }
            ta.recycle();
        }
    }

    /**
     * State and children are cleared first, so a null or empty list leaves no children and
     * onMeasure then reports 0 by 0.
     */
    public void setImages(List<String> images, List<String> previews) {
        imageUrls.clear();
        previewUrls.clear();
        removeAllViews();
        if (previews == null || previews.isEmpty()) {
            return;
        }
        // at most nine images are shown
        if (previews.size() > 9) {
            // With 12 previews, only indexes 0 to 8 are copied into the lists and become
            // thumbnails.
            imageUrls.addAll(previews.subList(0, 9));
            previewUrls.addAll(previews.subList(0, 9));
        } else {
            imageUrls.addAll(previews);
            previewUrls.addAll(previews);
        }
        View view;
        for (int i = 0, size = imageUrls.size(); i < size; i++) {
            final String url = imageUrls.get(i);
            // Each thumbnail gets a 5 dp corner radius and center crop, which RoundedImageView
            // honors in its own drawing path.
            RoundedImageView imageView = new RoundedImageView(getContext());
            imageView.setCornerRadius(DensityUtils.dp(5.0F));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(url).placeholder(SharedWidgetDrawables.PLACEHOLDER).error(SharedWidgetDrawables.ERROR_IMAGE).into(imageView);
            // The loop index is copied into a final local so each click handler reports its own
            // position.
            final int position = i;
            ClickUtils.setClickListener(imageView, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener receives previewUrls itself, the same list the next
                        // setImages call clears and refills.
                        listener.onImageClick(position, NineGridLayout.this, v, previewUrls, url);
                    }
                }
            });
            view = imageView;
            addView(view);
        }
        // Forces a new measure and layout so the grid shape is recomputed for the new child count.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        if (childCount == 1) {
            View child = getChildAt(0);
            // The single child sits at the top-left, its width capped to the content width and its
            // height equal to the 167 dp cellSize.
            int childWidth = Math.min(child.getMeasuredWidth(), r - l - getPaddingLeft() - getPaddingRight());
            int childHeight = cellSize;
            child.layout(0, 0, childWidth, childHeight);
        } else {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                // With five children columnCount is 3, so child 4 lands at column 1, row 1, offset
                // by one cell plus one spacing on each axis.
                int columnIndex = i % columnCount;
                int rowIndex = i / columnCount;
                int childLeft = (childSize + horizontalSpacing) * columnIndex;
                int childTop = (childSize + verticalSpacing) * rowIndex;
                child.layout(childLeft, childTop,
                        childLeft + childSize,
                        childTop + childSize);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = 0, childHeight = 0;
        if (childCount == 1) {
            // One child uses a single row whose height is a fixed 167 dp, independent of the
            // available width.
            rowCount = 1;
            cellSize = DensityUtils.dp(167.0F);
            View child = getChildAt(0);
            if (child != null) {
                int wms = MeasureSpec.makeMeasureSpec(measuredWidth - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
                int hms = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
                child.measure(wms, hms);
            }
        } else {
            if (childCount == 4 || childCount == 2) {
                columnCount = 2;
                rowCount = childCount == 4 ? 2 : 1;
                // Integer division. With width 300 px, no padding and 9 px horizontal spacing, cells
                // are (300 - 9) / 2 = 145 px.
                childWidth = childHeight = this.childSize = this.cellSize =
                        (measuredWidth - horizontalSpacing - getPaddingLeft() - getPaddingRight()) / 2;
            } else {
                columnCount = 3;
                // Adding 2 before dividing rounds up: 5 children give 2 rows, 7 give 3, and 9 give
                // 3.
                rowCount = (childCount + 2) / 3;
                childWidth = childHeight = this.childSize = this.cellSize =
                        (measuredWidth - horizontalSpacing * 2 - getPaddingLeft() - getPaddingRight()) / 3;

            }
        }
        if (childCount > 1) {
            int wms = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            int hms = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.measure(wms, hms);
            }
        }

        // Height is rows of cells plus the gaps between them; four images with 145 px cells and 3
        // px vertical spacing give 2 * 145 + 3 = 293 px.
        setMeasuredDimension(measuredWidth, cellSize * rowCount + verticalSpacing * (rowCount - 1));
    }


    public void setOnClickImageListener(OnImageClickListener listener) {
        this.listener = listener;
    }

}
