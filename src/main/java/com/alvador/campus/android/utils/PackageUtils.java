package com.alvador.campus.android.utils;

/**
 * Package queries: isAppInstalled of AppUtils.
 */
public class PackageUtils extends AppUtils {
}
