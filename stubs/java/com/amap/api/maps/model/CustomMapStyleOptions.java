// Stand-in for the AMap 3D map SDK (com.amap.api.maps, served only with Android-only native code): a custom map style (style data files), kept as plain state.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {

    private byte[] styleData;
    private byte[] styleExtraData;
    private boolean enable;

    public CustomMapStyleOptions setStyleData(byte[] styleData) {
        this.styleData = styleData;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] styleExtraData) {
        this.styleExtraData = styleExtraData;
        return this;
    }

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public byte[] getStyleData() {
        return styleData;
    }

    public byte[] getStyleExtraData() {
        return styleExtraData;
    }

    public boolean isEnable() {
        return enable;
    }
}
