/*
 * Covers ReadListActivity, the grid of editions for one reading category. Every test opens
 * category "10001" through openCategory, which waits until the category row has loaded. The tests
 * then act on the edition grid: opening an edition, switching to another category in place,
 * closing on the 等深线 category, and asking again for a page that failed.
 */
package com.mitano.businessspeed.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitano.businessspeed.Pages;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.module.activity.ReadDetailActivity;
import com.mitano.businessspeed.module.activity.ReadListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category reading grid (ReadListActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReadListTest {

    /**
     * The wait for 等深线 in the category row ensures the categories have loaded before any test
     * clicks in them.
     */
    private ReadListActivity openCategory(String id) {
        TestServer.get();
        Activity host = Ui.host();
        ReadListActivity.start(host, id);
        ReadListActivity list = Ui.open(ReadListActivity.class, Ui.next());
        Ui.waitText(list.findViewById(R.id.classify_recyclerview), "等深线");
        return list;
    }

    @Test
    public void categoryGridShowsItsEditionsAndOpensOne() {
        ReadListActivity list = openCategory("10001");
        View grid = list.findViewById(R.id.recyclerview);
        Ui.waitText(grid, "第2601期");
        // The exact text proves this category has one edition, showing both its 阅读 and 订阅 buttons.
        assertEquals("第2601期\n阅读\n订阅\n", TestServer.texts(grid));
        // The banner arrives on its own, so the test waits for it rather than assuming it is
        // present with the grid.
        TestServer.waitFor(() -> list.findViewById(R.id.normal_banner_image) != null);

        Ui.click(grid, "阅读");
        Intent edition = Ui.next();
        assertEquals(ReadDetailActivity.class.getName(), edition.getComponent().getClassName());
        assertEquals("701", edition.getStringExtra("READ_DETAIL_ID"));
    }

    @Test
    public void categoryRowReloadsInPlaceAndMagazineButtonsGoToItsShop() {
        ReadListActivity list = openCategory("10001");
        View grid = list.findViewById(R.id.recyclerview);
        Ui.waitText(grid, "第2601期");

        Ui.click(list.findViewById(R.id.classify_recyclerview), "商学院");
        Ui.waitText(grid, "2026年12月刊");
        // the magazine hides its 阅读 button; 订阅 goes to its shop, as the edition has no link
        assertEquals("2026年12月刊\n订阅\n", TestServer.texts(grid));
        // No pending intent means switching category reloaded this grid instead of starting an
        // activity.
        assertTrue(Ui.next() == null);
        Ui.click(grid, "订阅");
        assertEquals("https://magazine-shop.example/homepage", Ui.next().getStringExtra("extra_url"));

        // The activity-level 订阅 opens a different shop URL from the magazine item's button in the
        // grid.
        Ui.click(list, "订阅");
        assertEquals("https://subscribe-shop.example/goods/detail?", Ui.next().getStringExtra("extra_url"));
    }

    @Test
    public void deepLineCategoryClosesTheGrid() {
        ReadListActivity list = openCategory("10001");
        Ui.click(list.findViewById(R.id.classify_recyclerview), "等深线");
        // Choosing 等深线 here finishes the activity instead of loading a grid for it.
        assertTrue(list.isFinishing());
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() {
        TestServer.get();
        // %1$d is replaced by each item's number, so item 7 gets id r7 and the label 第7期, which
        // lets the test name the last item of a page.
        Pages pages = new Pages("/api/home/read_list", "list",
                "{\"id\":\"r%1$d\",\"read_cat_id\":\"10001\",\"number_info\":\"第%1$d期\",\"article\":{\"id\":\"a%1$d\"}}");
        ReadListActivity list = openCategory("10001");
        RecyclerView grid = list.findViewById(R.id.recyclerview);
        // A full first page holds 20 items; the scroll that follows only means something once it
        // has loaded.
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 20);
        ((View) grid.getParent().getParent()).scrollTo(0, 1000000);
        // 第20期 is the last label of the first page, handed over with the grid and refresh layout
        // for the fail-then-retry check.
        pages.failThenLoadAgain(grid, list.findViewById(R.id.refresh_layout), "第20期");
    }
}
