/*
 * Returns the package name followed by ".provider"; for example, package p gives p.provider.
 */
package com.mitano.businessspeed.utils;

import android.content.Context;

public class ProviderUtil {
    public ProviderUtil() {
    }

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
