// Stand-in for the AMap 3D map SDK (com.amap.api.maps, served only with Android-only native code): a camera move.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
