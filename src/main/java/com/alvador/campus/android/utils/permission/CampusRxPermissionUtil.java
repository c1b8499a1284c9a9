/*
 * Checks and requests Android runtime permissions and routes the outcome to a caller-supplied
 * callback. Requests first go through hasPermissions. When something is missing, filterPermissions
 * rewrites storage permissions for API 33 targets, and startRequest posts a
 * PermissionRequestRunnable to the UI thread; its observer answers later. Callbacks that implement
 * ICallback get onSucceed or onFailed(context), while a plain Callback gets onResult(boolean). The
 * abstract callback classes turn a failure into a dialog that sends the user to the app's settings
 * page, naming the app by its label.
 */
package com.alvador.campus.android.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alvador.campus.android.utils.ParseUtils;
import com.alvador.campus.android.utils.dialog.DialogManager;
import com.alvador.campus.android.utils.storage.KvStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class CampusRxPermissionUtil {
    @Keep
    public interface Callback {
        @Keep
        void onResult(boolean allow);
    }

    /**
     * On API 33+ with target 33+, READ_EXTERNAL_STORAGE expands to the three media permissions and
     * WRITE_EXTERNAL_STORAGE is dropped; other entries are kept in order. Example: {CAMERA, WRITE,
     * READ} becomes {CAMERA, IMAGES, VIDEO, AUDIO}, and {WRITE} becomes an empty array. In every
     * other case the input array is returned as is.
     */
    public static String[] filterPermissions(Context context, String[] permissions) {
        if (context == null || context.getApplicationInfo() == null) {
            return permissions;
        }
        if (Build.VERSION.SDK_INT >= 33 && context.getApplicationInfo().targetSdkVersion >= 33) {
            String[] targetPermissions = new String[0];
            List<String> myPermissions = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                String curPermission = permissions[i];
                if (curPermission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    myPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                    myPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                    myPermissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                } else if (!curPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    myPermissions.add(curPermission);
                }
            }
            return myPermissions.toArray(targetPermissions);
        } else {
            return permissions;
        }
    }

    /**
     * Returns "" for a null context or on any exception. That includes the cast below, which
     * throws inside the try if the label is not a String.
     */
    private static String getAppLabel(Context context) {
        if (context == null) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        String appLabel = "";
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            appLabel = (String) (appInfo != null ? pm.getApplicationLabel(appInfo) : "");
        } catch (Exception e) {
        }
        return appLabel;
    }

    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(268435456);
        // Opens this package's app-details settings screen; the older branch targets the settings
        // app's details activity on API 8 and below.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }

    public static boolean hasLocationPermission(Context context) {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
        String manufacturer = Build.MANUFACTURER;
        // On these vendors and Android 6-7, a cached location counts as granted.
        if (("vivo".equalsIgnoreCase(manufacturer) || "oppo".equalsIgnoreCase(manufacturer)) && Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 26) {
            double parseDouble = ParseUtils.parseDouble(KvStore.getMultiProcess().getStringOrDefault("LONGITUDE", "0"), 0.0);
            double parseDouble2 = ParseUtils.parseDouble(KvStore.getMultiProcess().getStringOrDefault("LATITUDE", "0"), 0.0);
            // Example: a stored "0" or an unparsable value becomes 0.0, which gives false;
            // non-zero values on both axes give true, so a coordinate of exactly 0 counts as
            // missing.
            return (parseDouble == 0.0d || parseDouble2 == 0.0d) ? false : true;
        }
        return hasPermissions(context, permissions);
    }

    /**
     * A null context or array gives false. A list that is empty after filtering gives true, and so
     * does any API below 23, which has no runtime permission checks. Otherwise it returns false at
     * the first permission whose check result is not 0. Example: on API 33 with target 33,
     * {WRITE_EXTERNAL_STORAGE} filters to empty and returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = filterPermissions(context, permissions);
        }
        if (permissions.length == 0) {
            return true;
        } else if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            for (String permission : permissions) {
                boolean hasPermission = ContextCompat.checkSelfPermission(context, permission) == 0;
                if (!hasPermission) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * A null or empty input returns without calling the callback. If every permission is already
     * held, or filtering leaves nothing to ask for, it reports success at once; only otherwise
     * does it start a system request. ICallback implementations get onSucceed here and never
     * onResult.
     */
    public static void requestPermissions(FragmentActivity activity, String exportEventName, String[] permissions, @Nullable Callback callback) {
        if (activity == null || permissions == null) {
            return;
        }
        if (permissions.length == 0) {
            return;
        }
        if (!hasPermissions(activity, permissions)) {
            if (Build.VERSION.SDK_INT >= 33) {
                // hasPermissions filtered only its own parameter, so the caller's array still
                // holds the legacy storage names and must be filtered again before requesting.
                permissions = filterPermissions(activity, permissions);
            }
            if (permissions.length == 0) {
                if (callback != null) {
                    if (callback instanceof ICallback) {
                        ((ICallback) callback).onSucceed();
                    } else {
                        callback.onResult(true);
                    }
                }
                return;
            }
            startRequest(activity, permissions, callback);
            return;
        }
        if (callback != null) {
            if (callback instanceof ICallback) {
                ((ICallback) callback).onSucceed();
            } else {
                callback.onResult(true);
            }
        }
    }

    public static void requestCamera(FragmentActivity activity, @Nullable Callback callback) {
        String[] permissions = {Manifest.permission.CAMERA};
        requestPermissions(activity, "", permissions, callback);
    }

    /**
     * Result delivery is asynchronous: the runnable subscribes a PermissionResultObserver, which
     * calls the callback once the user answers.
     */
    private static void startRequest(FragmentActivity activity, String[] permissions, @Nullable Callback callback) {
        activity.runOnUiThread(new PermissionRequestRunnable(activity, permissions, callback));
    }

    /**
     * Shows the storage rationale tip before requesting. It asks for the legacy read/write pair
     * when the device or target is below 33, and for the three media permissions otherwise.
     */
    public static void requestStorage(FragmentActivity activity, @Nullable StorageCallback callback) {
        String[] permissions;
        if (activity == null || activity.getApplicationInfo() == null) {
            return;
        }
        PermissionTipManager.getInstance().showStorageRationale(activity);
        if (Build.VERSION.SDK_INT < 33 || activity.getApplicationInfo().targetSdkVersion < 33) {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            String imageStorage = Manifest.permission.READ_MEDIA_IMAGES;
            String videoStorage = Manifest.permission.READ_MEDIA_VIDEO;
            String audioStorage = Manifest.permission.READ_MEDIA_AUDIO;
            permissions = new String[]{imageStorage, videoStorage, audioStorage};
        }
        requestPermissions(activity, "", permissions, callback);
    }

    public static void showSettingsDialog(Context context, String content) {
        showSettingsDialogWithCallback(context, content, null);
    }

    /**
     * The positive button opens app settings and then calls onClickGoSetting; the negative button
     * calls onClickCancel. The callback may be null.
     */
    public static void showSettingsDialogWithCallback(Context context, String content, OnClickGoSettingCallBack onClickGoSettingCallBack) {
        DialogManager.showMaterialDialog(context, null, content, "去设置", "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                openAppSettings(context);
                if (onClickGoSettingCallBack != null) {
                    onClickGoSettingCallBack.onClickGoSetting();
                }
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                if (onClickGoSettingCallBack != null) {
                    onClickGoSettingCallBack.onClickCancel();
                }
            }
        });
    }

    @Keep
    public interface OnClickGoSettingCallBack {
        void onClickCancel();

        void onClickGoSetting();
    }

    /**
     * On failure it shows the settings dialog with the app label and the permission text given at
     * construction; success and onResult do nothing.
     */
    @Keep
    public static abstract class PermissionDeniedShowToSettingCallback implements ICallback {
        private String permissions;

        public PermissionDeniedShowToSettingCallback(String permissions) {
            if (TextUtils.isEmpty(permissions)) {
                // throw null raises a NullPointerException, so a null or empty permission text
                // fails construction.
                throw null;
            }
            this.permissions = permissions;
        }

        @Override
        @Keep
        public void onFailed(Context context) {
            showSettingsDialog(context, String.format("请到设置中为%s开启%s权限", getAppLabel(context), this.permissions));
        }

        @Override
        @Keep
        public void onResult(boolean allow) {
        }

        @Override
        @Keep
        public void onSucceed() {
        }
    }

    /**
     * On failure it shows the location settings dialog. Tapping the settings button calls the
     * onGoSettingClicked hook after settings are opened, and cancel is ignored.
     */
    public static abstract class LocationCallBack implements ICallback {
        @Override
        @Keep
        public void onSucceed() {
        }

        @Override
        @Keep
        public void onResult(boolean allow) {
        }

        @Override
        @Keep
        public void onFailed(Context context) {
            showSettingsDialogWithCallback(context, "请到设置中为" + getAppLabel(context) + "开启获取位置权限！", new OnClickGoSettingCallBack() {
                @Override
                public void onClickGoSetting() {
                    onGoSettingClicked();
                }

                @Override
                public void onClickCancel() {
                }
            });
        }

        public void onGoSettingClicked() {
        }
    }

    /**
     * The callback type requestStorage accepts; a denial shows a settings dialog with storage
     * wording.
     */
    @Keep
    public static abstract class StorageCallback implements ICallback {
        @Override
        @Keep
        public void onSucceed() {
        }

        @Override
        @Keep
        public void onResult(boolean allow) {
        }

        @Override
        @Keep
        public void onFailed(Context context) {
            showSettingsDialog(context, "请到设置中为" + getAppLabel(context) + "开启存储读写权限！");
        }
    }

    /**
     * A denial shows a settings dialog worded for the camera; granting and onResult do nothing.
     */
    @Keep
    public static abstract class CameraCallback implements ICallback {
        @Override
        @Keep
        public void onResult(boolean allow) {
        }

        @Override
        @Keep
        public void onSucceed() {
        }

        @Override
        @Keep
        public void onFailed(Context context) {
            showSettingsDialog(context, "请到设置中为" + getAppLabel(context) + "开启相机权限！");
        }
    }

    @Keep
    public static abstract class SmsCallback implements ICallback {
        @Override
        @Keep
        public void onResult(boolean allow) {
        }

        @Override
        @Keep
        public void onSucceed() {
        }

        @Override
        @Keep
        public void onFailed(Context context) {
            showSettingsDialog(context, "请到设置中为" + getAppLabel(context) + "开启存储读写权限！");
        }
    }

    /**
     * Extends Callback so it can be passed wherever a Callback is taken; dispatch code checks
     * instanceof and then uses onSucceed/onFailed instead of onResult.
     */
    public interface ICallback extends Callback {
        @Keep
        void onSucceed();

        @Keep
        void onFailed(Context context);
    }
}
