/*
 * Checks ChuJiaoKeChengDetailActivity as it is reached from a hall group. A voice course gets a
 * web detail tab, a catalogue and recommendations, while other types start on the catalogue. The
 * tests also check that the web page carries the session cookie when signed in, that failed list
 * pages are asked for again, and that an activity started without its item closes. Courses are
 * opened through HallListTest.openGroup and a tap, so the detail receives the same Intent the list
 * sends.
 */
package com.mitano.businessspeed.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.mitano.businessspeed.Pages;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.net.url.API;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.activity.ChuJiaoKeChengDetailActivity;
import com.mitano.businessspeed.module.activity.HallListActivity;
import com.mitano.businessspeed.module.fragment.ChuJiaoDetailFragment;
import com.mitano.businessspeed.module.fragment.KeChengMuLuFragment;
import com.mitano.businessspeed.module.fragment.XiangGuanTuiJianFragment;
import com.mitano.businessspeed.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The course detail (ChuJiaoKeChengDetailActivity) with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    /** Opens a course the way its group list does, by tapping it. */
    private ChuJiaoKeChengDetailActivity openCourse(String groupId, String type, String title, String course) {
        // Reuses the group opener from HallListTest, which calls TestServer.get() itself before
        // opening the list.
        HallListActivity list = HallListTest.openGroup(groupId, type, title);
        Ui.waitText(list, course);
        Ui.click(list, course);
        // The activity is opened with the Intent the tap produced rather than a hand-built one, so
        // its extras are exactly those HallListActivity puts there.
        return Ui.open(ChuJiaoKeChengDetailActivity.class, Ui.next());
    }

    @Test
    public void audioCourseShowsHeaderTabsAndItsCatalogue() {
        ChuJiaoKeChengDetailActivity detail = openCourse("22", "voice", "音频课", "品牌营销十二讲");
        View screen = detail.getWindow().getDecorView();
        assertEquals("品牌营销十二讲", detail.<android.widget.TextView>findViewById(R.id.tv_title).getText().toString());
        assertEquals("2026年11月02日", detail.<android.widget.TextView>findViewById(R.id.tv_des).getText().toString());
        // A voice course has three tabs; compare the two-tab case in
        // otherCoursesStartOnTheCatalogueAndRecommendTheirGroup.
        assertEquals("详情\n目录\n相关推荐\n", TestServer.texts(detail.findViewById(R.id.tab_layout)));
        WebView page = Ui.fragment(detail, ChuJiaoDetailFragment.class).findViewById(R.id.web_view);
        // The detail tab is a WebView whose last loaded URL must be the API base URL followed by
        // the course's parlour_h5 path.
        assertEquals(API.getBaseUrl() + "/api/home/parlour_h5/33", Shadows.shadowOf(page).getLastLoadedUrl());

        Ui.click(detail.findViewById(R.id.tab_layout), "目录");
        Ui.waitText(screen, "第2讲 渠道与定价");
        Ui.click(screen, "第1讲 品牌从0到1");
        Intent article = Ui.next();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // Catalogue rows open ArticleDetailActivity with the row's news id under key_news_id.
        assertEquals("1003", article.getStringExtra("key_news_id"));

        Ui.click(detail.findViewById(R.id.tab_layout), "相关推荐");
        Ui.waitText(screen, "企业面面观｜一家家族企业的三十年");
    }

    @Test
    public void signedInCourseDetailCarriesTheSessionCookie() {
        // Logging in first means the user's session id exists before the detail page loads.
        User user = Ui.login("13900000101");
        ChuJiaoKeChengDetailActivity detail = openCourse("22", "voice", "音频课", "家族企业传承谈");
        String url = API.getBaseUrl() + "/api/home/parlour_h5/34";
        WebView page = Ui.fragment(detail, ChuJiaoDetailFragment.class).findViewById(R.id.web_view);
        assertEquals(url, Shadows.shadowOf(page).getLastLoadedUrl());
        // The cookie must be set for the very URL the WebView loaded, and it must read session=
        // followed by the user's session id.
        assertEquals("session=" + user.getUser_session_id(), CookieManager.getInstance().getCookie(url));
    }

    @Test
    public void otherCoursesStartOnTheCatalogueAndRecommendTheirGroup() {
        ChuJiaoKeChengDetailActivity detail = openCourse("21", "video", "视频课", "财务报表入门");
        View screen = detail.getWindow().getDecorView();
        // Non-voice courses have no 详情 tab, so the catalogue is the first tab and its rows appear
        // without a click.
        assertEquals("目录\n相关推荐\n", TestServer.texts(detail.findViewById(R.id.tab_layout)));
        Ui.waitText(screen, "第2课 利润表精读");

        Ui.click(detail.findViewById(R.id.tab_layout), "相关推荐");
        Ui.waitText(screen, "贝果视频｜走进智能工厂");
        String shown = TestServer.texts(screen);
        // After switching to 相关推荐, the catalogue rows must no longer be among the shown texts, so
        // the tab content is replaced rather than stacked.
        assertTrue(shown, !shown.contains("第2课 利润表精读"));
        Ui.click(screen, "贝果视频｜走进智能工厂");
        Intent article = Ui.started(ArticleDetailActivity.class);
        assertEquals("202", article.getStringExtra("key_news_id"));
        // A recommended item passes both its id and its image URL on to the article screen.
        assertEquals("https://img.speednews.example/a202.jpg", article.getStringExtra("key_news_img"));
    }

    @Test
    public void aCataloguePageThatFailedIsAskedForAgain() {
        TestServer.get();
        Pages pages = new Pages("/api/home/parlour_list", "list", Pages.NEWS);
        ChuJiaoKeChengDetailActivity detail = openCourse("21", "video", "视频课", "财务报表入门");
        View catalogue = Ui.fragment(detail, KeChengMuLuFragment.class);
        pages.failThenLoadAgain(catalogue.findViewById(R.id.recycler_view), catalogue.findViewById(R.id.refresh_layout), "文章20");
    }

    @Test
    public void recommendationsLoadTheirNextPageAndAskForAFailedOneAgain() {
        TestServer.get();
        Pages pages = new Pages("/api/home/related_parlour_recommend", "list", Pages.NEWS);
        ChuJiaoKeChengDetailActivity detail = openCourse("21", "video", "视频课", "财务报表入门");
        Ui.click(detail.findViewById(R.id.tab_layout), "相关推荐");
        View related = Ui.fragment(detail, XiangGuanTuiJianFragment.class);
        pages.failThenLoadAgain(related.findViewById(R.id.recycler_view), related.findViewById(R.id.refresh_layout), "文章20");
    }

    @Test
    public void courseStartedWithoutItsItemCloses() {
        TestServer.get();
        ChuJiaoKeChengDetailActivity detail = Ui.open(ChuJiaoKeChengDetailActivity.class, new Intent());
        // With no item extra, the activity finishes itself at once instead of showing an empty
        // course.
        assertTrue(detail.isFinishing());
    }
}
