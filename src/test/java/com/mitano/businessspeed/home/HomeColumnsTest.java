/*
 * Checks the home tab's columns and the column chooser. When logged out, the seven static columns
 * each map to their own fragment class, and the header buttons open login, the chooser and search.
 * A session the server no longer knows logs the user out, and a chosen column is saved to the
 * server and shown after the static ones. An empty saved list changes nothing, and the chooser
 * keeps the static columns and needs a login to save.
 */
package com.mitano.businessspeed.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mitano.businessspeed.App;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.domain.MyColumntData;
import com.mitano.businessspeed.module.activity.AllClassifyActivity;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.activity.SearchActivity;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.main.home.homepage.HomeOtherFragment;
import com.mitano.businessspeed.module.main.home.homepage.HomePagerFragment;
import com.mitano.businessspeed.module.main.home.homepage.HomeShiPinFragment;
import com.mitano.businessspeed.module.main.home.homepage.HomeTuShuoFragment;
import com.mitano.businessspeed.module.main.home.homepage.HomeTuiguangFragment;
import com.mitano.businessspeed.module.main.home.homepage.HomeZhuanLanFragment;
import com.mitano.businessspeed.module.main.home.homepage.HomeZhuanTiFragment;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab's column tabs (HomeFragment) and the column chooser (AllClassifyActivity). */
@RunWith(RobolectricTestRunner.class)
public class HomeColumnsTest {
    /**
     * The seven static tab labels, each followed by the newline that TestServer.texts puts after
     * every text; tests append a chosen column's label to this.
     */
    private static final String STATIC = "首页\n专栏\n专题\n视频\n图说\n推广\n等深线\n";

    @Before
    public void setUp() throws Exception {
        Ui.reset();
    }

    private static MainActivity main(Intent intent) {
        MainActivity main = Ui.open(MainActivity.class, intent);
        // Returns only after the pager has an adapter, so callers read tabs that are already
        // there.
        TestServer.waitFor(() -> ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null);
        return main;
    }

    private static String tabs(MainActivity main) {
        return TestServer.texts(main.findViewById(R.id.tab_layout));
    }

    @Test
    public void loggedOutShowsStaticColumnsEachOnItsPage() {
        MainActivity main = main(new Intent());
        assertEquals(STATIC, tabs(main));
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        List<Class<?>> classes = new ArrayList<>();
        // getItem is called for every position to collect each page's fragment class in tab order.
        for (int i = 0; i < pages.getCount(); i++) classes.add(pages.getItem(i).getClass());
        assertEquals(Arrays.asList(HomePagerFragment.class, HomeZhuanLanFragment.class, HomeZhuanTiFragment.class,
                HomeShiPinFragment.class, HomeTuShuoFragment.class, HomeTuiguangFragment.class, HomeOtherFragment.class), classes);
        Ui.click(main.findViewById(R.id.tab_layout), "等深线");
        // 等深线 is the seventh label, so its page index is 6.
        assertEquals(6, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void headerOpensLoginForMessagesThenChooserAndSearch() {
        MainActivity main = main(new Intent());
        View root = main.getWindow().getDecorView();
        // While logged out, 消息 leads to LoginActivity rather than to messages.
        Ui.click(root, "消息");
        assertEquals(LoginActivity.class.getName(), Ui.nextClass());
        Ui.click(root, "分类");
        assertEquals(AllClassifyActivity.class.getName(), Ui.nextClass());
        Ui.click(root, "搜索");
        assertEquals(SearchActivity.class.getName(), Ui.nextClass());
    }

    @Test
    public void sessionTheServerNoLongerKnowsLogsOutAndReloadsColumns() {
        // A separate server issues the login. The base URL property points NetDataRepo at it for
        // the SMS code and the login; the server is then stopped, leaving a current user whose
        // session came from it.
        StandInServer earlier = StandInServer.start(0);
        System.setProperty("businessspeed.base_url", earlier.baseUrl());
        NetDataRepo.newInstance().getSmsCodeObservable("13800000004").toBlocking().first();
        User user = NetDataRepo.newInstance().getLoginObservable("13800000004", earlier.lastCode("13800000004"))
                .toBlocking().first().body().data;
        earlier.stop();
        UserManager.get().setCurrentUser(user);
        TestServer.get();
        // initOkGo runs after TestServer.get() so the app's network client is set up again before
        // MainActivity loads. The test expects this server not to recognise the session, so
        // opening MainActivity clears the current user and shows only the static tabs.
        App.getInstance().initOkGo();

        MainActivity main = main(new Intent());
        assertNull(UserManager.get().getCurrentUser());
        assertEquals(STATIC, tabs(main));
    }

    @Test
    public void chosenColumnIsSavedAndShownOnTheHomeTab() {
        Ui.login("13800000004");
        MainActivity main = main(new Intent());
        // Before anything is chosen, a logged-in user sees just the static tabs.
        assertEquals(STATIC, tabs(main));
        Ui.click(main, "分类");
        AllClassifyActivity chooser = Ui.open(AllClassifyActivity.class, Ui.next());
        View unselected = chooser.findViewById(R.id.rv_un_select);
        Ui.waitText(unselected, "财经");
        Ui.click(unselected, "财经");
        // A tapped unselected column moves into the selected list, and the wait confirms this
        // before saving.
        Ui.waitText(chooser.findViewById(R.id.rv_select), "财经");
        Ui.click(chooser.findViewById(R.id.title_bar), "保存");
        // Saving finishes the chooser, and the test waits for that before reading what the server
        // stored.
        TestServer.waitFor(chooser::isFinishing);

        List<String> saved = new ArrayList<>();
        for (MyColumntData.ColumnData c : NetDataRepo.newInstance().getMyColumnData().toBlocking().first().body().data.getList()) {
            saved.add(c.getColumn_id());
        }
        // The list read back from the server holds eight column ids, in this order.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8"), saved);
        // After saving, the chooser starts MainActivity; opening that Intent shows 财经 after the
        // static tabs.
        Intent back = Ui.next();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(STATIC + "财经\n", tabs(main(back)));
    }

    @Test
    public void emptySavedColumnListStillShowsTheStaticColumns() {
        Ui.login();
        // Saving an empty string clears the saved list. The tabs still come out as STATIC, so the
        // static columns do not depend on that list.
        NetDataRepo.newInstance().saveMyClassify("").toBlocking().first();
        assertTrue(NetDataRepo.newInstance().getMyColumnData().toBlocking().first().body().data.getList().isEmpty());
        assertEquals(STATIC, tabs(main(new Intent())));
    }

    @Test
    public void staticColumnsCannotBeRemovedAndSavingNeedsLogin() {
        // No Ui.login call comes first here, so nobody is signed in when saving.
        AllClassifyActivity chooser = Robolectric.buildActivity(AllClassifyActivity.class).setup().get();
        View selected = chooser.findViewById(R.id.rv_select);
        Ui.waitText(selected, "首页");
        Ui.click(selected, "首页");
        Ui.click(chooser.findViewById(R.id.rv_un_select), "科技");
        // Tapping 首页 in the selected list removes nothing, and 科技 is appended after the static
        // columns.
        assertEquals(STATIC + "科技\n", TestServer.texts(selected));
        Ui.click(chooser.findViewById(R.id.title_bar), "保存");
        // Saving while logged out sends the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), Ui.nextClass());
    }
}
