/*
 * Checks the 品牌课厅 sub-tab of the hall. It covers the list of brand items, which items open the
 * browser with a link and which open an event detail, and whether a failed page load is requested
 * again. Each test calls TestServer.get(), opens MainActivity on tab 2 and clicks the sub-tab
 * before reading its fragment.
 */
package com.mitano.businessspeed.hall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.mitano.businessspeed.Pages;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.HuoDongDetailActivity;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.main.home.hall.HallFragment;
import com.mitano.businessspeed.module.main.home.hall.HallPageBrandNewFragment;
import com.mitano.businessspeed.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The brand hall (品牌课厅) sub-tab. */
@RunWith(RobolectricTestRunner.class)
public class BrandHallTest {

    @Test
    public void brandListOpensLinksInTheBrowserAndOthersAsEvents() {
        TestServer.get();
        MainActivity main = Ui.mainOnTab(2);
        Ui.click(Ui.fragment(main, HallFragment.class), "品牌课厅");
        View brands = Ui.fragment(main, HallPageBrandNewFragment.class);
        Ui.waitText(brands, "品牌课厅｜直播电商方法论");
        // The regex removes everything before the first "品牌课厅｜", so only the rows are compared. ^
        // anchors to the start of the input and (?s) lets .*? cross newlines, so
        // "banner\n品牌课厅｜老字号焕新\n..." becomes "品牌课厅｜老字号焕新\n...".
        assertEquals("品牌课厅｜老字号焕新\n品牌课厅｜国货出海\n品牌课厅｜直播电商方法论\n",
                TestServer.texts(brands).replaceAll("(?s)^.*?(?=品牌课厅｜)", ""));

        Ui.click(brands, "品牌课厅｜直播电商方法论");
        Intent link = Ui.next();
        assertEquals(BrowserActivity.class.getName(), link.getComponent().getClassName());
        // An item with a link goes to BrowserActivity, with its URL under extra_url and its title
        // under extra_title.
        assertEquals("https://brand.speednews.example/live", link.getStringExtra("extra_url"));
        assertEquals("品牌课厅｜直播电商方法论", link.getStringExtra("extra_title"));

        Ui.click(brands, "品牌课厅｜国货出海");
        Intent event = Ui.next();
        assertEquals(HuoDongDetailActivity.class.getName(), event.getComponent().getClassName());
        // An item without a link goes to HuoDongDetailActivity instead, carrying the whole
        // NewsData under ITEM_DATA.
        assertEquals("1102", ((NewsData) event.getSerializableExtra("ITEM_DATA")).getId());
    }

    @Test
    public void aBrandPageThatFailedIsAskedForAgain() {
        TestServer.get();
        Pages pages = new Pages("/api/home/parlour_brand_more", "list", Pages.NEWS);
        MainActivity main = Ui.mainOnTab(2);
        Ui.click(Ui.fragment(main, HallFragment.class), "品牌课厅");
        View brands = Ui.fragment(main, HallPageBrandNewFragment.class);
        pages.failThenLoadAgain(brands.findViewById(R.id.recycler_view), brands.findViewById(R.id.refresh_layout), "文章20");
    }
}
