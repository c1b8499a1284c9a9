package com.alvador.campus.android.app.init;

import android.app.Application;

import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.utils.storage.KvStore;

import app.url.UrlConstants;

/**
 * Start: the key-value storage, then what is kept there: the debug switch (Settings), the logger
 * that follows it, and the server host (debug page).
 */
public class StorageInit {
    public static void init(Application app) {
        KvStore.init(app, "app");
        AppUtils.setDebug(KvStore.getDefault().getBoolean("key_debug", false));
        AppLogger.init(app, AppUtils.isDebug());
        UrlConstants.loadHost();
    }
}
