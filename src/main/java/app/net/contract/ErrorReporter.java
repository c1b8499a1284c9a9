package app.net.contract;

/**
 * 提供错误信息上报功能
 */
public interface ErrorReporter {

    /**
     * 上报错误
     *
     * @param type 错误类型
     * @param data 错误数据
     */
    void reportError(int type, String data);

}
