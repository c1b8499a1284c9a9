/*
 * Replies with the device latitude and longitude as strings after asking for coarse and fine
 * location permission. It shows the location rationale and then requests the permissions. Once
 * they are granted, it uses the cached SystemLocationUtils position when its latitude is non-zero,
 * and otherwise waits for a single location update. A denial still replies with success, but with
 * both values empty; paramStr is ignored.
 */
package com.alvador.campus.android.webview.jsapi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.alvador.campus.android.utils.SystemLocationUtils;
import com.alvador.campus.android.utils.bean.BFSLocationBean;
import com.alvador.campus.android.utils.permission.CampusRxPermissionUtil;
import com.alvador.campus.android.utils.permission.PermissionTipManager;
import com.alvador.campus.android.webview.base.JsApiHandler;
import com.alvador.campus.android.webview.bean.C2wBase;
import com.alvador.campus.android.webview.bean.W2cBean;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Map;

public class GetLocationInfoApi implements JsApiHandler {

    @Override
    public void handle(final Activity activity, W2cBean w2cBean, final CallBackFunction callBack) {
        final String[] needsPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The rationale is shown before the permission request starts.
        PermissionTipManager.getInstance().showLocationRationale(activity);
        CampusRxPermissionUtil.requestPermissions(
                (FragmentActivity) activity, null, needsPermissions,
                new CampusRxPermissionUtil.ICallback() {
                    @Override
                    public void onResult(boolean granted) {


                    }

                    @Override
                    public void onSucceed() {
                        // A latitude of zero is treated as no cached position, which triggers the
                        // one-time request below.
                        if (SystemLocationUtils.getLatitude() != 0) {
                            Map<String, String> map = new ArrayMap<>();
                            map.put("lat", String.valueOf(SystemLocationUtils.getLatitude()));
                            map.put("lon", String.valueOf(SystemLocationUtils.getLongitude()));
                            callBack.onCallBack(C2wBase.success(map));

                        } else {
                            // The reply is sent only when this callback fires; if no location ever
                            // arrives, the page gets no answer.
                            SystemLocationUtils.requestLocationOnce(new SystemLocationUtils.LocationCallback() {
                                @Override
                                public void onLocation(BFSLocationBean locationInfo) {
                                    Map<String, String> map = new ArrayMap<>();
                                    map.put("lat", String.valueOf(locationInfo.getLatitude()));
                                    map.put("lon", String.valueOf(locationInfo.getLongitude()));
                                    callBack.onCallBack(C2wBase.success(map));
                                }
                            });

                        }
                    }

                    @Override
                    public void onFailed(Context context) {
                        // A denial replies with status 10000 and data {lat:"", lon:""}, so the
                        // page must check for empty strings rather than the status.
                        Map<String, String> map = new ArrayMap<>();
                        map.put("lat", "");
                        map.put("lon", "");
                        callBack.onCallBack(C2wBase.success(map));
                    }
                }
        );
    }

    @Override
    public String getApiName() {
        return "bfs_getLocationInfo";
    }

}
