/*
 * Draws one pager tab as a FrameLayout around a single styled TextView and reports where the
 * label's text sits, so an indicator can be fitted to the text rather than to the whole tab. The
 * navigator drives the tab's look through onSelected and onDeselected, which apply the color and
 * background fields that the public setters only store. The four getContent methods re-measure the
 * current text with the TextView's own Paint on each call and center the measured size inside this
 * view.
 */
package com.alvador.campus.android.common.widget.tab;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvador.campus.android.utils.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

import sdk.app.base.core.common.CommonDrawables;
import sdk.app.base.core.common.theme.ThemeColors;

/**
 * Tab item holding one centered single-line TextView. onDeselected() and onSelected() only swap the text color and,
 * when one is set, the background resource.
 */
public class PagerTabView extends FrameLayout implements IMeasurablePagerTitleView {

    private TextView titleView;
    private Context context;

    //一级导航文本选中颜色默认值
    protected int textSelectedColor = ThemeColors.TEXT_SELECTED;

    //一级导航文本默认颜色
    protected int textNormalColor = ThemeColors.TEXT_NORMAL;

    /**
     * Drawable resource ids for titleView's background; 0 means skip, so the previously applied
     * background stays rather than being cleared.
     */
    private int normalBg = CommonDrawables.TAB_BG_NORMAL;
    private int selectedBg = CommonDrawables.TAB_BG_SELECTED;


    public PagerTabView(@NonNull Context context) {
        this(context, null);
    }

    public PagerTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        titleView = new TextView(this.context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER);
        titleView.setLines(1);
        // One pixel value pads the label left and right and pads this frame on the left; the
        // bottom gets a quarter of it with integer division, so if dp2px(10) returns 30 the bottom
        // padding is 7.
        int padding = DensityUtils.dp2px(10);
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setMinHeight(DensityUtils.dp2px(26));
        titleView.setMinWidth(DensityUtils.dp2px(48));
        addView(titleView);
        setPadding(padding, 0, 0, padding / 4);
    }

    /**
     * Scroll progress is ignored here, so this class never blends colors during a swipe; the look
     * changes only in onSelected and onDeselected.
     */
    @Override
    public void onEnter(int index, int totalCount, float leavePercent, boolean isLeftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean isLeftToRight) {


    }

    // 未选中状态：默认文字颜色与背景
    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setTextColor(textNormalColor);
        if (normalBg != 0) {
            titleView.setBackgroundResource(normalBg);
        }
    }

    // 选中状态：选中文字颜色与背景
    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setTextColor(textSelectedColor);
        if (selectedBg != 0){
            titleView.setBackgroundResource(selectedBg);
        }
    }

    @Override
    public int getContentBottom() {
        // Height is the font's full line box (bottom minus top), not the glyphs of the current
        // text, centered on this view's height and measured from this view's own top: a 60 px view
        // with a 20 px metric height gives 30 + 10 = 40.
        Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2.0f);
    }

    @Override
    public int getContentLeft() {
        // Width is the tight glyph bounds of the whole text, centered on this view and shifted by
        // getLeft() into the parent's coordinates: left 100, width 80 and 30 px of text give 100 +
        // 40 - 15 = 125, and getContentRight gives 155.
        Rect bounds = new Rect();
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), bounds);
        int contentWidth = bounds.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentRight() {
        Rect bounds = new Rect();
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), bounds);
        // Because contentWidth / 2 truncates, a 31 px text yields left and right values 30 px
        // apart.
        int contentWidth = bounds.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2.0f);
    }


    /**
     * These setters only store the value. The visible state changes on the next onDeselected() or onSelected() call.
     */
    public void setTabNormalBg(int res) {
        this.normalBg = res;
    }

    public void setTabSelectedBg(int res) {
        this.selectedBg = res;
    }

    public void setTabTextSize(int size) {
        // Unlike the color and background setters, this applies at once and changes what the
        // getContent methods measure.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTabTitleText(String text) {
        titleView.setText(text);
    }

    public void setTabTitleTextNormalColor(int color) {
        this.textNormalColor = color;
    }

    public void setTabTitleTextSelectedColor(int color) {
        this.textSelectedColor = color;
    }
}
