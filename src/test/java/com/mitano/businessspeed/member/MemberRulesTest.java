/*
 * Tests the refusals that the membership flow depends on. Each test starts logged out and ends
 * with the main looper idled. payAnswer opens WXPayEntryActivity with a PayResp carrying a chosen
 * errCode, delivered through WeChatPart.answer. buyScreen opens BuyMembersActivity and waits for
 * the plans. The checks cover a successful pay answer that makes no member without a paid order,
 * the toasts for a cancelled or failed payment, a buy tap with no plan chosen or with plans that
 * failed to load, cancelling the members-only dialog, and the logged-out membership page.
 */
package com.mitano.businessspeed.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.account.WeChatPart;
import com.mitano.businessspeed.module.activity.BuyMembersActivity;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The purchase check and the refusals the membership jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MemberRulesTest {

    @Before
    public void setUp() {
        Ui.logout();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only errCode is set on the response. The entry activity is returned so callers can check
     * that it finished.
     */
    private static Activity payAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Activity entry = Ui.open(WXPayEntryActivity.class, WeChatPart.answer(WXPayEntryActivity.class, "YOUR_WX_APP_ID", resp));
        ShadowLooper.idleMainLooper();
        return entry;
    }

    private static Activity buyScreen() {
        BuyMembersActivity.start(RuntimeEnvironment.getApplication());
        Activity buy = Ui.open(BuyMembersActivity.class, Ui.next());
        // The plans are loaded once 金卡月卡 is shown.
        TestServer.waitFor(() -> Ui.texts(buy).contains("金卡月卡"));
        return buy;
    }

    @Test
    public void payAnswerWithoutPaidOrderMakesNoMember() {
        Ui.login("13900000061");
        Activity members = MembersTest.myMembers();
        payAnswer(BaseResp.ErrCode.ERR_OK);
        // An ERR_OK answer alone leaves the card at 普卡 未开通, and the server still reports the user
        // as not a member.
        TestServer.waitFor(() -> Ui.texts(members).contains("普卡\n未开通"));
        assertFalse(NetDataRepo.newInstance().getMineData().toBlocking().first().body().data.getUserow().isIs_vip());
    }

    @Test
    public void payCancelledOrFailedShowsToastAndLeavesBuyScreenOpen() {
        Ui.login("13900000062");
        Activity buy = buyScreen();
        assertTrue(payAnswer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        // A cancelled payment shows its own message.
        assertEquals("用户取消授支付", ShadowToast.getTextOfLatestToast());
        assertTrue(payAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing());
        // Other errors show their code; ERR_AUTH_DENIED is -4.
        assertEquals("错误码：-4", ShadowToast.getTextOfLatestToast());
        // Toasts are reset so the count below covers only the ERR_COMM answer, which must show no
        // toast at all.
        ShadowToast.reset();
        assertTrue(payAnswer(BaseResp.ErrCode.ERR_COMM).isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
        // Each answer finishes only its entry activity, and the buy screen stays open.
        assertFalse(buy.isFinishing());
    }

    @Test
    public void buyingWithoutChoosingAPlanIsRefused() {
        WeChatPart.install();
        Ui.login("13900000063");
        Activity buy = buyScreen();
        buy.findViewById(R.id.tv_kaitong).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        // The refused buy tap must send no request to WeChat.
        assertNull(WeChatPart.nextRequest());
    }

    @Test
    public void buyingWhenThePlansFailedToLoadIsRefused() {
        Ui.login("13900000064");
        // A null answer on the product path makes the plan load fail, so no plan can be chosen and
        // the buy tap is refused with the same toast.
        TestServer.answer("/api/home/product", (String) null);
        BuyMembersActivity.start(RuntimeEnvironment.getApplication());
        Activity buy = Ui.open(BuyMembersActivity.class, Ui.next());
        Ui.waitOffline();
        Ui.tap(buy.findViewById(R.id.tv_kaitong));
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingTheMembersOnlyDialogClosesTheArticle() {
        Activity article = MembersTest.openArticle(MembersTest.VIP_ARTICLE);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.click(dialog.getWindow().getDecorView(), "取消");
        assertFalse(dialog.isShowing());
        // Cancelling the dialog also finishes the article behind it.
        assertTrue(article.isFinishing());
    }

    @Test
    public void membershipPageSendsALoggedOutUserToLogInAndCloses() {
        Activity members = MembersTest.myMembers();
        Ui.started(LoginActivity.class);
        // A logged-out user is sent to LoginActivity, and the membership page finishes.
        assertTrue(members.isFinishing());
    }
}
