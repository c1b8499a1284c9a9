/*
 * Stand-in for MagicIndicator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator), which no
 * registry serves: a rounded line under the selected tab title that moves there when a page is selected
 * and slides to the next title as the pager scrolls. Its width follows the mode: the title's full width
 * (MODE_MATCH_EDGE), the title's text (MODE_WRAP_CONTENT) or a fixed lineWidth centred on the title
 * (MODE_EXACTLY).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private float yOffset;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private List<Integer> colors = new ArrayList<>();
    private List<PositionData> positions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    private float left(PositionData data) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return data.mContentLeft;
            case MODE_EXACTLY:
                return data.mLeft + (data.width() - lineWidth) / 2;
            default:
                return data.mLeft;
        }
    }

    private float right(PositionData data) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return data.mContentRight;
            case MODE_EXACTLY:
                return data.mLeft + (data.width() + lineWidth) / 2;
            default:
                return data.mRight;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        int current = Math.min(Math.max(position, 0), positions.size() - 1);
        int next = Math.min(current + 1, positions.size() - 1);
        if (!colors.isEmpty()) {
            int from = colors.get(current % colors.size());
            int to = colors.get(next % colors.size());
            paint.setColor((Integer) argbEvaluator.evaluate(positionOffset, from, to));
        }
        PositionData a = positions.get(current);
        PositionData b = positions.get(next);
        float startLeft = left(a);
        float startRight = right(a);
        lineRect.left = startLeft + (left(b) - startLeft) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = startRight + (right(b) - startRight) * endInterpolator.getInterpolation(positionOffset);
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    /**
     * The library's version of this method does nothing. This stub moves the line at once instead.
     */
    @Override
    public void onPageSelected(int position) {
        // under the selected title at once: the pager's settling scroll runs only while it is drawn
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
