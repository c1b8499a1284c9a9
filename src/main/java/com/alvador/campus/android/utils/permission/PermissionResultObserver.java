/*
 * Receives the Boolean produced by a permission request and forwards it to the callback stored in
 * the PermissionRequestRunnable, using onSucceed/onFailed for an ICallback and onResult otherwise.
 * An error is reported as a denial, and normal completion dismisses the tip dialog from
 * PermissionTipManager.
 */
package com.alvador.campus.android.utils.permission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PermissionResultObserver implements Observer<Boolean> {
    final PermissionRequestRunnable requestRunnable;


    PermissionResultObserver(PermissionRequestRunnable requestRunnable) {
        this.requestRunnable = requestRunnable;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean success) {
        final CampusRxPermissionUtil.Callback callback = this.requestRunnable.callback;
        if (callback != null) {
            if (callback instanceof CampusRxPermissionUtil.ICallback) {
                CampusRxPermissionUtil.ICallback iCallback = (CampusRxPermissionUtil.ICallback) callback;
                if (success) {
                    iCallback.onSucceed();
                } else {
                    // Passes the requesting activity as the Context, so the failure dialog opens
                    // on that screen.
                    iCallback.onFailed(this.requestRunnable.activity);
                }
            } else {
                callback.onResult(success);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        final CampusRxPermissionUtil.Callback callback = this.requestRunnable.callback;
        if (callback != null) {
            if (callback instanceof CampusRxPermissionUtil.ICallback) {
                CampusRxPermissionUtil.ICallback iCallback = (CampusRxPermissionUtil.ICallback) callback;
                iCallback.onFailed(this.requestRunnable.activity);
            } else {
                callback.onResult(false);
            }
        }
    }

    @Override
    public void onComplete() {
        // RxJava delivers either onComplete or onError, not both, so the tip is dismissed here
        // only after a normal finish.
        PermissionTipManager.getInstance().dismissDialog();
    }
}
