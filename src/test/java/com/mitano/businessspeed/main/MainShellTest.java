/*
 * Tests the launch path and the main shell. They cover the splash countdown and skip, deep links
 * passed through the splash, the privacy dialog and what agreeing or declining saves, bottom-tab
 * switching, and fragment counts after recreation. shown() returns the visible fragment in
 * fragment_container, which is how the tab tests tell which tab is on screen. Started activities
 * are read back through Ui.next and Ui.nextClass, so a null result means nothing was started.
 */
package com.mitano.businessspeed.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.UserPersistence;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.main.home.MineFragment;
import com.mitano.businessspeed.module.main.home.ReadFragment;
import com.mitano.businessspeed.module.main.home.hall.HallFragment;
import com.mitano.businessspeed.module.main.home.hall.HallPageTentaclesFragment;
import com.mitano.businessspeed.module.main.home.homepage.HomeFragment;
import com.mitano.businessspeed.module.start.AdvertisementActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Start and main shell: splash, privacy consent, deep link, bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void setUp() throws Exception {
        Ui.reset();
    }

    private static MainActivity main(Intent intent) {
        return Ui.open(MainActivity.class, intent);
    }

    /**
     * Returns the first fragment in fragment_container that is not hidden, or null. Tabs keep
     * their fragments and hide them, so assertSame on the same instance works.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void splashShowsPlaceholderCountsDownAndOpensMain() {
        AdvertisementActivity splash = Ui.open(AdvertisementActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The image has a drawable right after opening, without any server wait.
        assertNotNull(((ImageView) splash.findViewById(R.id.iv_img)).getDrawable());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second the counter reads 4, and nothing has been started, so MainActivity must
        // open only when the count ends.
        assertEquals("4", ((TextView) splash.findViewById(R.id.tv_skip_time)).getText().toString());
        assertNull(Ui.next());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), Ui.nextClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipInTheLastSecondOpensMainOnlyOnce() {
        AdvertisementActivity splash = Ui.open(AdvertisementActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Four one-second steps bring the countdown to its last second before skip is tapped.
        for (int i = 0; i < 4; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(Ui.next());
        Ui.tap(splash.findViewById(R.id.ll_skip_lay));
        // Idling past the end of the countdown gives the timer a chance to open MainActivity a
        // second time. The final null check shows that it opened only once.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), Ui.nextClass());
        assertNull(Ui.next());
    }

    @Test
    public void deepLinkOpensTheArticleThroughTheSplash() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("baglefinancial://articledetail?id=101"));
        // The link scheme resolves to the splash, not to MainActivity.
        assertEquals(AdvertisementActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        AdvertisementActivity splash = Ui.open(AdvertisementActivity.class, link);
        splash.findViewById(R.id.ll_skip_lay).performClick();
        Intent toMain = Ui.next();
        // The splash passes the link's Uri on in the intent that starts MainActivity.
        assertEquals(link.getData(), toMain.getData());
        main(toMain);
        Intent article = Ui.next();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // MainActivity reads the id from the link's query, here 101, into key_news_id.
        assertEquals("101", article.getStringExtra("key_news_id"));
    }

    @Test
    public void linkOfAnotherSchemeOrHostOpensNoArticle() {
        // One link has the right host with another scheme, and the other has the right scheme with
        // another host. Neither may open an article.
        main(new Intent(Intent.ACTION_VIEW, Uri.parse("https://articledetail/?id=101")));
        main(new Intent(Intent.ACTION_VIEW, Uri.parse("baglefinancial://other?id=101")));
        assertNull(Ui.next());
    }

    @Test
    public void privacyAgreementIsAskedOnceAndSavedOnAgree() {
        main(new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String url = Shadows.shadowOf((android.webkit.WebView) dialog.findViewById(R.id.webView)).getLastLoadedUrl();
        // The dialog's WebView must load the agreement path; the URL is passed as the message so a
        // failure shows what was loaded.
        assertTrue(url, url.endsWith("/frontend/index/agreement_speed"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(UserPersistence.getPrivacyAgreement());
        main(new Intent());
        // No new dialog appears on the second open, so the latest dialog is still the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyDeclineAsksAgainThenAgreeSavesOrDeclineCloses() {
        MainActivity first = main(new Intent());
        // The first decline shows a second confirmation dialog instead of closing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Declining again finishes the activity and saves no agreement.
        confirm.findViewById(R.id.tv_cancel).performClick();
        assertTrue(first.isFinishing());
        assertFalse(UserPersistence.getPrivacyAgreement());

        MainActivity second = main(new Intent());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Confirming in the second dialog saves the agreement and keeps the activity open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(second.isFinishing());
        assertTrue(UserPersistence.getPrivacyAgreement());
    }

    @Test
    public void bottomTabsSwitchAndKeepFragmentsAndMineNeedsLogin() {
        MainActivity main = main(new Intent());
        Fragment home = shown(main);
        assertTrue(home instanceof HomeFragment);
        Ui.click(main, "阅读");
        assertTrue(shown(main) instanceof ReadFragment);
        Ui.click(main, "客厅");
        assertTrue(shown(main) instanceof HallFragment);
        Ui.click(main, "推荐");
        // Returning to 推荐 shows the very same HomeFragment instance, so switching tabs keeps
        // fragments instead of rebuilding them.
        assertSame(home, shown(main));

        Ui.click(main, "我的");
        // Without login, 我的 starts LoginActivity and leaves the home fragment on screen.
        assertEquals(LoginActivity.class.getName(), Ui.nextClass());
        assertSame(home, shown(main));
    }

    @Test
    public void recreatedMainKeepsOneFragmentOfEachAndShowsOneTab() {
        // The activity is built through an ActivityController so that it can be recreated below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        Ui.click(controller.get(), "客厅");
        // Recreating rebuilds the activity from saved state. Restored fragments added again on top
        // of newly created ones would raise a count above 1.
        MainActivity main = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        int[] counts = new int[3];
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) counts[0]++;
            if (f instanceof HallFragment) counts[1]++;
            if (f instanceof HallPageTentaclesFragment) counts[2]++;
            if (f.getId() == R.id.fragment_container && !f.isHidden()) shown++;
        }
        // The counts are compared as a string so that a failure shows all three at once.
        assertEquals("[1, 1, 1]", Arrays.toString(counts));
        assertEquals(1, shown);
    }

    @Test
    public void loggedInMineTabAndSelectPagr() {
        Ui.login("13800000004");
        MainActivity main = main(new Intent());
        Ui.click(main, "我的");
        assertTrue(shown(main) instanceof MineFragment);
        // When logged in, 我的 shows MineFragment in place and starts nothing.
        assertNull(Ui.next());
        // selectPagr switches tabs from code, and the looper is idled so the change is applied
        // before the check.
        main.selectPagr(MainActivity.INDEX_HALL);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof HallFragment);
    }

    @Test
    public void toDengShenXianEventSelectsTheColumnOnTheFirstTab() {
        MainActivity main = main(new Intent());
        // The test waits for the 等深线 tab text so that the column titles are loaded before the
        // event arrives.
        Ui.waitText(main.findViewById(R.id.view_pager).getRootView(), "等深线");
        Ui.click(main, "阅读");
        // The event is posted while 阅读 is shown. It must switch back to the home tab and move the
        // pager to item 6.
        EventBus.getDefault().post(new Event("to_dengshenxian"));
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(6, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
