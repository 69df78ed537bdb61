package com.mitano.businessspeed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.account.UserPersistence;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.activity.SettingActivity;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        UserManager.get().clearUser();
        UserPersistence.savePrivacyAgreement(true);
    }

    private static Intent next(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        Accounts.tap(main.getWindow().getDecorView(), "我的");
        return main;
    }

    @Test
    public void logoutLeavesMineTabLoggedOutAndRequestsWithoutSession() {
        Accounts.logIn(server, "13900000041");
        MainActivity main = mineTab();
        TestServer.waitFor(() -> TestServer.texts(main.getWindow().getDecorView()).contains("用户0041"));
        main.findViewById(R.id.v_shezhi).performClick();
        Activity setting = Robolectric.buildActivity(SettingActivity.class, next(main, SettingActivity.class)).setup().get();

        setting.findViewById(R.id.tv_logout).performClick();
        assertTrue(setting.isFinishing());
        assertEquals("", NetDataRepo.newInstance().getMineData().toBlocking().first().body().data.getUserow().getNickname());
        Intent back = next(setting, MainActivity.class);
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity fresh = mineTab();
        next(fresh, LoginActivity.class);
        assertTrue(!TestServer.texts(fresh.getWindow().getDecorView()).contains("用户0041"));
    }

    @Test
    public void aboutPrivacyAndAgreementOpenTheirPages() throws Exception {
        Activity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        int[] ids = {R.id.v_about_layout, R.id.v_privacy_layout, R.id.v_agreement_layout};
        String[] pages = {"关于我们", "隐私协议", "用户服务协议"};
        for (int i = 0; i < ids.length; i++) {
            setting.findViewById(ids[i]).performClick();
            String url = next(setting, BrowserActivity.class).getStringExtra("extra_url");
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(pages[i]));
            }
        }
    }
}
