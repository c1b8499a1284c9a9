package com.alvador.campus.android.app.init;

import android.app.Application;

import com.alvador.campus.android.app.http.NetworkInitializer;

/**
 * Start: the request stack (base URL from UrlConstants, session headers, error handling).
 */
public class NetworkInit {
    public static void init(Application app) {
        NetworkInitializer.init(app);
    }
}
