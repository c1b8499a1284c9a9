package e.d.a.a.e.contract;

/**
 * 标志性的空接口
 */
public interface Marker {

}
