/*
 * Creates the IWXAPI through WXAPIFactory for the app id, and registers that same id before
 * returning it.
 */
package com.mitano.businessspeed.utils;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxUtils {
    public static IWXAPI initWX(Context context) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");

        return api;
    }
}
