// Stand-in for AndroidUtilCode's LogUtils (com.blankj.utilcode.util.LogUtils): info logs to android.util.Log.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    public static void i(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(content);
        }
        // Fixed tag here; AndroidUtilCode tags by the calling file.
        Log.i("LogUtils", sb.toString());
    }
}
