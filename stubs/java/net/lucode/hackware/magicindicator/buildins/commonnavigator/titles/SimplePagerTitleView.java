/*
 * Stand-in for MagicIndicator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView), which no
 * registry serves: a one-line centred tab title drawn in the selected colour while its page is selected
 * and in the normal colour otherwise.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class SimplePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {

    protected int mSelectedColor;
    protected int mNormalColor;

    /**
     * The library's constructor also sets a left and right padding of 10dp; this stub sets no
     * padding.
     */
    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    private int textWidth() {
        Rect bounds = new Rect();
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    private float textHeight() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return metrics.bottom - metrics.top;
    }

    @Override
    public int getContentLeft() {
        return getLeft() + getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        return (int) (getHeight() / 2 - textHeight() / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        return (int) (getHeight() / 2 + textHeight() / 2);
    }
}
