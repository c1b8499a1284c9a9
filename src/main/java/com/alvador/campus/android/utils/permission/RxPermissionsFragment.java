/*
 * Headless fragment that asks the system for permissions and publishes each answer to a
 * per-permission PublishSubject. A caller registers a subject with putRequest and then calls
 * requestPermissionsFromSystem. onRequestPermissionsResult later gathers the grant results and
 * rationale flags and hands them to notifyResults, which emits to each subject, completes it and
 * removes it. The requests map is the state shared between registration and delivery; hasRequest
 * and getRequest let a caller find a pending subject.
 */
package com.alvador.campus.android.utils.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {
    /**
     * Results carrying any other request code are ignored, so only requests made through this
     * fragment complete subjects.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 42;

    /**
     * Keyed by permission name, so at most one subject is pending per permission; a second
     * putRequest replaces the first.
     */
    private Map<String, PublishSubject<PermissionResult>> requests = new HashMap<>();

    public boolean hasRequest(String permission) {
        return requests.containsKey(permission);
    }

    public PublishSubject<PermissionResult> getRequest(String permission) {
        return requests.get(permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance, and with it the pending map, across configuration changes while the
        // system dialog is open.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isPermissionGranted(String permission) {
        Activity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            throw new IllegalStateException("This fragment must be attached to an activity.");
        }
        return fragmentActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isPermissionRevoked(String permission) {
        Activity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            throw new IllegalStateException("This fragment must be attached to an activity.");
        }
        return fragmentActivity.getPackageManager().isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
    }

    void notifyResults(String[] permissions, int[] grantResults, boolean[] shouldShowRequestPermissionRationale) {
        int length = permissions.length;
        for (int i = 0; i < length; i++) {

            PublishSubject<PermissionResult> subject = requests.get(permissions[i]);
            if (subject == null) {
                // This returns from the whole method, so permissions after the first one without a
                // registered subject receive no result.
                return;
            }
            // Removed before emitting, so hasRequest is already false once the answer has been
            // delivered.
            requests.remove(permissions[i]);

            // The result arrays are index-aligned with permissions; a null grantResults array
            // counts as denied.
            boolean granted = grantResults != null && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new PermissionResult(
                    permissions[i],
                    granted,
                    shouldShowRequestPermissionRationale[i]
            ));
            subject.onComplete();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    void requestPermissionsFromSystem(String[] permissions) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != PERMISSIONS_REQUEST_CODE) return;

        boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];

        for (int i = 0; i < permissions.length; i++) {
            // Read right after the user's answer, so the flag reflects the state following this
            // request.
            shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }

        notifyResults(permissions, grantResults, shouldShowRequestPermissionRationale);
    }

    public void putRequest(String name, PublishSubject<PermissionResult> subject) {
        requests.put(name, subject);
    }
}
