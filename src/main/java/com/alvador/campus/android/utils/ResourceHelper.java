package com.alvador.campus.android.utils;

import com.alvador.campus.android.utils.resource.ResourceUtils;

/**
 * Resource lookups through the application context (resource.ResourceUtils), with getString.
 */
public class ResourceHelper extends ResourceUtils {
}
