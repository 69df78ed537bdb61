package com.mitano.businessspeed.utils;

import java.lang.reflect.Method;

public class SysVersionUtils {
    /**
     * True on Huawei EMUI 4.x, read from the system property ro.build.version.emui
     * (for example "EmotionUI_4.0"). Any other ROM, or an unreadable property, gives false.
     */
    public static boolean isEMUI4() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String emui = (String) get.invoke(null, "ro.build.version.emui");
            return emui != null && emui.startsWith("EmotionUI_4");
        } catch (Exception e) {
            return false;
        }
    }
}
