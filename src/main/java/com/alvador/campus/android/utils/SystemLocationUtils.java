/*
 * Obtains device location through the platform LocationManager and keeps the last fix in two
 * places: static fields in this process, and "LONGITUDE"/"LATITUDE" string entries in a
 * multi-process KvStore that the getters read. startLocationUpdates and refreshLocation first
 * require location permission and an enabled GPS provider; registerLocationListener then attaches
 * one listener to whichever of the fused, GPS and network providers are enabled. Each fix is
 * written to the store and fields before the caller's callback runs. refreshLocation keeps its
 * listener in refreshListener and unregisters it before starting another, and blanks the stored
 * coordinates when the checks fail.
 */
package com.alvador.campus.android.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alvador.campus.android.utils.bean.BFSLocationBean;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.utils.permission.CampusRxPermissionUtil;
import com.alvador.campus.android.utils.storage.KvStore;

import java.util.List;

public class SystemLocationUtils {

    private static final String TAG = "SystemLocation-TAG";

    /**
     * Last fix in this process, written by the listener and cleared by refreshLocation; the public
     * getters read the store instead of these fields.
     */
    private static double longitude;// 经度
    private static double latitude;// 纬度

    /**
     * Listener from the latest refreshLocation call, kept so the next call can unregister it; null
     * when that call could not register one.
     */
    private static LocationListener refreshListener;

    /**
     * 请求获得地理位置
     *
     * @param locationCallback 位置信息监听接口
     */
    public static void requestLocationOnce(LocationCallback locationCallback) {
        // Registers for one fix with a 1000 ms minimum update interval; if the permission or GPS
        // check fails, nothing is registered and the callback is never invoked.
        startLocationListener(true, 1000, locationCallback);
    }

    /**
     * 获取经度信息
     */
    public static double getLongitude() {
        double l = 0.0;
        try {
            // A missing or cleared entry is the empty string, which ParseUtils turns into 0.0.
            l = ParseUtils.parseDouble(KvStore.getMultiProcess().getStringOrDefault("LONGITUDE",""),0);
        } catch (NumberFormatException e) {
            AppLogger.error("getLongitude", e);
        }
        return l;
    }

    /**
     * 获取纬度信息
     */
    public static double getLatitude() {
        double l = 0.0;
        try {
            l = ParseUtils.parseDouble(KvStore.getMultiProcess().getStringOrDefault("LATITUDE",""),0);
        } catch (NumberFormatException e) {
            AppLogger.error("getLatitude", e);
        }
        return l;
    }


    /**
     * 先查询下权限，如果没有权限，则不申请，直接设置 经纬度为 0
     *
     */
    public static void refreshLocation() {

        if (SystemLocationUtils.hasLocationPermission(AppUtils.getApplication()) && isGpsEnabled(AppUtils.getApplication())) {
            // Fields still at 0, as after a fresh process start, are reloaded from the shared
            // store.
            if (latitude == 0) {
                latitude = ParseUtils.parseDouble(KvStore.getMultiProcess().getStringOrDefault("LATITUDE","0"),0);
                longitude = ParseUtils.parseDouble(KvStore.getMultiProcess().getStringOrDefault("LONGITUDE","0"),0);
            }
            if (refreshListener != null) {
                LocationManager lm = (LocationManager) AppUtils.getApplication().getSystemService(Context.LOCATION_SERVICE);
                // Unregistering the earlier listener first keeps repeated refreshes from stacking
                // registrations on the providers.
                lm.removeUpdates(refreshListener);
            }
            refreshListener = startLocationListener(true, 1000, new LocationCallback() {
                @Override
                public void onLocation(BFSLocationBean bfsLocation) {
                    // Successful fixes are already saved by the listener itself, so this callback
                    // only resets the fields when handed a null bean.
                    if (bfsLocation == null) {
                        longitude = 0.0;
                        latitude = 0.0;
                    }
                }
            });

        } else {
            // Without permission or with GPS off, the stored coordinates are blanked so the
            // getters read 0.0.
            KvStore.getMultiProcess().putString("LONGITUDE","");
            KvStore.getMultiProcess().putString("LATITUDE","");
            longitude = 0.0;
            latitude = 0.0;
        }

    }


    public static LocationListener startLocationUpdates(boolean once, long timeout, int method, LocationCallback locationCallback) {

        if (SystemLocationUtils.hasLocationPermission(AppUtils.getApplication()) && isGpsEnabled(AppUtils.getApplication())) {
            try {
                // Any exception during registration is swallowed and reported as a null return.
                return registerLocationListener(once, timeout, locationCallback);
            } catch (Exception e) {
            }
        }

        return null;
    }

