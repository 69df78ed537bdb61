/*
 * Robolectric tests for sharing from the article, gallery and topic screens, to WeChat and Weibo,
 * and for saving the share poster to the pictures folder. Helper methods play the outside parties.
 * shares reads the server's share count through the app's own search request, and weChatAnswer
 * builds the intent WeChat sends back to the entry screen. installWeibo registers a Weibo composer
 * with the package manager, answerStorage gives the system's permission answer, and weiboStarters
 * records which screen launched a Weibo intent. Count tests read the share count before sharing
 * and poll until the server shows exactly one more.
 */
package com.mitano.businessspeed.article;

import static com.mitano.businessspeed.Ui.click;
import static com.mitano.businessspeed.Ui.clickDialog;
import static com.mitano.businessspeed.Ui.next;
import static com.mitano.businessspeed.Ui.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Environment;

import com.lzy.okgo.model.HttpParams;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.activity.HuoDongDetailActivity;
import com.mitano.businessspeed.module.activity.ImageDetailActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Runs what the test's last taps left queued (ButterKnife re-enables clicks there, for all screens). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The share count the server holds for an article, read through the app's search request. */
    static int shares(String title, String id) {
        HttpParams params = new HttpParams();
        params.put("title", title);
        // Blocks for the first response to a title search and scans its list for the id. The count
        // arrives as a string and is parsed, so a non-numeric count throws NumberFormatException.
        for (NewsData n : NetDataRepo.newInstance().getSearchListData(params).toBlocking().first().body().data.getList()) {
            if (id.equals(n.getId())) {
                return Integer.parseInt(n.getSharecount());
            }
        }
        // No search result carries the id, so there is no count to return.
        throw new AssertionError("no " + id);
    }

    /** WeChat's answer to a share, in the SDK's own Intent form, as WeChat sends it to the app's entry screen. */
    static Intent weChatAnswer(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // The error code is the only field set; the entry screen's reaction depends on it.
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle, and the intent carries them as extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The extras added after the bundle form the envelope that arrives with an incoming
        // message. The content string, SDK version and sender package used here also go into the
        // last extra.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
    }

    /** A Weibo app on the device that takes shares. */
    static void installWeibo() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.sina.weibo";
        info.activityInfo.name = "com.sina.weibo.ComposerActivity";
        // The resolve info is tied to a plain-text SEND intent addressed to the Weibo package, so
        // only a query for that kind of intent finds the composer.
        Intent share = new Intent(Intent.ACTION_SEND).setPackage("com.sina.weibo").setType("text/plain");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(share, info);
    }

    @Test
    public void articleSharedToWeChatIsCountedAndWeChatsAnswerClosesItsScreen() {
        Ui.logout();
        // The count is read before sharing, since the test data may already hold shares.
        int before = shares("快递业旺季运力调查", "112");
        ArticleDetailActivity a = ArticleDetailTest.openArticle("112", "");
        waitText(a, "陈记者");
        click(a, "分享");
        clickDialog("微信");
        // The count request runs asynchronously, so the test polls until the server shows exactly
        // one more share.
        TestServer.waitFor(() -> shares("快递业旺季运力调查", "112") == before + 1);

        WXEntryActivity entry = Ui.open(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK));
        // A success answer makes the entry screen finish at once.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void articleSharedToWeiboGetsWeibosAnswer() {
        Ui.logout();
        // Without this registration the Weibo share fails, as the gallery test shows.
        installWeibo();
        ArticleDetailActivity a = ArticleDetailTest.openArticle("113", "");
        waitText(a, "赵敏");
        click(a, "分享");
        clickDialog("微博");
        // The share leaves as a started-for-result intent addressed to the Weibo package. Its text
        // begins with the title, a space, and the article's h5 URL on the test server.
        ShadowActivity.IntentForResult sent = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", sent.intent.getPackage());
        assertTrue(sent.intent.getStringExtra(Intent.EXTRA_TEXT).startsWith("白酒行业库存压力待解 " + TestServer.get().baseUrl() + "api/home/article_h5/113"));
        // Returning RESULT_OK for that intent leads the screen to show the success toast once the
        // looper runs.
        Shadows.shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** The screens that started a request to the Weibo app while the action ran. */
    private static List<Context> weiboStarters(Runnable action) {
        List<Context> starters = new ArrayList<>();
        // A monitor returning null lets each start proceed normally while it still sees every
        // started intent and the Context that started it.
        Instrumentation.ActivityMonitor monitor = new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Context who, Intent intent, Bundle options) {
                if ("com.sina.weibo".equals(intent.getPackage())) starters.add(who);
                return null;
            }
        };
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.addMonitor(monitor);
        try {
            action.run();
        } finally {
            // Removing the monitor in finally means it stops watching even when the action throws.
            instrumentation.removeMonitor(monitor);
        }
        return starters;
    }

    @Test
    public void weiboShareStartsFromItsOwnScreenAfterAnotherArticleClosed() {
        Ui.logout();
        installWeibo();
        ArticleDetailActivity a = ArticleDetailTest.openArticle("113", "");
        waitText(a, "赵敏");
        ArticleDetailActivity.start(RuntimeEnvironment.getApplication(), "112", "");
        // A second article screen is taken through its whole lifecycle to destroyed before the
        // first screen shares. The first screen's Weibo share must therefore not depend on
        // anything the closed one set up or tore down.
        Robolectric.buildActivity(ArticleDetailActivity.class, Ui.started(ArticleDetailActivity.class))
                .setup().pause().stop().destroy();
        List<Context> starters = weiboStarters(() -> {
            click(a, "分享");
            clickDialog("微博");
        });
        // Only the still-open first screen may appear as the starter, exactly once.
        assertEquals(Collections.singletonList(a), starters);
    }

    @Test
    public void galleryShareIsCountedAndWithoutWeiboTheShareFails() {
        Ui.logout();
        int before = shares("港口的一天", "302");
        ImageDetailActivity.start(RuntimeEnvironment.getApplication(), "302", "图说｜港口的一天");
        ImageDetailActivity a = next(ImageDetailActivity.class);
        waitText(a, "清晨的码头");
        click(a, "分享");
        clickDialog("朋友圈");
        // The friends' circle share is counted like the chat share: exactly one more on the
        // server.
        TestServer.waitFor(() -> shares("港口的一天", "302") == before + 1);
        ShadowLooper.idleMainLooper();
        click(a, "分享");
        clickDialog("微博");
        ShadowLooper.idleMainLooper();
        // No Weibo app is registered in this test, so choosing it ends in the share-error toast.
        assertEquals("分享异常", ShadowToast.getTextOfLatestToast());
    }

    /** The system's permission screen answers the app's request for storage. */
    static void answerStorage(Activity a, boolean allow) {
        ShadowActivity.IntentForResult request = Shadows.shadowOf(a).getNextStartedActivityForResult();
        // The app's storage request shows up as a started-for-result intent with the
        // request-permissions action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.getAction());
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (allow) {
            // The permission is granted only when the answer allows it, so a later permission
            // check agrees with the result delivered below.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        }
        // The reply carries parallel arrays, one result per requested permission name.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, storage)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        Shadows.shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void posterIsSavedToTheGalleryOnlyOnceStorageIsAllowed() {
        Ui.logout();
        // The poster file is named after the article title with a .JPEG suffix, in the public
        // pictures folder.
        File poster = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "港口吞吐量创新高.JPEG");
        ArticleDetailActivity a = ArticleDetailTest.openArticle("121", "");
        waitText(a, "陈记者");
        click(a, "分享");
        clickDialog("保存图片");
        answerStorage(a, false);
        // A denied request saves nothing.
        assertFalse(poster.exists());

        click(a, "分享");
        clickDialog("保存图片");
        answerStorage(a, true);
        // Once storage is allowed, the same steps save the file and show the saved toast.
        assertTrue(poster.exists());
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topicPageSavesItsPoster() {
        Ui.logout();
        // Storage is granted up front, so no permission round trip happens in this test.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DetailScreensTest.openSearchResult("出海报告", "专题｜2026中国企业出海报告");
        HuoDongDetailActivity a = next(HuoDongDetailActivity.class);
        waitText(a, "光伏企业出海提速");
        // The poster image must have loaded into its view before saving, so the test waits for the
        // drawable.
        TestServer.waitFor(() -> ((android.widget.ImageView) a.findViewById(com.mitano.businessspeed.R.id.iv_share_cache_img)).getDrawable() != null);
        a.findViewById(com.mitano.businessspeed.R.id.fl_right).performClick();
        clickDialog("保存图片");
        // This file is named after the topic title, again with a .JPEG suffix.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "专题｜2026中国企业出海报告.JPEG").exists());
    }
}
