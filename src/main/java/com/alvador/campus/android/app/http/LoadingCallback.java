/*
 * Shows LoadingDialog with the application context when a request starts and closes it when the
 * request finishes.
 */
package com.alvador.campus.android.app.http;

import app.common.LoadingDialog;
import com.alvador.campus.android.utils.AppUtils;
import app.net.contract.LifecycleCallback;

public class LoadingCallback implements LifecycleCallback
{

    @Override
    public void onFinish()
    {
        LoadingDialog.closeProgress();
    }

    @Override
    public void onStart()
    {
        LoadingDialog.showLoading(AppUtils.getContext());
    }
}
