// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served): a native handler the page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /**
     * @param data     the data the page sent with the call
     * @param function answers the page; its argument becomes the page callback's argument
     */
    void handler(String data, CallBackFunction function);
}
