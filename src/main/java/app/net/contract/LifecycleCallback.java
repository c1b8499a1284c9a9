package app.net.contract;

/**
 * 定义生命周期方法
 */
public interface LifecycleCallback {

    /**
     * 开始执行时调用
     */
    void onStart();

    /**
     * 完成时调用
     */
    void onFinish();

}
