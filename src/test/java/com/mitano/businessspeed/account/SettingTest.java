/*
 * Covers the settings screen: logging out from the Mine tab, and opening the three information
 * pages. setUp logs out and saves the privacy agreement as accepted before each test. The logout
 * test checks the effect from three sides: the server no longer sees a session, the main screen is
 * restarted with a cleared task, and a fresh Mine tab no longer shows the user.
 */
package com.mitano.businessspeed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.component.account.UserPersistence;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.activity.SettingActivity;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        Ui.logout();
        UserPersistence.savePrivacyAgreement(true);
    }

    /**
     * Opens the main screen and switches to its tab labelled 我的, where the settings entry and the
     * user's name appear.
     */
    private static MainActivity mineTab() {
        MainActivity main = Ui.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Ui.click(main, "我的");
        return main;
    }

    @Test
    public void logoutLeavesMineTabLoggedOutAndRequestsWithoutSession() {
        Ui.login("13900000041");
        MainActivity main = mineTab();
        // Waits for the logged-in nickname, so that the logout below starts from a loaded tab.
        TestServer.waitFor(() -> Ui.texts(main).contains("用户0041"));
        main.findViewById(R.id.v_shezhi).performClick();
        Activity setting = Ui.next(SettingActivity.class);

        setting.findViewById(R.id.tv_logout).performClick();
        assertTrue(setting.isFinishing());
        // After logout, requests go without a session, and the server answers with an empty
        // nickname.
        assertEquals("", NetDataRepo.newInstance().getMineData().toBlocking().first().body().data.getUserow().getNickname());
        Intent back = Ui.started(MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK makes the main screen replace every screen opened before the
        // logout.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity fresh = mineTab();
        // A Mine tab opened while logged out starts the login screen.
        Ui.started(LoginActivity.class);
        assertTrue(!Ui.texts(fresh).contains("用户0041"));
    }

    @Test
    public void aboutPrivacyAndAgreementOpenTheirPages() throws Exception {
        Activity setting = Ui.open(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        int[] ids = {R.id.v_about_layout, R.id.v_privacy_layout, R.id.v_agreement_layout};
        String[] pages = {"关于我们", "隐私协议", "用户服务协议"};
        for (int i = 0; i < ids.length; i++) {
            setting.findViewById(ids[i]).performClick();
            String url = Ui.started(BrowserActivity.class).getStringExtra("extra_url");
            // Each page's URL is fetched for real, and its content must contain the page's title.
            try (InputStream in = new URL(url).openStream()) {
                // The delimiter \A makes the Scanner return the whole stream as one token.
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(pages[i]));
            }
        }
    }
}
