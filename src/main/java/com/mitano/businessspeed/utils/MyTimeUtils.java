/*
 * Shows a time as year, month and day in 年月日 form. Text that already holds 年 is returned
 * unchanged; anything else is parsed by TimeUtils and reformatted.
 */
package com.mitano.businessspeed.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyTimeUtils {
    public static String getShowTime(String time) {
        if (time.contains("年"))
            return time;
        return TimeUtils.millis2String(TimeUtils.string2Millis(time), new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()));
    }
}
