/*
 * Copies an Android Location into public fields for the rest of the app. During the copy,
 * longitude and latitude are replaced by the values returned from CoordinateConverter.transform.
 * Availability flags are taken from the Location. The speed, vertical and bearing accuracy values
 * are copied only on API 26 and above and stay false or zero otherwise. signal is derived last
 * from the horizontal accuracy, so its value depends on hasAccuracy and accuracy already being
 * set.
 */
package com.alvador.campus.android.utils.bean;

import android.location.Location;
import android.os.Build;

import com.alvador.campus.android.utils.CoordinateConverter;
import com.alvador.campus.android.utils.ParseUtils;
import com.alvador.campus.android.utils.logging.AppLogger;

public class BFSLocationBean {

    /**
     * -2 stays only when the Location reports no accuracy. Otherwise the constructor sets 1, 0 or
     * -1.
     */
    public int signal = -2; // 缺失

    // 纬度
    public double latitude;

    // 经度
    public double longitude;

    // 海拔（单位：M）
    public double altitude;

    // 水平精度
    public float accuracy;

    // 航向角
    public float bearing;

    // 速度（单位：m/s）
    public float speed;

    // Android O才有
    public float speedAccuracyMetersPerSecond;

    // Android O才有
    public float verticalAccuracyMeters;

    // Android O才有
    public float bearingAccuracyDegrees;

    // 是否有速度精度
    public boolean hasSpeedAccuracy;

    // 是否有垂直精度
    public boolean hasVerticalAccuracy;

    // 是否有航向精度
    public boolean hasBearingAccuracy;

    // 是否有水平精度
    public boolean hasAccuracy;

    // 是否有海拔
    public boolean hasAltitude;

    // 是否有航向角
    public boolean hasBearing;

    // 是否有速度
    public boolean hasSpeed;

    // 定位提供者
    public String provider;


    /**
     * The location must be non-null; its getters are called before anything is checked.
     */
    public BFSLocationBean(Location location) {

        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        try {
            // The converter returns the longitude and latitude joined by '#'. Each part is parsed
            // with the unconverted value as the second argument. Any failure, such as too few
            // parts, is logged. Fields already assigned before the failure keep their new values,
            // and the rest keep the raw coordinates.
            String split = CoordinateConverter.transform(longitude, latitude); // 坐标转换，结果格式为 经度#纬度
            String[] split1 = split.split("#");

            AppLogger.debugWithTag("UmeLocationBean-C", "split = " + split + "    olng = " + longitude + "    olat = " + latitude);
            longitude = ParseUtils.parseDouble(split1[0], longitude); // 经度
            latitude = ParseUtils.parseDouble(split1[1], latitude); // 纬度
            AppLogger.debugWithTag("UmeLocationBean-C", "split ======= " + longitude + "    olat = " + latitude);
            AppLogger.debugWithTag("UmeLocationBean-C", "\n");
        } catch (Throwable e) {
            AppLogger.error("UmeLocationBean", e);
        }

        this.hasAccuracy = location.hasAccuracy();
        this.accuracy = location.getAccuracy();

        this.speed = location.getSpeed();
        this.hasSpeed = location.hasSpeed();

        this.altitude = location.getAltitude();
        this.hasAltitude = location.hasAltitude();

        this.bearing = location.getBearing();
        this.hasBearing = location.hasBearing();


        // Below API 26 these six fields keep their defaults (false and 0.0f).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.hasSpeedAccuracy = location.hasSpeedAccuracy();
            this.speedAccuracyMetersPerSecond = location.getSpeedAccuracyMetersPerSecond();

            this.hasVerticalAccuracy = location.hasVerticalAccuracy();
            this.verticalAccuracyMeters = location.getVerticalAccuracyMeters();

            this.hasBearingAccuracy = location.hasBearingAccuracy();
            this.bearingAccuracyDegrees = location.getBearingAccuracyDegrees();
        }

        //根据精确度的值，去设置定位的信号强度
        if (hasAccuracy) {
            // Example: accuracy 15 gives 1, 50 gives 0, and exactly 100 gives -1, because both
            // comparisons are strict less-than.
            if (accuracy < 20) {
                signal = 1;//信号强
            } else if (accuracy < 100) {
                signal = 0;//信号中
            } else {
                signal = -1;//信号差
            }
        }
        // 定位提供者
        this.provider = location.getProvider();
    }

    public float getAccuracy() {
        return accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public float getBearingAccuracyDegrees() {
        return bearingAccuracyDegrees;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * Ranges from -2 to 1; -2 means the Location had no accuracy value.
     */
    public int getSignal() {
        return signal;
    }

    public float getSpeed() {
        return speed;
    }

    public float getSpeedAccuracyMetersPerSecond() {
        return speedAccuracyMetersPerSecond;
    }

    public float getVerticalAccuracyMeters() {
        return verticalAccuracyMeters;
    }

    public boolean isHasAccuracy() {
        return hasAccuracy;
    }

    public boolean isHasAltitude() {
        return hasAltitude;
    }

    public boolean isHasBearing() {
        return hasBearing;
    }

    public boolean isHasBearingAccuracy() {
        return hasBearingAccuracy;
    }

    public boolean isHasSpeed() {
        return hasSpeed;
    }

    public boolean isHasSpeedAccuracy() {
        return hasSpeedAccuracy;
    }

    public boolean isHasVerticalAccuracy() {
        return hasVerticalAccuracy;
    }

}
