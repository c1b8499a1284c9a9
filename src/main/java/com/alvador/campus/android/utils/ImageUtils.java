package com.alvador.campus.android.utils;

/**
 * Image loading: loadImage of GlideUtils.
 */
public class ImageUtils extends GlideUtils {
}
