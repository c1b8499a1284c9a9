/*
 * Builds a title bar from a shared layout. The constructor reads styled attributes into fields,
 * inflates the layout and applies those fields to its child views, then wires click handlers, and
 * each step reads what the step before it set. Taps on the back and right buttons reach a single
 * listener as action codes 1 and 2. The title can be changed later with setTitle, and the inner
 * buttons are exposed for further changes.
 */
package com.alvador.campus.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.DensityUtils;

import app.common.AppStyleable;
import app.common.SharedWidgetDrawables;
import app.common.IdRes;
import app.common.CommonLayouts;
import app.common.theme.ThemeColors;

public class SimpleTitleBar extends FrameLayout {

    /**
     * Zero means no right icon, in which case initViews empties the right container.
     */
    @DrawableRes
    private int rightIconRes;

    @DrawableRes
    private int backIconRes;

    /**
     * When nonzero, this background resource wins over barColor.
     */
    @DrawableRes
    private int barBackgroundRes;

    @ColorInt
    private int barColor;

    /**
     * Height in pixels applied to the inner container, not to the bar itself.
     */
    private int barHeight;

    private String title;

    /**
     * Already in pixels from getDimension, hence applied with COMPLEX_UNIT_PX so it is not scaled
     * twice.
     */
    private float titleSize;

    @ColorInt
    private int titleColor;

    /**
     * Adds top padding equal to the status bar height to the bar itself, so the content row sits
     * below that area.
     */
    private boolean fitStatusBar;

    private boolean showBack;

    private boolean showDivider;

    @ColorInt
    private int dividerColor;

    private ImageView backButton;

    private ImageView rightButton;

    private View divider;

    private TextView titleView;

    private FrameLayout container;

    private LinearLayout rightContainer;

    public SimpleTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initViews applies them, and views must exist before
        // bindClicks attaches handlers.
        readAttributes(context, attrs);
        initViews(context);
        bindClicks();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(CommonLayouts.TITLE_BAR, this);
        container = findViewById(IdRes.TITLE_CONTAINER);
        backButton = findViewById(IdRes.BACK_BUTTON);
        titleView = findViewById(IdRes.TITLE_TEXT);
        rightContainer = findViewById(IdRes.RIGHT_CONTAINER);
        rightButton = findViewById(IdRes.RIGHT_BUTTON);
        divider = findViewById(IdRes.DIVIDER);

        // init style
        container.getLayoutParams().height = barHeight;
        if (fitStatusBar) {
            setPadding(0, DensityUtils.statusBarHeight(context), 0, 0);
        }

        if (barBackgroundRes != 0) {
            setBackgroundResource(barBackgroundRes);
        } else {
            setBackgroundColor(barColor);
        }
        if (backButton != null) {
            backButton.setVisibility(showBack ? VISIBLE : GONE);
            if (backIconRes != 0) {
                backButton.setImageResource(backIconRes);
            }
        }
        divider.setVisibility(showDivider ? VISIBLE : GONE);
        divider.setBackgroundColor(dividerColor);

        if (titleView != null) {
            // An empty or missing title keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            titleView.setTextColor(titleColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }

        if (rightIconRes != 0) {
            rightButton.setImageResource(rightIconRes);
        } else {
            // Emptying the container removes the right button from the hierarchy, while
            // rightButton still refers to the detached view.
            rightContainer.removeAllViews();
        }

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleable.SIMPLE_TITLE_BAR);
        showBack = ta.getBoolean(AppStyleable.SIMPLE_TITLE_BAR_SHOW_BACK, true);
        // The back icon defaults to SharedWidgetDrawables.BACK_ICON, the title size to 17 sp and the bar
        // height to 44 dp.
        backIconRes = ta.getResourceId(AppStyleable.SIMPLE_TITLE_BAR_BACK_ICON, SharedWidgetDrawables.BACK_ICON);
        showDivider = ta.getBoolean(AppStyleable.SIMPLE_TITLE_BAR_SHOW_DIVIDER, false);
        fitStatusBar = ta.getBoolean(AppStyleable.SIMPLE_TITLE_BAR_FIT_STATUS_BAR, false);
        title = ta.getString(AppStyleable.SIMPLE_TITLE_BAR_TITLE);
        // Reads a float pixel size; 17 sp is converted with the context's scaling.
        titleSize = ta.getDimension(AppStyleable.SIMPLE_TITLE_BAR_TITLE_SIZE,DensityUtils.sp(context, 17.0F));
        int defaultBarheight = DensityUtils.dp(44.0F);
        barHeight = ta.getDimensionPixelSize(AppStyleable.SIMPLE_TITLE_BAR_BAR_HEIGHT,defaultBarheight);
        titleColor = ta.getColor(AppStyleable.SIMPLE_TITLE_BAR_TITLE_COLOR, ThemeColors.TITLE_COLOR);
        dividerColor = ta.getColor(AppStyleable.SIMPLE_TITLE_BAR_DIVIDER_COLOR, ThemeColors.DIVIDER_COLOR);
        barColor = ta.getColor(AppStyleable.SIMPLE_TITLE_BAR_BAR_COLOR, ThemeColors.BAR_COLOR);
        barBackgroundRes = ta.getResourceId(AppStyleable.SIMPLE_TITLE_BAR_BAR_BACKGROUND,0);

        rightIconRes = ta.getResourceId(AppStyleable.SIMPLE_TITLE_BAR_RIGHT_ICON,0);
        ta.recycle();
    }

    /**
     * The listener field is read at click time, so setOnTitleBarListener may be called after
     * construction; with no listener, taps do nothing.
     */
    private void bindClicks() {
        if (backButton != null) {
            ClickUtils.setClickListener(backButton, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // 1: 返回
                        listener.onClick(1);
                    }
                }
            });
        }
        if (rightButton != null) {
            ClickUtils.setClickListener(rightButton, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // 2: 右按钮
                        listener.onClick(2);
                    }
                }
            });
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @return 当前标题栏
     */
    public SimpleTitleBar setTitle(String title) {
        this.title = title;
        // Unlike initViews, a null or empty title here still replaces the shown text.
        titleView.setText(title);
        return this;
    }

    /**
     * 获得左边按钮
     */
    public ImageView getBackView() {
        return backButton;
    }

    /**
     * 获得右边按钮
     */
    public ImageView getRightView() {
        return rightButton;
    }

    /**
     * 获得标题
     *
     * @return 标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * Null until setOnTitleBarListener is called; one listener serves both buttons.
     */
    private OnTitleBarListener listener;

    /**
     * 设置点击回调
     *
     * @param listener 回调
     */
    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public interface OnTitleBarListener {

        /**
         * 点击回调
         *
         * @param action 行为：1 返回，2 右按钮
         */
        void onClick(int action);
    }
}
