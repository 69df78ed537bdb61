/*
 * Each test starts logged out with a fresh LoginActivity. It drives the screen by setting field
 * text directly and clicking, then compares the latest Robolectric toast with the expected
 * message. Where a request must not happen, the test asserts that the server holds no SMS code for
 * the number. WeChat and bind-screen cases build their activities from Intents instead of going
 * through the login screen.
 */
package com.mitano.businessspeed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.domain.ThreePartiesLoginResponse;
import com.mitano.businessspeed.module.activity.BindMobilePhoneActivity;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.server.StandInServer;
import com.mitano.businessspeed.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The checks and refusals that the login paths rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    private StandInServer server;
    private LoginActivity login;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Logging out each time lets the null current-user checks rely on the test's own steps
        // only.
        Ui.logout();
        login = Ui.open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Idling runs the posted work that shows the toast. If the click shows none, this returns an
     * earlier test step's toast, not null.
     */
    private String clickAndToast(int id) {
        login.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Sets the text without key events, so only what the click handlers read is tested.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void emptyOrShortNumberAndEmptyCodeAreRefusedBeforeAnyRequest() {
        assertEquals("请输入手机号码", clickAndToast(R.id.tv_get_code));
        // Ten digits with surrounding spaces: both buttons refuse it as an invalid number.
        type(R.id.et_phone, " 1390000003 ");
        assertEquals("手机号不合法", clickAndToast(R.id.tv_get_code));
        assertEquals("手机号不合法", clickAndToast(R.id.tv_login));
        type(R.id.et_phone, "13900000031");
        assertEquals("请输入验证码", clickAndToast(R.id.tv_login));
        // No code stored for either number shows that no SMS request reached the server, and the
        // enabled button shows that no countdown started.
        assertNull(server.lastCode("13900000031"));
        assertNull(server.lastCode("1390000003"));
        assertTrue(login.findViewById(R.id.tv_get_code).isEnabled());
    }

    @Test
    public void wrongCodeLogsNobodyIn() {
        type(R.id.et_phone, "13900000032");
        login.findViewById(R.id.tv_get_code).performClick();
        // The SMS request completes off the main thread, so this polls for the success toast for
        // up to 20 s.
        TestServer.waitFor(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a six-digit code sure to differ from the one the server sent.
        String wrong = server.lastCode("13900000032").equals("000000") ? "000001" : "000000";
        type(R.id.et_psw, wrong);
        // Clearing the toasts means the wait below sees only the toast for the login reply, not
        // the earlier success one.
        ShadowToast.reset();
        login.findViewById(R.id.tv_login).performClick();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // A failed login leaves the screen open and stores no user.
        assertFalse(login.isFinishing());
        assertNull(UserManager.get().getCurrentUser());
    }

    @Test
    public void weChatAnswersOtherThanGrantShowTheirToast() {
        // Codes and expected toasts are paired by index.
        int[] codes = {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED};
        String[] toasts = {"用户取消授权登录", "用户拒绝授权登录"};
        for (int i = 0; i < codes.length; i++) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = codes[i];
            // Each answer reaches the app by opening WXEntryActivity with the Intent
            // WeChatPart.answer builds for it.
            Activity entry = Ui.open(WXEntryActivity.class, WeChatPart.answer(WXEntryActivity.class, "YOUR_WX_APP_ID", resp));
            ShadowLooper.idleMainLooper();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // The entry screen closes itself after the toast, for both refusals.
            assertTrue(entry.isFinishing());
        }
        assertNull(UserManager.get().getCurrentUser());
    }

    @Test
    public void missingWeiboAppShowsItsToast() {
        // no Weibo app on this device
        assertEquals("授权异常", clickAndToast(R.id.v_wb_login));
        // Nothing was started for the failed Weibo authorisation.
        assertNull(Ui.next());
    }

    @Test
    public void bindScreenWantsTheCodeBeforeTheNumberLength() {
        // a new WeChat account, as WXEntryActivity hands it on
        ThreePartiesLoginResponse data = NetDataRepo.newInstance().toWatchLogin("wxrule1").toBlocking().first().body().data;
        data.setType("watch");
        // Started from the application context; Ui.next takes the Intent that start sent, so the
        // bind screen is built from it.
        BindMobilePhoneActivity.start(RuntimeEnvironment.getApplication(), data);
        Activity bind = Ui.open(BindMobilePhoneActivity.class, Ui.next());
        ((EditText) bind.findViewById(R.id.et_phone)).setText("139");
        // With a short number and no code, the code toast comes first, which shows that the code
        // is checked before the number's length.
        bind.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_psw)).setText("123456");
        bind.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Once a code is filled in, the same short number is refused for its length.
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the bind screen.
        assertFalse(bind.isFinishing());
    }
}