    public static LocationListener startLocationListener(boolean once, long timeout, LocationCallback locationCallback) {
        return startLocationUpdates(once, timeout, 0, locationCallback);
    }

    public static interface LocationCallback {
        void onLocation(BFSLocationBean bfsLocation);
    }

    @SuppressLint("MissingPermission")
    public static LocationListener registerLocationListener(boolean once,
                                                            long timeout,
                                                            LocationCallback locationCallback) {
        Message message = Message.obtain();
        message.what = 0;
        System.currentTimeMillis();

        LocationManager sysLocationManager = (LocationManager) AppUtils.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);

        LocationListener sysLocationListener = new LocationListener() {
            @Override
            public void onFlushComplete(int requestCode) {
                LocationListener.super.onFlushComplete(requestCode);
            }

            @Override
            public void onLocationChanged(Location location) {
                try {

                    // Coordinates are saved as strings before the callback runs, so a failing
                    // callback does not lose the fix.
                    KvStore.getMultiProcess().putString("LONGITUDE",location.getLongitude() + "");
                    KvStore.getMultiProcess().putString("LATITUDE",location.getLatitude() + "");
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();


                    if (once) {
                        // removeUpdates drops this listener from every provider at once, so with
                        // once set the first fix from fused, GPS or network ends all
                        // registrations.
                        sysLocationManager.removeUpdates(this);
                    }

                    BFSLocationBean bfsLocation = new BFSLocationBean(location);

                    // A throw from the callback, including a null callback, is caught by the
                    // Throwable handler and only logged.
                    locationCallback.onLocation(bfsLocation);
                    AppLogger.debugWithTag(TAG, "get location--success sys lat=" + bfsLocation.latitude + ", lon=" + bfsLocation.longitude + "  provider = " + location.getProvider());
                } catch (Throwable t) {
                    AppLogger.error(TAG, t);
                }
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
                LocationListener.super.onProviderDisabled(provider);
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
                LocationListener.super.onProviderEnabled(provider);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LocationListener.super.onStatusChanged(provider, status, extras);
            }

            // The default implementation forwards each batched location to the single-location
            // method above.
            @Override
            public void onLocationChanged(@NonNull List<Location> locations) {
                LocationListener.super.onLocationChanged(locations);
            }
        };

        // Only providers that are currently enabled are returned.
        List<String> matchingProviders = sysLocationManager.getProviders(true);
        if (matchingProviders == null) {
            return null;
        }
        if (matchingProviders != null && matchingProviders.contains(LocationManager.FUSED_PROVIDER)) {
            AppLogger.debugWithTag(TAG, "startLocation---> sys FUSE");
            // timeout is passed as the minimum time between updates, not as a deadline; a minimum
            // distance of 0 applies no distance filter.
            sysLocationManager.requestLocationUpdates(LocationManager.FUSED_PROVIDER, timeout, 0.0f, sysLocationListener);
        }
        if (matchingProviders != null && matchingProviders.contains(LocationManager.GPS_PROVIDER)) {
            AppLogger.debugWithTag(TAG, "startLocation---> sys GPS");
            sysLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, timeout, 0.0f, sysLocationListener);
        }

        if (matchingProviders != null && matchingProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            AppLogger.debugWithTag(TAG, "startLocation---> sys NET");
            sysLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, timeout, 0.0f, sysLocationListener);
        }
        // The listener is returned even if none of the three providers is enabled, in which case
        // it never receives a fix.
        return sysLocationListener;
    }

    /**
     * * @description 在具有定位权限的情况下判断GPS是否开启
     *
     * @return true 表示开启
     */
    public static final boolean isGpsEnabled(Context context) {
        // Returns false before touching LocationManager when the coarse and fine location
        // permission check fails.
        if (!CampusRxPermissionUtil.hasPermissions(context, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION})) {
            return false;
        }
        LocationManager lm = null;
        boolean gps_enabled = false;
        try {
            lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider counts, so a device with just network location enabled reports
            // false.
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            AppLogger.info(TAG, ex.getMessage());
            return false;
        }
        if (!gps_enabled) {
            return false;
        }
        return true;
    }

    /**
     * * @description 判断是否具有位置权限 6.0以及以上需要主动申请
     *
     * @return true 表示已获取权限
     */
    public static final boolean hasLocationPermission(Context context) {
        if (context != null) {
            // Before API 23 location permissions are granted at install time, so no runtime check
            // is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return CampusRxPermissionUtil.hasPermissions(context, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION});
            } else {
                // 6.0才用动态权限
                return true;
            }
        }
        // A null context counts as no permission.
        return false;
    }
}
