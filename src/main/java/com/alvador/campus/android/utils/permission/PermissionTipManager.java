/*
 * Shows a dialog explaining why a permission is needed, but only while the related permissions are
 * missing; showAlbumRationale shows it without checking. A lazily created singleton holds one
 * main-thread Handler and the current dialog. Each show call first dismisses any visible dialog
 * and clears queued posts, then posts the creation of a new dialog 200 ms later. As a result,
 * several calls in quick succession leave only the last dialog queued, and dismissDialog cancels a
 * dialog that has not appeared yet.
 */
package com.alvador.campus.android.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.dialog.MessageDialog;

public class PermissionTipManager {
    
    /**
     * Bound to the main looper, so the posted runnable builds and shows the dialog on the UI
     * thread whichever thread called the show method.
     */
    private Handler handler = new Handler(Looper.getMainLooper());//主线程中的handler
    /**
     * 单例
     */
    private static volatile PermissionTipManager instance = null;
    /**
     * The dialog created by the most recently run runnable; each run replaces it.
     */
    private MessageDialog dialog;

    /**
     * Double-checked locking. The volatile field makes the constructed instance visible to threads
     * that skip the synchronized block.
     */
    public static PermissionTipManager getInstance() {
        if (instance == null) {
            synchronized (PermissionTipManager.class) {
                if (instance == null) {
                    instance = new PermissionTipManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查是否已有某些权限
     * 
     * @param permissions 权限列表
     * @return 是否已有权限
     */
    private boolean hasPermissions(String... permissions) {
        // A null array counts as already granted, so the caller returns without showing a dialog.
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            // Every listed permission must be granted, and the first missing one returns false.
            // The check uses the context from AppUtils, not the activity passed to the show
            // methods.
            if (ContextCompat.checkSelfPermission(AppUtils.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // 展示申请弹窗
    private void showRationaleDialog(Activity context, String title, String content) {
        // Dismissing and clearing queued posts first means a second call within the 200 ms window
        // replaces the first queued dialog instead of stacking two.
        dismissDialog();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog is created only when the runnable runs, using the activity captured
                // at the time of the call.
                dialog = new MessageDialog(context);
                dialog.updateText(title, content);
                dialog.show();
            }
        }, 200);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // Removes every pending message, including a queued dialog runnable. Calling this before
        // the 200 ms delay ends stops the dialog from appearing at all.
        handler.removeCallbacksAndMessages(null);//移除所有待显示的弹窗消息
    }

    /**
     * 麦克风权限说明: 用于聊天功能发送语音消息场景中录音操作
     * 
     * @param context
     */
    public void showAudioRationale(Activity context) {
        // 检查是否已有权限
        if (hasPermissions(Manifest.permission.RECORD_AUDIO)) {
            // 已有权限，不需要弹出请求权限的弹窗
            return;
        }

        String title = "麦克风权限说明";
        String content = "用于聊天功能发送语音消息场景中录音操作。";
        showRationaleDialog(context, title, content);
    }

    /**
     * 存储权限说明: 用于修改头像、发布动态上传图片，问题反馈等场景中读取相册图片操作
     * 
     * @param context
     */
    public void showStorageRationale(Activity context) {
        // 检查是否已有权限
        boolean isTargetApi33 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU;
        // On API 33 and up with target 33 and up, all three granular media permissions must be
        // granted to skip the dialog.
        if (isTargetApi33) {
            if (hasPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO)) {
                // 已有权限，不需要弹出请求权限的弹窗
                return;
            }
        } else {
            // Both write and read storage are required; holding only read still shows the dialog.
            if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 已有权限，不需要弹出请求权限的弹窗
                return;
            }
        }

        String title = "相册和存储权限说明";
        String content = "用于修改头像、发布动态上传图片，问题反馈等场景中读取相册图片操作。";
        showRationaleDialog(context, title, content);
    }

    /**
     * 相机权限说明: 用于聊天拍照发送照片消息场景,调用相机拍照操作
     * 
     * @param context
     */
    public void showCameraRationale(Activity context) {

        // 检查是否已有权限
        if (hasPermissions(Manifest.permission.CAMERA)) {
            // 已有权限，不需要弹出请求权限的弹窗
            return;
        }
        String title = "相机权限说明";
        String content = "用于聊天拍照发送照片消息场景,调用相机拍照操作。";
        showRationaleDialog(context, title, content);
    }

    /**
     * 相册权限说明: 用于聊天功能发送图片文件场景中读取照片文件内容，不检查是否已有权限
     * 
     * @param context
     */
    public void showAlbumRationale(Activity context) {
        String title = "相册存储权限说明";
        String content = "用于聊天功能发送图片文件场景中读取照片文件内容。";
        showRationaleDialog(context, title, content);
    }

    /**
     * 位置权限说明: 用于向你推送本地你可能感兴趣的内容，包括但不限于内容，服务等，以提升浏览体验
     * 
     * @param context
     */
    public void showLocationRationale(Activity context) {
        // 检查是否已有权限
        if (hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // 已有权限，不需要弹出请求权限的弹窗
            return;
        }

        String title = "位置权限说明";
        String content = "用于向你推送本地你可能感兴趣的内容，包括但不限于内容，服务等，以提升浏览体验，不授权不影响APP功能使用。";
        showRationaleDialog(context, title, content);
    }

    /**
     * 媒体权限说明:用于聊天功能发送视频文件场景中读取照片和视频文件内容
     * 
     * @param context
     */
    public void showMediaRationale(Activity context) {
        // 检查是否已有权限
        boolean isTargetApi33 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU;
        // Unlike showStorageRationale, this needs only images and video on API 33 and up, and only
        // read storage below that.
        if (isTargetApi33
                ? hasPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
                : hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // 已有权限，不需要弹出请求权限的弹窗
            return;
        }

        String title = "媒体存储权限说明";
        String content = "用于聊天功能发送视频文件场景中读取照片和视频文件内容。";
        showRationaleDialog(context, title, content);
    }

}
