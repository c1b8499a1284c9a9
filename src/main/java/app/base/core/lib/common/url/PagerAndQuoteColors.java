package app.base.core.lib.common.url;

/**
 * Colours (ARGB values) of pager titles, their indicator and quoted users in comments.
 */
public final class PagerAndQuoteColors {
    public static final int INDICATOR = 0xFF3A7BFF;
    public static final int NORMAL_TEXT = 0xFF999999;
    public static final int SELECTED_TEXT = 0xFF333333;
    public static final int QUOTE_USER = 0xFF3A7BFF;

    private PagerAndQuoteColors() {
    }
}
