/*
 * Parses strings into colors and numbers, falling back to a default instead of throwing; the int
 * and long forms go through parseDouble.
 */
package com.alvador.campus.android.utils;

import android.graphics.Color;

public class ParseUtils {
    public static int parseColor(String colorString) {
        int color;
        try {
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            // A malformed color string resolves the DEFAULT_COLOR resource through the application
            // context.
            color = AppUtils.getApplication().getColor(ColorResources.DEFAULT_COLOR);
        }
        return color;
    }

    public static double parseDouble(String doubleString, double defaultValue) {
        double result = defaultValue;
        try {
            // Null or malformed text leaves defaultValue in place.
            result = Double.parseDouble(doubleString);
        } catch (Exception e) {

        }
        return result;
    }

    public static float parseFloat(String floatString, float defaultValue) {
        float result = defaultValue;
        try {
            result = Float.parseFloat(floatString);
        } catch (Exception e) {

        }
        return result;
    }

    public static int parseInt(String intString, int defaultValue) {
        int result = defaultValue;
        try {
            // Parsing as a double then casting truncates toward zero and clamps: "3.9" gives 3,
            // "-3.9" gives -3, "1e10" gives Integer.MAX_VALUE and "NaN" gives 0.
            result = (int) parseDouble(intString, defaultValue);
        } catch (Exception e) {

        }
        return result;
    }

    public static long parseLong(String longString, long defaultValue) {
        long result = defaultValue;
        try {
            result = (long) parseDouble(longString, defaultValue);
        } catch (Exception e) {

        }
        return result;
    }
}
