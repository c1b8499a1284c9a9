// Stand-in for the AMap 3D map SDK (com.amap.api.maps, served only with Android-only native code): the options a marker is added with.
package com.amap.api.maps.model;

public class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
