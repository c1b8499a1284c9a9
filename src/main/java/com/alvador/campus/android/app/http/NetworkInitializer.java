/*
 * Builds one RequestManager from this package's providers and registers it with the ServiceManager
 * singleton. It is given ConfigProvider for the host, NetworkModule as the auth provider,
 * AuthProvider as storage, LoadingCallback for progress, and ErrorCodeHandler for error codes.
 */
package com.alvador.campus.android.app.http;

import android.content.Context;

import app.api.ServiceManager;
import app.net.manager.RequestManager;

public class NetworkInitializer
{
    public static void init(Context appContext)
    {
        ServiceManager.getInstance().init(new RequestManager.Builder()
                .setNetworkProvider(new ConfigProvider())
                .setAuthProvider(new NetworkModule())
                .setStorage(new AuthProvider())
                .setLoadingHandler(new LoadingCallback())
                .setErrorHandler(new ErrorCodeHandler())
                .build(appContext));
    }
}
