/*
 * Computes a whole-year age from a birthday string in yyyyMMdd form, optionally separated by "/"
 * or "-"; null, empty or unparsable input gives 0.
 */
package com.alvador.campus.android.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 根据生日计算年龄
     * @param birthday  生日
     * @return  以生日为基准的年龄
     */
    public static int getAge(String birthday) {
        int age = 0;
        if(birthday != null && !birthday.isEmpty()) {
            // Inputs in yyyy-MM-dd or yyyy/MM/dd form both reduce to the yyyyMMdd pattern parsed
            // below.
            birthday = birthday.replace("/", "").replace("-", "");
            SimpleDateFormat formatter;
            formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Date birthDate;
            try {
                birthDate = formatter.parse(birthday);
                age = calculateAge(birthDate);
            } catch (Exception e) {
                age = 0;
            }
        }
        return age;
    }

    private static int calculateAge(final Date birthday) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(birthday);

        final Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
        // && binds tighter than ||, so one year comes off when the birth month is still ahead this
        // year, or it is the birth month and the day is still ahead; a year difference of 30 with
        // the birth month later than now gives 29.
        if (now.get(Calendar.MONTH) < cal.get(Calendar.MONTH) || now.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }


}
