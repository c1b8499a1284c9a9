/*
 * Carries an activity, a permission list and a callback to the UI thread. There, run starts the
 * request through PermissionRequester and subscribes a PermissionResultObserver, which reads the
 * callback and activity back from these fields.
 */
package com.alvador.campus.android.utils.permission;

import androidx.fragment.app.FragmentActivity;

class PermissionRequestRunnable implements Runnable {
    final FragmentActivity activity;
    final String[] permissions;
    final CampusRxPermissionUtil.Callback callback;

    PermissionRequestRunnable(FragmentActivity activity, String[] permissions, CampusRxPermissionUtil.Callback callback){
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
    }

    @Override
    public void run() {
        new PermissionRequester(this.activity).request(this.permissions).subscribe(new PermissionResultObserver(this));
    }
}
