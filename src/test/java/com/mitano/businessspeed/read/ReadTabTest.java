package com.mitano.businessspeed.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.ReadDetailActivity;
import com.mitano.businessspeed.module.activity.ReadListActivity;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.main.home.ReadFragment;
import com.mitano.businessspeed.module.main.home.homepage.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicLong;

/** The read tab (阅读) of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ReadTabTest {

    /**
     * Waiting for an edition label guarantees the list data has loaded before the caller reads or
     * clicks it.
     */
    private View readTab(MainActivity main) {
        View read = Ui.fragment(main, ReadFragment.class);
        Ui.waitText(read.findViewById(R.id.recyclerview), "第2601期");
        return read;
    }

    @Test
    public void readTabShowsCategoriesAndOpensAnEdition() {
        TestServer.get();
        MainActivity main = Ui.mainOnTab(1);
        View read = readTab(main);

        // The row lists all four categories in this order, including 等深线.
        assertEquals("中国经营报\n商学院\n家族企业\n等深线\n", TestServer.texts(read.findViewById(R.id.classify_recyclerview)));
        String list = TestServer.texts(read.findViewById(R.id.recyclerview));
        // The list starts with the paper's block: its heading, 更多, then the first edition with its
        // buttons, followed by the next category.
        assertTrue(list, list.startsWith("中国经营报\n更多\n第2601期\n阅读\n订阅\n商学院\n"));
        // 等深线 appears in the row but has no block in the list.
        assertFalse(list, list.contains("等深线"));

        Ui.click(read.findViewById(R.id.recyclerview), "阅读");
        Intent edition = Ui.next();
        assertEquals(ReadDetailActivity.class.getName(), edition.getComponent().getClassName());
        assertEquals("701", edition.getStringExtra("READ_DETAIL_ID"));
    }

    @Test
    public void bannerOfPosition15OpensItsNewspaper() {
        TestServer.get();
        MainActivity main = Ui.mainOnTab(1);
        View read = readTab(main);
        // The banner loads separately; clicking before it exists would throw on a null view.
        TestServer.waitFor(() -> read.findViewById(R.id.normal_banner_image) != null);
        read.findViewById(R.id.normal_banner_image).performClick();
        Intent edition = Ui.next();
        assertEquals(ReadDetailActivity.class.getName(), edition.getComponent().getClassName());
        assertEquals("701", edition.getStringExtra("READ_DETAIL_ID"));
    }

    @Test
    public void deepLineCategorySwitchesToItsHomeColumn() {
        TestServer.get();
        MainActivity main = Ui.mainOnTab(1);
        View read = readTab(main);
        // the home tab's columns come with their own request: the event can select 等深线 once they are there
        TestServer.waitFor(() -> ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null);
        Ui.click(read.findViewById(R.id.classify_recyclerview), "等深线");

        // After the switch, the read fragment is gone and the home fragment is shown in its place.
        assertNull(Ui.fragment(main, ReadFragment.class));
        View home = Ui.fragment(main, HomeFragment.class);
        // The chosen column's label is drawn in #FF3E47, which marks it as selected.
        assertEquals(Color.parseColor("#FF3E47"), Ui.find(home, "等深线").getCurrentTextColor());
        // The switch happens inside MainActivity, so no new activity is started.
        assertNull(Ui.next());
    }

    @Test
    public void subscribeAndMoreButtonsGoToShopsAndCategoryLists() {
        TestServer.get();
        MainActivity main = Ui.mainOnTab(1);
        View read = readTab(main);
        View list = read.findViewById(R.id.recyclerview);

        // 订阅 of an edition without its own link: the paper's shop
        Ui.click(list, "订阅");
        Intent shop = Ui.next();
        assertEquals(BrowserActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://store-one.example/goods/detail?", shop.getStringExtra("extra_url"));

        // The tab-wide subscribe button opens the same shop as the edition's button and also
        // passes a page title.
        Ui.click(read, "报刊订阅");
        shop = Ui.next();
        assertEquals("https://store-one.example/goods/detail?", shop.getStringExtra("extra_url"));
        assertEquals("经营报订阅", shop.getStringExtra("extra_title"));

        // Both 更多 in the list and 更多阅读 on the tab open the category list for 10001.
        Ui.click(list, "更多");
        Intent more = Ui.next();
        assertEquals(ReadListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("10001", more.getStringExtra("READ_ID"));

        Ui.click(read, "更多阅读");
        assertEquals("10001", Ui.next().getStringExtra("READ_ID"));
    }

    @Test
    public void refusedCategoryReplyShowsNoError() {
        TestServer.get();
        AtomicLong answered = new AtomicLong();
        // Replaces the category endpoint's reply with a refusal (code 1, null data) and records
        // when it was sent.
        TestServer.answer("/api/home/read_cat_list", start -> {
            answered.set(System.currentTimeMillis());
            return "{\"code\":1,\"msg\":\"x\",\"data\":null}";
        });
        MainActivity main = Ui.mainOnTab(1);
        // Waits until a toast shows or a full second has passed since the reply, so the no-toast
        // check is not made before the app had time to show one.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                || answered.get() > 0 && System.currentTimeMillis() - answered.get() > 1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        // With no categories, the list shows no text at all.
        assertEquals("", TestServer.texts(Ui.fragment(main, ReadFragment.class).findViewById(R.id.recyclerview)));
    }
}
