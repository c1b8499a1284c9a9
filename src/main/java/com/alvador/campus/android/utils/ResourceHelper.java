package com.alvador.campus.android.utils;

import androidx.annotation.StringRes;

import com.alvador.campus.android.utils.resource.ResourceUtils;

/**
 * Resource lookups through the application context (resource.ResourceUtils), with getString.
 */
public class ResourceHelper extends ResourceUtils {

    public static String getString(@StringRes int id) {
        return getString2(id);
    }
}
