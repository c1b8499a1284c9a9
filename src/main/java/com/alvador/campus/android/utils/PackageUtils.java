package com.alvador.campus.android.utils;

/**
 * Package queries: isAppInstalled of AppUtils2.
 */
public class PackageUtils extends AppUtils2 {
}
