// Stand-in for the AMap 3D map SDK (com.amap.api.maps, served only with Android-only native code): the map controller; camera, markers, style and settings are kept as plain state (no map drawing).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10);
    private CustomMapStyleOptions customMapStyle;
    private boolean trafficEnabled;
    private int centerX;
    private int centerY;

    AMap() {
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        this.customMapStyle = options;
    }

    public CustomMapStyleOptions getCustomMapStyle() {
        return customMapStyle;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        this.cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * Sets the screen point (px) the map's center is shown at.
     */
    public void setPointToCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
    }

    public int[] getPointToCenter() {
        return new int[]{centerX, centerY};
    }

    public void clear() {
        markers.clear();
    }
}
