/*
 * Accepts a phone string of at least 11 characters that either starts with 100, 106 or 108, or is
 * exactly 11 digits beginning with 1 followed by 3-9. For example, 13912345678 passes and
 * 12912345678 fails.
 */
package com.alvador.campus.android.utils.phone;

import com.alvador.campus.android.utils.AppLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
    private static final String TAG = "a";

    public static boolean isValidPhone(String phone) {
        if (phone == null) {
            AppLogger.info(TAG, "phone is null");
            return false;
        }
        if (phone.length() < 11) {
            return false;
        }
        if (phone.startsWith("100") || phone.startsWith("106") || phone.startsWith("108")) {
            return true;
        }
        Pattern p = Pattern.compile("^[1][3-9]\\d{9}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }
}
