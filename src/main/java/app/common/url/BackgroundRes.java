package app.common.url;

/**
 * Text colours (ARGB values) of a report reason, normal and selected.
 */
public final class BackgroundRes {
    public static final int normalBackground = 0xFF666666;
    public static final int selectedBackground = 0xFF3A7BFF;

    private BackgroundRes() {
    }
}
