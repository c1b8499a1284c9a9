package com.alvador.campus.android.app.init;

import android.app.Application;

import app.partner.CampusInitializer;

/**
 * After consent: preloads the partner cities and types.
 */
public class PartnerInit {
    public static void init(Application app) {
        CampusInitializer.getInstance().init(app);
    }
}
