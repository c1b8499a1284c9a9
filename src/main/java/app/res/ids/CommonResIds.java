/*
 * Two hard-coded integer resource IDs, kept as compile-time constants.
 */
package app.res.ids;

/**
 * 通用资源 ID
 */
public final class CommonResIds {
    public static final int commonResIdA = 0x7f06000a;
    public static final int commonResIdB = 0x7f06002f;
}
