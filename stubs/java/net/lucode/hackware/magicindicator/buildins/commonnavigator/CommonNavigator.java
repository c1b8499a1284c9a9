/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator),
 * which no registry serves: a horizontally scrolling row of tab titles from a CommonNavigatorAdapter, with
 * the adapter's indicator drawn behind them. It marks the selected title, feeds the indicator the titles'
 * positions and the pager's scrolling, and scrolls the row to keep the selected title in view.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();
    private boolean attached;
    /** When false, a jump across several pages only animates the titles next to the selected one. */
    private boolean skimOver;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * In this stub, changes to the adapter's data show only after setAdapter is called again or
     * the navigator is reattached. In the library, the adapter has notifyDataSetChanged, and the
     * navigator observes it and rebuilds its titles.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            init();
        }
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    private void init() {
        removeAllViews();
        positions.clear();
        indicator = null;
        titleContainer = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        FrameLayout indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new HorizontalScrollView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int count = adapter.getCount();
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        markSelection(-1, selectedIndex);
    }

    private IPagerTitleView titleAt(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        View child = titleContainer.getChildAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    private int count() {
        return titleContainer == null ? 0 : titleContainer.getChildCount();
    }

    private void markSelection(int oldIndex, int newIndex) {
        int total = count();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == newIndex) {
                title.onSelected(i, total);
            } else if (oldIndex < 0 || i == oldIndex) {
                title.onDeselected(i, total);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) v;
                data.mContentLeft = measurable.getContentLeft();
                data.mContentTop = measurable.getContentTop();
                data.mContentRight = measurable.getContentRight();
                data.mContentBottom = measurable.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(selectedIndex, 0, 0);
        }
        scrollToSelected(false);
    }

    private void scrollToSelected(boolean smooth) {
        if (scrollView == null || selectedIndex >= positions.size()) {
            return;
        }
        int x = Math.max(0, positions.get(selectedIndex).horizontalCenter() - scrollView.getWidth() / 2);
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }

    /**
     * The title row is scrolled only when a page is selected and on layout, not while the pager is
     * being dragged. The library's navigator follows the drag by default.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (positionOffset > 0 && (skimOver || position == selectedIndex || position + 1 == selectedIndex)) {
            int total = count();
            IPagerTitleView leaving = titleAt(position);
            IPagerTitleView entering = titleAt(position + 1);
            if (leaving != null) {
                // leftToRight is always true in this stub, for both the leaving and the entering
                // title. The library passes the actual scroll direction.
                leaving.onLeave(position, total, positionOffset, true);
            }
            if (entering != null) {
                entering.onEnter(position + 1, total, positionOffset, true);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        int old = selectedIndex;
        selectedIndex = position;
        if (old != position) {
            markSelection(old, position);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        scrollToSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
