package com.mitano.businessspeed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.domain.ThreePartiesLoginResponse;
import com.mitano.businessspeed.module.activity.BindMobilePhoneActivity;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.server.StandInServer;
import com.mitano.businessspeed.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    /**
     * Held so a test can read the verification code the server sent to a phone number.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        Ui.logout();
    }

    /** Clicks 微信登录 and plays WeChat: it grants the request with the given code. */
    private WXEntryActivity weChatGrants(String code) {
        LoginActivity login = Ui.open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.v_wx_login).performClick();
        Intent request = WeChatPart.nextRequest();
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        // The login asks WeChat for the user-info scope.
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The answer echoes the request's state, as WeChat returns it with the code.
        resp.state = req.state;
        // The answer is addressed to WXEntryActivity under the app id that the request named.
        return Ui.open(WXEntryActivity.class, WeChatPart.answer(WXEntryActivity.class, WeChatPart.appId(request), resp));
    }

    @Test
    public void weChatLoginOfNewAccountAsksForPhone() {
        WXEntryActivity entry = weChatGrants("wxnew1");
        TestServer.waitFor(entry::isFinishing);
        ThreePartiesLoginResponse data = (ThreePartiesLoginResponse) Ui.started(BindMobilePhoneActivity.class)
                .getSerializableExtra(BindMobilePhoneActivity.KEY_DATA);
        // A first login of this WeChat account is reported back, and no user is stored until a
        // phone is bound.
        assertTrue(data.isFirst());
        assertEquals("watch", data.getType());
        assertEquals(null, UserManager.get().getCurrentUser());
    }

    @Test
    public void bindPhoneAfterWeChatThenWeChatAloneLogsIn() {
        WXEntryActivity entry = weChatGrants("wxbind1");
        TestServer.waitFor(entry::isFinishing);
        BindMobilePhoneActivity bind = Ui.next(BindMobilePhoneActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000021");
        bind.findViewById(R.id.tv_get_code).performClick();
        // Waits until the server has issued the code for this number, so it can be typed in.
        TestServer.waitFor(() -> server.lastCode("13900000021") != null);
        ((EditText) bind.findViewById(R.id.et_psw)).setText(server.lastCode("13900000021"));
        bind.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitFor(bind::isFinishing);
        assertNotNull(UserManager.get().getCurrentUser().getUser_session_id());
        Intent main = Ui.started(MainActivity.class);
        // After binding, the main screen starts with a cleared task.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // the next WeChat login of this account needs no phone any more
        UserManager.get().clearUser();
        // The same code identifies the same account, which now has a phone bound.
        WXEntryActivity again = weChatGrants("wxbind1");
        TestServer.waitFor(again::isFinishing);
        // This time login goes straight to the main screen, with no binding step.
        Ui.started(MainActivity.class);
        User user = UserManager.get().getCurrentUser();
        assertEquals("微信用户", user.getNickname());
    }

    @Test
    public void weiboLoginOfNewAccountBindsPhoneThenSurvey() {
        // the Weibo app is on the device
        ComponentName weibo = new ComponentName(WBAPIFactory.WEIBO_PACKAGE, "com.sina.weibo.SSOActivity");
        // Registering an activity for Weibo's package, together with an authorize filter, makes
        // the SDK's authorize Intent resolve to an installed activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(weibo);
        IntentFilter filter = new IntentFilter(WBAPIFactory.ACTION_AUTHORIZE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(weibo, filter);
        LoginActivity login = Ui.open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.v_wb_login).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("YOUR_WEIBO_APP_KEY", asked.intent.getStringExtra("appKey"));
        // Takes the started authorize Intent off the started list, so later lookups see only what
        // follows the grant.
        Ui.next();

        // the Weibo app grants it
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "wb-token").putExtra("uid", "wbuid7"));
        // Waits for the login screen to start something after the server has answered the Weibo
        // grant.
        TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toBind = Ui.started(BindMobilePhoneActivity.class);
        ThreePartiesLoginResponse data = (ThreePartiesLoginResponse) toBind.getSerializableExtra(BindMobilePhoneActivity.KEY_DATA);
        assertEquals("weibo", data.getType());
        assertEquals("wbuid7", data.getOpenid());

        // binding a new phone number makes a new user, who is asked the survey first
        BindMobilePhoneActivity bind = Ui.open(BindMobilePhoneActivity.class, toBind);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000022");
        bind.findViewById(R.id.tv_get_code).performClick();
        TestServer.waitFor(() -> server.lastCode("13900000022") != null);
        ((EditText) bind.findViewById(R.id.et_psw)).setText(server.lastCode("13900000022"));
        bind.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitFor(bind::isFinishing);
        // A user created through Weibo gets the nickname this check expects.
        assertEquals("微博用户", UserManager.get().getCurrentUser().getNickname());
        // started last to first: the survey, over the main screen that cleared the task before it
        assertTrue(Ui.started(com.mitano.businessspeed.module.activity.BrowserActivity.class)
                .getStringExtra("extra_url").contains("qaskanswer"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, Ui.started(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
