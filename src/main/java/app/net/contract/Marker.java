package app.net.contract;

/**
 * 标志性的空接口
 */
public interface Marker {

}
