/*
 * Tests the members-only article and the purchase flow end to end against TestServer. A 金卡 article
 * asks a non-member to join, sending a logged-out user to LoginActivity and a logged-in one to
 * MyMembersActivity, while the page fetched for it holds only the summary. The membership page
 * shows card state, benefits and renewal. Buying sends an unpaid order to WeChat, and only after
 * the test marks that order paid does the answer make the user a member who can read the full
 * text. openArticle, myMembers and VIP_ARTICLE are also used by MemberRulesTest.
 */
package com.mitano.businessspeed.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.account.WeChatPart;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.activity.BuyMembersActivity;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.activity.MyMembersActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.server.Orders;
import com.mitano.businessspeed.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    /** A 金卡 article in the server's data. */
    static final String VIP_ARTICLE = "110";

    @Before
    public void setUp() {
        // Every test starts logged out. The first test relies on this for its login redirect.
        Ui.logout();
    }

    /** Lets the debounced click listeners (butterknife, static) take clicks again. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    static Activity openArticle(String id) {
        // The article is started by id with an empty string as the last argument, and the recorded
        // intent is opened.
        ArticleDetailActivity.start(RuntimeEnvironment.getApplication(), id, "");
        Intent i = Ui.next();
        return Ui.open(ArticleDetailActivity.class, i);
    }

    /** The page that the article's WebView loaded, fetched with the cookies that the app set for it. */
    static String page(Activity article) throws IOException {
        // Uses the URL the WebView last loaded, so page() must be called after the article has
        // loaded it.
        String url = shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The WebView's cookies are sent along so the server sees the same login as the WebView.
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole body one token. An empty body makes next() throw
            // NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    static Activity myMembers() {
        MyMembersActivity.start(RuntimeEnvironment.getApplication());
        return Ui.open(MyMembersActivity.class, Ui.next());
    }

    @Test
    public void membersOnlyArticleAsksToJoinThenOpensLoginOrMembership() throws IOException {
        Activity article = openArticle(VIP_ARTICLE);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = TestServer.texts(dialog.getWindow().getDecorView());
        assertTrue(shown.contains("该文章为金卡专属,去开通？"));

        Ui.click(dialog.getWindow().getDecorView(), "去开通");
        // A logged-out tap on 去开通 opens login and keeps the dialog open.
        Ui.started(LoginActivity.class);
        assertTrue(dialog.isShowing());

        Ui.login("13900000051");
        // The same dialog tapped after login opens the membership page and closes.
        Ui.click(dialog.getWindow().getDecorView(), "去开通");
        Ui.started(MyMembersActivity.class);
        assertFalse(dialog.isShowing());

        // logged in but no member: the page still holds the summary alone
        String page = page(openArticle(VIP_ARTICLE));
        assertTrue(page.contains("该文章为金卡专属"));
        assertFalse(page.contains("县域商业正成为"));
    }

    @Test
    public void membershipPageShowsCardBenefitsAndRenewal() {
        Ui.login("13900000052");
        Activity members = myMembers();
        String shown = Ui.texts(members);
        assertTrue(shown, shown.contains("用户0052\n普卡\n未开通"));

        members.findViewById(R.id.v_julebu_layout).performClick();
        ShadowLooper.idleMainLooper();
        Dialog benefits = ShadowDialog.getLatestDialog();
        assertTrue(TestServer.texts(benefits.getWindow().getDecorView()).contains("金卡会员权益"));
        // The benefits dialog closes on its confirm button.
        benefits.findViewById(R.id.tv_confirm).performClick();
        assertFalse(benefits.isShowing());

        members.findViewById(R.id.tv_xufei).performClick();
        Ui.started(BuyMembersActivity.class);
    }

    @Test
    public void buyingSendsUnpaidOrderToWeChatAndPaidOneMakesMember() throws IOException {
        WeChatPart.install();
        Ui.login("13900000053");
        Activity members = myMembers();
        members.findViewById(R.id.tv_xufei).performClick();
        Activity buy = Ui.next(BuyMembersActivity.class);
        // The test waits until the 金卡季卡 plan is shown together with its price, 78.
        TestServer.waitFor(() -> Ui.texts(buy).contains("金卡季卡\n78"));
        Ui.click(buy, "金卡季卡");
        buy.findViewById(R.id.tv_kaitong).performClick();

        // WeChat gets the order
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent request = WeChatPart.nextRequest();
        PayReq req = new PayReq();
        // The PayReq is rebuilt from the request's extras so its fields can be checked.
        req.fromBundle(request.getExtras());
        assertEquals("Sign=WXPay", req.packageValue);
        // Sending the order alone does not make the user a member.
        assertFalse(NetDataRepo.newInstance().getMineData().toBlocking().first().body().data.getUserow().isIs_vip());

        // the order is paid (only a test can do that here; the stand-in's prepay id names its order)
        // and WeChat answers the app named in the request
        Orders.markOrderPaid(TestServer.get(), req.prepayId.substring("prepay_".length()));
        PayResp resp = new PayResp();
        resp.prepayId = req.prepayId;
        // The answer is addressed with the appId taken from the request.
        Activity entry = Ui.open(WXPayEntryActivity.class, WeChatPart.answer(WXPayEntryActivity.class, req.appId, resp));
        // the app registered one WeChat app id, to send with and to read the answer with
        assertEquals(1, new HashSet<>(WeChatPart.registeredAppIds()).size());
        assertTrue(entry.isFinishing());
        // The paid answer finishes both the entry activity and the buy screen.
        assertTrue(buy.isFinishing());
        // The membership page then shows 金卡 and an expiry.
        TestServer.waitFor(() -> Ui.texts(members).contains("用户0053\n金卡\n"));
        assertTrue(Ui.texts(members).contains("到期"));

        // a member reads the 金卡 article
        Activity article = openArticle(VIP_ARTICLE);
        TestServer.waitFor(() -> Ui.texts(article).contains("#县域#\n"));
        // A member sees no join dialog, whether none was created or one exists but is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        String page = page(article);
        assertTrue(page, page.contains("县域商业正成为消费增长的新引擎"));
        // The fetched page holds the full text and no longer the members-only notice.
        assertFalse(page.contains("该文章为金卡专属"));
    }
}
