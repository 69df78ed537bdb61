package com.mitano.businessspeed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.module.activity.AllClassifyActivity;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.server.StandInServer;
import com.mitano.businessspeed.utils.JsInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Held so the test can read, through lastCode, the verification code the server issued for a
     * phone number.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Starting logged out makes the login screen open in its plain state and keeps an earlier
        // test's session from satisfying the assertions.
        Ui.logout();
    }

    private LoginActivity open() {
        return Ui.open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void smsLoginSavesUserThenSurveyThenColumnChooser() throws Exception {
        LoginActivity login = open();
        TextView getCode = login.findViewById(R.id.tv_get_code);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000011");
        getCode.performClick();
        // Both conditions are awaited: the code must exist on the server, and the button must
        // already be disabled so its countdown text is set for the check below.
        TestServer.waitFor(() -> server.lastCode("13900000011") != null && !getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s后重新获取"));

        ((EditText) login.findViewById(R.id.et_psw)).setText(server.lastCode("13900000011"));
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishing marks the login request as answered and the user as stored.
        TestServer.waitFor(login::isFinishing);

        User user = UserManager.get().getCurrentUser();
        assertNotNull(user.getUser_session_id());
        // the next request carries the new session: the server knows who asks
        assertEquals("用户0011", NetDataRepo.newInstance().getMineData().toBlocking().first().body().data.getUserow().getNickname());

        // After login, the first started Intent is the survey page, which is identified by its URL
        // extra.
        Intent survey = Ui.next();
        assertTrue(survey.getStringExtra("extra_url").contains("qaskanswer"));
        BrowserActivity browser = Ui.open(BrowserActivity.class, survey);
        // the survey page calls the bridge when it is done
        ((JsInterface) shadowOf((android.webkit.WebView) browser.findViewById(R.id.web_view)).getJavascriptInterface("android")).NativeModel();
        TestServer.waitFor(browser::isFinishing);
        // The column chooser is started only after the browser has closed.
        assertEquals(AllClassifyActivity.class.getName(), Ui.next().getComponent().getClassName());
    }
}
