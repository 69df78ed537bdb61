// Stand-in for AndroidUtilCode's TimeUtils (com.blankj.utilcode.util.TimeUtils); default pattern yyyy-MM-dd HH:mm:ss.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /** Millis of a "yyyy-MM-dd HH:mm:ss" time, or -1 when it does not parse. */
    public static long string2Millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
