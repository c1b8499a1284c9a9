package app.constants;

public final class ViewIds {
    /**
     * As a static final int this is inlined into callers at compile time, so changing it means
     * recompiling them.
     */
    public static final int resourceId = 2131820822;
}
