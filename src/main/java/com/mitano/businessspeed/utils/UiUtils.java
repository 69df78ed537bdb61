package com.mitano.businessspeed.utils;

import android.content.res.Resources;

public class UiUtils {
    /**
     * dp to px with the system display density, rounded to the nearest pixel.
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
