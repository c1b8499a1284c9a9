/*
 * Exposes a display label together with an active flag.
 */
package app.net.contract;

/**
 * 展示标签和标记
 */
public interface StatusProvider {

    String getLabel();

    /**
     * 状态是否已激活
     */
    boolean isActive();

}
