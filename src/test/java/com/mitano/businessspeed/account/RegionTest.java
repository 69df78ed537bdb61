/*
 * Walks the region picker from the profile's region row through a chain of SelectCityActivity
 * pages, one per level: country, province, city and district. Each page waits for its list from
 * the server before an entry is tapped. Before that, the test waits for the location lookup to
 * fail and checks that the location row stays empty and inert. After the last choice every page in
 * the chain must be finishing, and the profile must show the names joined together.
 */
package com.mitano.businessspeed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.module.activity.SelectCityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegionTest {

    @Before
    public void setUp() {
        Ui.logout();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the page's list, taps the name and returns the next page it opened, if any. */
    private static Activity choose(Activity page, String name) {
        TestServer.waitFor(() -> Ui.texts(page).contains(name + "\n"));
        Ui.click(page, name);
        Intent next = Ui.next();
        // A tap that starts nothing, as on the last level, yields null; otherwise the next level's
        // page is opened.
        return next == null ? null : Ui.open(SelectCityActivity.class, next);
    }

    @Test
    public void regionPickedThroughNestedPagesReachesProfile() {
        Ui.login("13900000081");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity info = ProfileTest.userInfo();
        Ui.tap(info.findViewById(R.id.v_diqu_layout));
        Activity first = Ui.open(SelectCityActivity.class, Ui.next());

        // AMap finds no location on this device: it answers with an error, which is logged,
        // and the location row offers nothing
        TestServer.waitFor(() -> {
            // Each poll advances the main looper by up to five seconds, so the location client's
            // delayed callback can arrive.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Location")) {
                if (item.msg.startsWith("errorCode")) {
                    return true;
                }
            }
            return false;
        });
        // With no location found, the address row stays empty.
        assertEquals("", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());
        first.findViewById(R.id.v_loc_layout).performClick();
        // Tapping the empty location row must not close the page.
        assertFalse(first.isFinishing());

        List<Activity> pages = new ArrayList<>();
        pages.add(first);
        // Each choice appends the next level's page, so the list ends as first, then country,
        // province and city pages; index 3 is the district page.
        for (String name : new String[]{"中国", "广东", "深圳"}) {
            pages.add(choose(pages.get(pages.size() - 1), name));
        }
        ViewGroup districts = pages.get(3).findViewById(R.id.recycler_view);
        // The district list must hold exactly these two entries, in this order.
        TestServer.waitFor(() -> TestServer.texts(districts).equals("南山\n福田\n"));
        // The district is the last level, so this tap opens no further page.
        choose(pages.get(3), "南山");
        for (Activity page : pages) {
            assertTrue(page.isFinishing());
        }
        // The chosen names reach the profile concatenated without separators.
        assertTrue(Ui.texts(info).contains("中国广东深圳南山"));
    }
}
