// Stand-in for AndroidUtilCode's AppUtils (com.blankj.utilcode.util.AppUtils).
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public final class AppUtils {

    /** The installed versionName of this app, or "" when it cannot be read. */
    public static String getAppVersionName() {
        try {
            String name = Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
