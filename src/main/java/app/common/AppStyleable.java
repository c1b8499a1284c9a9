/*
 * Exposes the styleable arrays and attribute indexes of three custom views so their code can read
 * XML attributes without importing R. Each array goes to obtainStyledAttributes, and the index
 * fields that follow it are positions in the TypedArray that call returns.
 */
package app.common;

import com.alvador.campus.android.R;

/**
 * Custom attributes of NineGridLayout, RoundedImageView and SimpleTitleBar (values/common_attrs.xml).
 */
public final class AppStyleable {
    /**
     * The index fields below are only valid with this array, never with ROUNDED_IMAGE_VIEW or
     * SIMPLE_TITLE_BAR.
     */
    public static final int[] NINE_GRID_LAYOUT = R.styleable.NineGridLayout;
    /**
     * Besides the single spacing, separate horizontal and vertical spacing attributes are
     * declared.
     */
    public static final int NINE_GRID_SPACING = R.styleable.NineGridLayout_ngl_spacing;
    public static final int NINE_GRID_HORIZONTAL_SPACING = R.styleable.NineGridLayout_ngl_horizontalSpacing;
    public static final int NINE_GRID_VERTICAL_SPACING = R.styleable.NineGridLayout_ngl_verticalSpacing;

    /**
     * The indexes below are only valid with this array.
     */
    public static final int[] ROUNDED_IMAGE_VIEW = R.styleable.RoundedImageView;
    /**
     * Both one shared radius and four per-corner radii are declared.
     */
    public static final int RIV_RADIUS = R.styleable.RoundedImageView_riv_radius;
    public static final int RIV_RADIUS_TOP_LEFT = R.styleable.RoundedImageView_riv_radiusTopLeft;
    public static final int RIV_RADIUS_TOP_RIGHT = R.styleable.RoundedImageView_riv_radiusTopRight;
    public static final int RIV_RADIUS_BOTTOM_LEFT = R.styleable.RoundedImageView_riv_radiusBottomLeft;
    public static final int RIV_RADIUS_BOTTOM_RIGHT = R.styleable.RoundedImageView_riv_radiusBottomRight;
    /**
     * The border is set by a colour and a width.
     */
    public static final int RIV_BORDER_COLOR = R.styleable.RoundedImageView_riv_borderColor;
    public static final int RIV_BORDER_WIDTH = R.styleable.RoundedImageView_riv_borderWidth;

    /**
     * The indexes below are only valid with this array.
     */
    public static final int[] SIMPLE_TITLE_BAR = R.styleable.SimpleTitleBar;
    /**
     * Covers visibility flags, texts, sizes, colours and icons of the bar.
     */
    public static final int SIMPLE_TITLE_BAR_SHOW_BACK = R.styleable.SimpleTitleBar_stb_showBack;
    public static final int SIMPLE_TITLE_BAR_BACK_ICON = R.styleable.SimpleTitleBar_stb_backIcon;
    public static final int SIMPLE_TITLE_BAR_SHOW_DIVIDER = R.styleable.SimpleTitleBar_stb_showDivider;
    public static final int SIMPLE_TITLE_BAR_FIT_STATUS_BAR = R.styleable.SimpleTitleBar_stb_fitStatusBar;
    public static final int SIMPLE_TITLE_BAR_TITLE = R.styleable.SimpleTitleBar_stb_title;
    public static final int SIMPLE_TITLE_BAR_TITLE_SIZE = R.styleable.SimpleTitleBar_stb_titleSize;
    public static final int SIMPLE_TITLE_BAR_BAR_HEIGHT = R.styleable.SimpleTitleBar_stb_barHeight;
    public static final int SIMPLE_TITLE_BAR_TITLE_COLOR = R.styleable.SimpleTitleBar_stb_titleColor;
    public static final int SIMPLE_TITLE_BAR_DIVIDER_COLOR = R.styleable.SimpleTitleBar_stb_dividerColor;
    /**
     * Both a bar colour and a bar background are declared.
     */
    public static final int SIMPLE_TITLE_BAR_BAR_COLOR = R.styleable.SimpleTitleBar_stb_barColor;
    public static final int SIMPLE_TITLE_BAR_BAR_BACKGROUND = R.styleable.SimpleTitleBar_stb_barBackground;
    public static final int SIMPLE_TITLE_BAR_RIGHT_ICON = R.styleable.SimpleTitleBar_stb_rightIcon;

    /**
     * The private constructor means these holders are only read through their static fields.
     */
    private AppStyleable() {
    }
}
