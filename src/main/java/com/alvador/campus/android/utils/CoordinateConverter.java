/*
 * Shifts a longitude/latitude pair by an offset computed from a polynomial-and-sine series and
 * returns the shifted pair as the string "lng#lat".
 */
package com.alvador.campus.android.utils;

import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

/**
 * 坐标系转换
 */
public class CoordinateConverter {

    static double PI = 3.14159265358979324;
    static double EARTH_RADIUS = 6378245.0;
    static double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 对坐标做偏移转换，结果格式为 "经度#纬度"
     *
     * @param lng 经度
     * @param lat 纬度
     * @return 转换后的 "经度#纬度"
     */
    public static String transform(double lng, double lat) {
        // The series work on offsets from longitude 105 and latitude 35; for the input (105, 35)
        // both offsets are 0, every sine term is sin(0), so transformLat gives -100 and
        // transformLng gives 300.
        double dhLat = lat - 35.0;
        double dhLng = lng - 105.0;

        double d1 = transformLat(dhLng, dhLat);
        double d2 = transformLng(dhLng, dhLat);

        double latRad = lat / 180.0 * PI;
        double mgLat = sin(latRad);
        // mgLat becomes 1 - e²·sin²(lat), the term shared by the ellipsoid's radii of curvature at
        // this latitude.
        mgLat = 1 - ECCENTRICITY_SQUARED * mgLat * mgLat;
        double sqrtMagic = Math.sqrt(mgLat);

        // Converts the arc-length series values to degrees: d1 divides by the meridian radius
        // a(1-e²)/mgLat^1.5 times π/180, d2 by the prime-vertical radius a/√mgLat times
        // cos(lat)·π/180.
        d1 = (d1 * 180.0) / (((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (mgLat * sqrtMagic)) * PI);
        d2 = (d2 * 180.0) / ((EARTH_RADIUS / sqrtMagic) * cos(latRad) * PI);
        return (lng + d2) + "#" + (lat + d1);
    }

}
