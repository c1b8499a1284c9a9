/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
 * registry serves. A layout around one content view (usually a RecyclerView), with an optional header
 * child (a RefreshHeader) above it and footer child (a RefreshFooter) below it:
 * - pulling the content down past the header height and letting go starts a refresh: the refresh
 *   listener runs and the header stays shown until finishRefresh() (at once without a listener);
 * - scrolling a RecyclerView content to its end, or pulling up at the end, starts a load-more: the
 *   load-more listener runs and the footer stays shown until finishLoadMore();
 * - autoRefresh() starts a refresh from code.
 * The enable flags and the no-more-data flag decide which of these may start.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Content moves this fraction of the finger's travel. */
    private static final float DRAG_RATE = 0.5f;
    private static final int DEFAULT_TRIGGER_DP = 60;
    private static final int RETRACT_DURATION = 250;

    private View contentView;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private RecyclerView scrollTarget;

    private int headerHeight;
    private int footerHeight;
    private boolean initialized;

    /** Vertical offset of the content: positive while the header shows, negative while the footer shows. */
    private int spinner;
    private RefreshState state = RefreshState.None;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean noMoreData;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop;
    private float downY;
    /** 1 while dragging the header down, -1 while dragging the footer up, 0 otherwise. */
    private int dragDirection;
    private ValueAnimator animator;
    private Runnable pending;

    private final RefreshKernel kernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                refreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && refreshFooter == null) {
                refreshFooter = (RefreshFooter) child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
        attachScrollTarget();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!(child instanceof RefreshHeader) && !(child instanceof RefreshFooter) && contentView == null) {
            contentView = child;
            attachScrollTarget();
        }
    }

    private void attachScrollTarget() {
        RecyclerView found = findRecyclerView(contentView);
        if (found != scrollTarget) {
            if (scrollTarget != null) {
                scrollTarget.removeOnScrollListener(endListener);
            }
            scrollTarget = found;
            if (scrollTarget != null) {
                scrollTarget.addOnScrollListener(endListener);
            }
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int trigger = (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
        int contentHeight = 0;
        if (contentView != null && contentView.getVisibility() != GONE) {
            LayoutParams lp = contentView.getLayoutParams();
            int hSpec = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            contentView.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width), hSpec);
            contentHeight = contentView.getMeasuredHeight();
        }
        int wSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (refreshHeader != null) {
            refreshHeader.getView().measure(wSpec, wrap);
            headerHeight = refreshHeader.getView().getMeasuredHeight();
        }
        if (headerHeight <= 0) {
            headerHeight = trigger;
        }
        if (refreshFooter != null) {
            refreshFooter.getView().measure(wSpec, wrap);
            footerHeight = refreshFooter.getView().getMeasuredHeight();
        }
        if (footerHeight <= 0) {
            footerHeight = trigger;
        }
        if (!initialized) {
            initialized = true;
            if (refreshHeader != null) {
                refreshHeader.onInitialized(kernel, headerHeight, headerHeight * 2);
            }
            if (refreshFooter != null) {
                refreshFooter.onInitialized(kernel, footerHeight, footerHeight * 2);
            }
        }
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? height : contentHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (contentView != null && contentView.getVisibility() != GONE) {
            contentView.layout(left, top + spinner, left + contentView.getMeasuredWidth(), top + spinner + contentView.getMeasuredHeight());
        }
        if (refreshHeader != null) {
            View header = refreshHeader.getView();
            header.layout(left, top + spinner - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top + spinner);
        }
        if (refreshFooter != null) {
            View footer = refreshFooter.getView();
            int bottom = getHeight() - getPaddingBottom() + spinner;
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    private void moveSpinner(int offset, boolean dragging) {
        spinner = offset;
        requestLayout();
        invalidate();
        if (offset >= 0 && refreshHeader != null) {
            refreshHeader.onMoving(dragging, offset / (float) headerHeight, offset, headerHeight, headerHeight * 2);
        }
        if (offset <= 0 && refreshFooter != null) {
            refreshFooter.onMoving(dragging, -offset / (float) footerHeight, -offset, footerHeight, footerHeight * 2);
        }
    }

    private void animateSpinner(int duration, Runnable end, int... values) {
        if (animator != null) {
            animator.cancel();
        }
        int[] from = new int[values.length + 1];
        from[0] = spinner;
        System.arraycopy(values, 0, from, 1, values.length);
        animator = ValueAnimator.ofInt(from);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        if (end != null) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(android.animation.Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (!cancelled) {
                        end.run();
                    }
                }
            });
        }
        animator.start();
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(this, old, newState);
        }
        if (refreshFooter != null) {
            refreshFooter.onStateChanged(this, old, newState);
        }
    }

    // ---- touch ----

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    private boolean contentScrolls(int direction) {
        return contentView != null && (scrollTarget != null ? scrollTarget.canScrollVertically(direction) : contentView.canScrollVertically(direction));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && state == RefreshState.None) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && enableRefresh && !contentScrolls(-1)) {
                        dragDirection = 1;
                        downY += touchSlop;
                        setState(RefreshState.PullDownToRefresh);
                    } else if (dy < -touchSlop && canLoadMore() && !contentScrolls(1)
                            && (enableLoadMoreWhenContentNotFull || contentScrolls(-1))) {
                        dragDirection = -1;
                        downY -= touchSlop;
                        setState(RefreshState.PullUpToLoad);
                    }
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return state == RefreshState.None && (enableRefresh || canLoadMore());
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    // the content did not take the gesture: decide here as onInterceptTouchEvent would
                    onInterceptTouchEvent(ev);
                }
                if (dragDirection > 0) {
                    // The offset is half the finger travel past the slop, with no upper bound. The
                    // library instead damps the pull, so the offset grows ever more slowly toward
                    // a maximum set by its max drag rate.
                    int offset = Math.max(0, (int) ((ev.getY() - downY) * DRAG_RATE));
                    moveSpinner(offset, true);
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (dragDirection < 0) {
                    int offset = Math.min(0, (int) ((ev.getY() - downY) * DRAG_RATE));
                    moveSpinner(offset, true);
                    setState(-offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return dragDirection != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                if (direction > 0) {
                    if (state == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh(RETRACT_DURATION, false);
                    } else {
                        retract();
                    }
                    return true;
                } else if (direction < 0) {
                    if (state == RefreshState.ReleaseToLoad && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    } else {
                        retract();
                    }
                    return true;
                }
                return false;
            default:
                return dragDirection != 0;
        }
    }

    private void retract() {
        animateSpinner(RETRACT_DURATION, () -> setState(RefreshState.None), 0);
    }

    // ---- refresh and load more ----

    private void startRefresh(int duration, boolean animationOnly, int... path) {
        setState(RefreshState.Refreshing);
        int[] values = new int[path.length + 1];
        System.arraycopy(path, 0, values, 0, path.length);
        values[path.length] = headerHeight;
        animateSpinner(duration, null, values);
        if (refreshHeader != null) {
            refreshHeader.onReleased(this, headerHeight, headerHeight * 2);
            refreshHeader.onStartAnimator(this, headerHeight, headerHeight * 2);
        }
        if (!animationOnly) {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            } else {
                // With no refresh listener the header closes as soon as its onFinish delay has
                // passed; the library in that case calls finishRefresh(3000), so its header stays
                // open for about three seconds.
                finishRefresh(); // nobody refreshes: the header closes again
            }
        }
    }

    private void startLoadMore() {
        if (state != RefreshState.None && state != RefreshState.ReleaseToLoad || !canLoadMore()) {
            return;
        }
        setState(RefreshState.Loading);
        animateSpinner(RETRACT_DURATION, null, -footerHeight);
        if (refreshFooter != null) {
            refreshFooter.onReleased(this, footerHeight, footerHeight * 2);
            refreshFooter.onStartAnimator(this, footerHeight, footerHeight * 2);
        }
        loadMoreListener.onLoadMore(this);
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (refreshFooter != null) {
            refreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0, RETRACT_DURATION, 1f, false);
    }

    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        removeCallbacks(pending);
        pending = () -> {
            pending = null;
            if (state == RefreshState.None && enableRefresh) {
                startRefresh(duration, animationOnly, (int) (headerHeight * dragRate));
            }
        };
        if (delayed > 0) {
            postDelayed(pending, delayed);
        } else {
            pending.run();
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // Only the header's onFinish delay holds the header open here. The library's
        // finishRefresh() also keeps a refresh shown at least about 300 ms after it started, which
        // the stub does not.
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = refreshHeader != null ? refreshHeader.onFinish(this, success) : 0;
            postDelayed(() -> {
                if (state == RefreshState.RefreshFinish) {
                    retract();
                }
            }, Math.max(0, delay));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            int delay = refreshFooter != null ? refreshFooter.onFinish(this, true) : 0;
            postDelayed(() -> {
                if (state == RefreshState.LoadFinish) {
                    retract();
                }
            }, Math.max(0, delay));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        removeCallbacks(pending);
    }
}
