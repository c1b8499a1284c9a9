/*
 * Supplies one key and its value as a pair of strings.
 */
package app.net.contract;

/**
 * 键值对提供方
 */
public interface KeyValueProvider {
    String getKey();

    String getValue();
}
