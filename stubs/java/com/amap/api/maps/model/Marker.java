// Stand-in for the AMap 3D map SDK (com.amap.api.maps, served only with Android-only native code): a marker on the map, kept as plain state.
package com.amap.api.maps.model;

public class Marker {

    private final MarkerOptions options;
    private boolean clickable = true;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }
}
