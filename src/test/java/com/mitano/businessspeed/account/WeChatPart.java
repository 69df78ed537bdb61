package com.mitano.businessspeed.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper playing the WeChat app's part: it takes the requests the app sent to WeChat and
 * answers them with an Intent in the SDK's own form (the response's bundle, WeChat's token,
 * package and checksum), addressed to the app's entry activity.
 */
public final class WeChatPart {
    private static final String WX = "com.tencent.mm";

    private WeChatPart() {
    }

    /** Puts the WeChat app on the device, with the pay entry that its manifest names for the SDK. */
    public static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = WX;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WX;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WX + ".pay.EntryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The next activity Intent the app sent to the WeChat app, or null. */
    public static Intent nextRequest() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && WX.equals(i.getComponent().getPackageName())) {
                return i;
            }
        }
        return null;
    }

    /** The app id named in a message of the app to WeChat (request or registration). */
    public static String appId(Intent message) {
        return Uri.parse(message.getStringExtra("_mmessage_content")).getQueryParameter("appid");
    }

    /** The app ids this process registered with WeChat, in order. */
    public static List<String> registeredAppIds() {
        List<String> ids = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(i.getAction())) {
                ids.add(appId(i));
            }
        }
        return ids;
    }

    /** WeChat's answer to the app registered under appId, delivered to its entry activity. */
    public static Intent answer(Class<?> entry, String appId, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + appId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_sdkVersion", Build.SDK_INT);
        intent.putExtra("_mmessage_appPackage", WX);
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, WX));
        return intent;
    }
}
