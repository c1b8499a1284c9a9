/*
 * Stand-in for BannerViewPager (com.zhpan.bannerview.BannerViewPager), which no registry serves: a banner on
 * a ViewPager2. It shows the pages of a BaseBannerAdapter, optionally loops and turns the page by itself
 * every few seconds while attached, and draws a row of slider marks (the current one wider) at the bottom.
 * Configured through the chained setters, then filled with create(list).
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {

    private static final int INTERVAL = 3000;

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private boolean autoPlay;
    private boolean canLoop;
    private int indicatorHeight;
    private int sliderGap;
    private int normalSliderWidth;
    private int checkedSliderWidth;
    private int normalColor = 0x88FFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private int marginLeft;
    private int marginRight;
    private int marginBottom;
    private int currentPage;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getItemCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < adapter.getItemCount() ? next : 0, true);
            }
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        normalSliderWidth = checkedSliderWidth = (int) (8 * density);
        sliderGap = (int) (8 * density);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPage = adapter == null ? 0 : adapter.getRealPosition(position);
                invalidate();
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        return this;
    }

    /**
     * The top argument is ignored in this stub: left and right only shift the row of marks
     * sideways and bottom lifts it. The library applies all four margins to its indicator view.
     */
    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        this.sliderGap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.normalSliderWidth = normalWidth;
        this.checkedSliderWidth = checkedWidth;
        return this;
    }

    /** Shows the given items (the adapter must be set first) starting from the first one. */
    public void create(List<T> data) {
        if (adapter == null) {
            throw new IllegalArgumentException("You must set adapter for BannerViewPager");
        }
        adapter.setCanLoop(canLoop);
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        int size = adapter.getData().size();
        int start = adapter.isLooping() ? size * (BaseBannerAdapter.LOOP_TIMES / 2) : 0;
        viewPager.setCurrentItem(start, false);
        currentPage = 0;
        invalidate();
        schedule();
    }

    public List<T> getData() {
        return adapter == null ? null : adapter.getData();
    }

    public int getCurrentItem() {
        return currentPage;
    }

    private void schedule() {
        removeCallbacks(turnPage);
        if (autoPlay && isAttachedToWindow() && adapter != null && adapter.getData().size() > 1) {
            postDelayed(turnPage, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getData().size();
        if (count <= 1) {
            return;
        }
        int height = indicatorHeight > 0 ? indicatorHeight : normalSliderWidth;
        int total = checkedSliderWidth + normalSliderWidth * (count - 1) + sliderGap * (count - 1);
        float left = (getWidth() - total) / 2f + (marginLeft - marginRight) / 2f;
        float bottom = getHeight() - marginBottom;
        for (int i = 0; i < count; i++) {
            int width = i == currentPage ? checkedSliderWidth : normalSliderWidth;
            paint.setColor(i == currentPage ? checkedColor : normalColor);
            rect.set(left, bottom - height, left + width, bottom);
            canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
            left += width + sliderGap;
        }
    }
}
