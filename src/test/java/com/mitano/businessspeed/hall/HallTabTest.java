/*
 * Walks hall tab 2 through its banner and all three sub-tabs in one test. The banner opens an
 * article, 品牌课厅 replaces the course groups, 商城 shows a WebView with a 返回首页 control, and 触角课厅
 * brings the groups back. The visibility of tv_webview_back is checked at each step, and the test
 * expects it to be visible only on 商城.
 */
package com.mitano.businessspeed.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.main.home.hall.HallFragment;
import com.mitano.businessspeed.module.main.home.hall.HallPageBrandNewFragment;
import com.mitano.businessspeed.module.main.home.hall.HallPageMallFragment;
import com.mitano.businessspeed.module.main.home.hall.HallPageTentaclesFragment;
import com.mitano.businessspeed.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The hall tab (客厅): its banner and its three sub-tabs. */
@RunWith(RobolectricTestRunner.class)
public class HallTabTest {

    @Test
    public void hallTabSwitchesBetweenCoursesBrandsAndMall() {
        TestServer.get();
        MainActivity main = Ui.mainOnTab(2);
        View hall = Ui.fragment(main, HallFragment.class);
        Ui.waitText(hall, "财务报表入门");
        // The banner image is looked up only after waitFor sees it, since it is not yet there when
        // the fragment's first text shows.
        TestServer.waitFor(() -> hall.findViewById(R.id.normal_banner_image) != null);
        hall.findViewById(R.id.normal_banner_image).performClick();
        Intent ad = Ui.next();
        assertEquals(ArticleDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("1005", ad.getStringExtra("key_news_id"));
        View back = hall.findViewById(R.id.tv_webview_back);
        assertEquals(View.GONE, back.getVisibility());

        Ui.click(hall, "品牌课厅");
        View brands = Ui.fragment(main, HallPageBrandNewFragment.class);
        Ui.waitText(brands, "品牌课厅｜国货出海");
        // Switching to 品牌课厅 removes the groups fragment rather than hiding it, so looking it up
        // returns null.
        assertNull(Ui.fragment(main, HallPageTentaclesFragment.class));

        Ui.click(hall, "商城");
        assertEquals(View.VISIBLE, back.getVisibility());
        WebView mall = Ui.fragment(main, HallPageMallFragment.class).findViewById(R.id.web_view);
        String shop = "https://mall.example/wscshop/showcase/homepage?kdt_id=00000000";
        assertEquals(shop, Shadows.shadowOf(mall).getLastLoadedUrl());
        // Navigating the mall elsewhere first proves that 返回首页 really reloads the shop page,
        // rather than the URL simply never having changed.
        mall.loadUrl("https://mall.example/goods/1");
        Ui.click(hall, "返回首页");
        assertEquals(shop, Shadows.shadowOf(mall).getLastLoadedUrl());

        Ui.click(hall, "触角课厅");
        assertEquals(View.GONE, back.getVisibility());
        // Coming back puts the groups fragment in place again, and its course text shows once
        // more.
        assertNotNull(Ui.fragment(main, HallPageTentaclesFragment.class));
        assertTrue(TestServer.texts(hall).contains("财务报表入门"));
    }
}
