// Stand-in for the AMap 3D map SDK (com.amap.api.maps, served only with Android-only native code): the map view; an empty FrameLayout holding its AMap, with the lifecycle calls the SDK asks for.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();
    private boolean resumed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public boolean isResumed() {
        return resumed;
    }
}
