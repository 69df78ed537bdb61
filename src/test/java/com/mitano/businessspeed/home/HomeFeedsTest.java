/*
 * Robolectric tests that drive the home tab of MainActivity. Each test opens a column through
 * column(), waits for that column's rows from TestServer, and then taps rows, tiles, banners or
 * the ad. It checks the Intent that Ui.next returns, mostly through assertOpened, which compares
 * the target class and one string extra. Refresh and load-more are driven by scrolling the list's
 * grandparent view to its top or bottom and then pulling the refresh layout down (false) or up
 * (true). The last three tests pass the paging checks to Pages, built on the article list path
 * with the list key.
 */
package com.mitano.businessspeed.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitano.businessspeed.Pages;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.common.Constants;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.activity.ArticleListActivity;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.HuoDongDetailActivity;
import com.mitano.businessspeed.module.activity.ImageDetailActivity;
import com.mitano.businessspeed.module.activity.WriterColumnActivity;
import com.mitano.businessspeed.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/** The pages of the home tab's columns, reached by tapping their column tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedsTest {
    /**
     * The activity opened in setUp. column() reads its tab layout and pager.
     * refusedZhuanLanReplyShowsNoError replaces it with a new instance opened after its server
     * answer is installed.
     */
    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        Ui.reset();
        mMain = Ui.open(MainActivity.class, new Intent());
        // column() casts and dereferences the pager's adapter, so it needs a non-null adapter.
        // Waiting here keeps every test from failing with a NullPointerException before the tabs
        // are built.
        TestServer.waitFor(() -> ((ViewPager) mMain.findViewById(R.id.view_pager)).getAdapter() != null);
    }

    /** Taps the column tab and returns the view of the page it shows. */
    private View column(String title) {
        // Clicking the tab by its title moves the pager, so the current item read below is the
        // tapped column and not the one shown before.
        Ui.click(mMain.findViewById(R.id.tab_layout), title);
        ViewPager pager = mMain.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Pulls the 首页 page down from its top for a refresh. */
    private static void refresh(View page) {
        ((View) page.findViewById(R.id.rv_xinwen).getParent().getParent()).scrollTo(0, 0);
        // Two seconds of idle time let the scroll to the top settle before the gesture. The false
        // flag then pulls down from the top, which every test here uses for a refresh.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Gesture.pull(page.findViewById(R.id.refresh_layout), false);
    }

    /**
     * The intent comes from Ui.next. If nothing was started, getComponent is called on null and
     * the test ends with a NullPointerException rather than an assertion message.
     */
    private static void assertOpened(Class<?> screen, String key, String value) {
        Intent intent = Ui.next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void homeFeedShowsItsSectionsAndLoadsTheNextPage() {
        View page = column("首页");
        Ui.waitText(page, "数据中心能耗治理新规");
        Ui.waitText(page, "置顶");
        // Each contains check below looks for texts joined by newlines, so it pins a title to the
        // text shown right after it, for example the pinned report followed by its 置顶 tag.
        String shown = TestServer.texts(page);
        assertTrue(shown.contains("一季度消费数据回暖 零售企业加快转型\n关闭\n"));        // ticker
        assertTrue(shown.contains("深度报告：县域商业的新机会（会员专享）\n置顶\n"));       // 置顶
        assertTrue(shown.contains("芯片产业链加速国产替代\n科技\n"));                      // 经营数据
        assertTrue(shown.contains("楼市新政后首月成交观察\n"));                            // 经营焦点
        assertNotNull(((ImageView) page.findViewById(R.id.iv_guanggao)).getDrawable());   // 广告
        // The load-more row must be absent before the gesture, so the wait after the gesture
        // proves that the gesture fetched it.
        assertNull(Ui.find(page, "小微企业数字化服务调查"));

        ((View) page.findViewById(R.id.rv_xinwen).getParent().getParent()).scrollTo(0, 1000000);
        // A very large offset takes the list's scroll container to its end. The true flag then
        // pulls up for the next page.
        Gesture.pull(page.findViewById(R.id.refresh_layout), true);
        Ui.waitText(page, "小微企业数字化服务调查");
        Ui.click(page, "小微企业数字化服务调查");
        // A row opens ArticleDetailActivity with its id in key_news_id; this row carries 124.
        assertOpened(ArticleDetailActivity.class, "key_news_id", "124");
    }

    @Test
    public void refreshGoesBackToTheFirstPage() {
        View page = column("首页");
        Ui.waitText(page, "数据中心能耗治理新规");
        View scroll = (View) page.findViewById(R.id.rv_xinwen).getParent().getParent();
        scroll.scrollTo(0, 1000000);
        Gesture.pull(page.findViewById(R.id.refresh_layout), true);
        Ui.waitText(page, "小微企业数字化服务调查");
        // With the second page shown, the test returns to the top and pulls down. The second-page
        // row must disappear while the first-page row stays, which shows that a refresh starts
        // over from the first page and does not append.
        scroll.scrollTo(0, 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Gesture.pull(page.findViewById(R.id.refresh_layout), false);
        TestServer.waitFor(() -> Ui.find(page, "小微企业数字化服务调查") == null);
        assertNotNull(Ui.find(page, "数据中心能耗治理新规"));
    }

    @Test
    public void tickerBannerAndAdOpenTheirTargets() {
        View page = column("首页");
        // The banner image view exists only after the banner data arrives, so the test waits for
        // it before clicking.
        TestServer.waitFor(() -> page.findViewById(R.id.normal_banner_image) != null);
        page.findViewById(R.id.normal_banner_image).performClick();
        assertOpened(ArticleDetailActivity.class, "key_news_id", "101");
        page.findViewById(R.id.iv_guanggao).performClick();
        // The ad opens BrowserActivity with its link in extra_url, while the banner opens an
        // article.
        assertOpened(BrowserActivity.class, "extra_url", "https://partner.speednews.example/ad2");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        page.findViewById(R.id.tv_top_text).performClick();
        assertOpened(ArticleDetailActivity.class, "key_news_id", "103");
    }

    @Test
    public void otherColumnShowsItsBannerAndArticles() {
        View page = column("等深线");
        Ui.waitText(page, "等深线｜老字号品牌的年轻化实验");
        TestServer.waitFor(() -> page.findViewById(R.id.normal_banner_image) != null);
        // The other column also shows a banner, and it must be visible, not just present in the
        // view tree.
        assertTrue(page.findViewById(R.id.normal_banner_image).isShown());
        Ui.click(page, "等深线｜老字号品牌的年轻化实验");
        assertOpened(ArticleDetailActivity.class, "key_news_id", "117");
    }

    @Test
    public void shortPageLeavesLoadMoreOff() {
        View page = column("等深线");
        Ui.waitText(page, "等深线｜老字号品牌的年轻化实验");
        // This column's first load is short. Pulling up must leave the footer at its idle text and
        // never switch it to the loading text, so no next-page request is started.
        Gesture.pull(page.findViewById(R.id.refresh_layout), true);
        assertNotNull(Ui.find(page, "上拉加载更多"));
        assertNull(Ui.find(page, "正在加载..."));
    }

    @Test
    public void zhuanLanShowsWritersInPagesAndOpensAWriter() {
        View page = column("专栏");
        // The test waits for the writers' pager indicator to read 1/1 before using the list.
        Ui.waitText(page, "1/1");
        Ui.waitText(page, "专栏｜创业者最容易忽视的三件事");
        Ui.click(page, "周舟");
        Intent intent = Ui.next();
        assertEquals(WriterColumnActivity.class.getName(), intent.getComponent().getClassName());
        // The writer's id travels as a string under Constants.KEY_ID.
        assertEquals("2", intent.getStringExtra(Constants.KEY_ID));
        // The default passed here is true, so the check fails when the extra is missing as well as
        // when it is true.
        assertFalse(intent.getBooleanExtra(Constants.KEY_WRITERCOLUMN_MESSAGE, true));
    }

    @Test
    public void zhuanTiOpensLinksInTheBrowserAndTopicsOnTheirPage() {
        View page = column("专题");
        Ui.waitText(page, "专题｜年度商业人物评选");
        Ui.click(page, "专题｜年度商业人物评选");
        assertOpened(BrowserActivity.class, "extra_url", "https://www.speednews.example/zt/402");
        // The second topic goes to HuoDongDetailActivity rather than the browser, and only its
        // class is checked.
        Ui.click(page, "专题｜2026中国企业出海报告");
        assertEquals(HuoDongDetailActivity.class.getName(), Ui.nextClass());
    }

    @Test
    public void shiPinShowsHeadlineGridAndListAndTheSixTiles() {
        View page = column("视频");
        Ui.waitText(page, "贝果视频｜走进智能工厂");
        Ui.waitText(page, "企业面面观｜一家家族企业的三十年");
        TextView headline = page.findViewById(R.id.tv_jujiao);
        // The headline view is filled after the data arrives, so the test waits for its exact text
        // before clicking it.
        TestServer.waitFor(() -> "第一眼｜年终经济数据解读".equals(headline.getText().toString()));
        headline.performClick();
        assertOpened(ArticleDetailActivity.class, "key_news_id", "201");
        // tiles and ids are parallel arrays: tile i must open ArticleListActivity with ids[i] as
        // key_id. For example, v_diyiyan_layout opens key_id 9 and v_qiye_layout opens 13.
        int[] tiles = {R.id.v_diyiyan_layout, R.id.v_beiguo_layout, R.id.v_baozhi_layout,
                R.id.v_jianzhi_layout, R.id.v_diaochaju_layout, R.id.v_qiye_layout};
        String[] ids = {"9", "10013", "10041", "11", "10", "13"};
        for (int i = 0; i < tiles.length; i++) {
            page.findViewById(tiles[i]).performClick();
            // Queued main-thread work runs after each click, so that click's intent is read before
            // the next tile is tapped.
            ShadowLooper.idleMainLooper();
            assertOpened(ArticleListActivity.class, "key_id", ids[i]);
        }
    }

    @Test
    public void tuShuoOpensTheImageArticle() {
        View page = column("图说");
        Ui.waitText(page, "图说｜港口的一天");
        Ui.click(page, "图说｜港口的一天");
        // Image articles use the DETAIL_ID extra, not key_news_id.
        assertOpened(ImageDetailActivity.class, "DETAIL_ID", "302");
    }

    @Test
    public void tuiGuangShowsItsThreeListsAndTheirMoreLists() {
        View page = column("推广");
        Ui.waitText(page, "成功案例｜一家茶饮品牌的数字化营销");
        Ui.waitText(page, "会议｜2026商业创新大会");
        Ui.waitText(page, "推广资讯｜年度供应链峰会报名开启");
        // The two more links open ArticleListActivity with their own key_id values, 16 and 15.
        page.findViewById(R.id.tv_huiyi_other).performClick();
        assertOpened(ArticleListActivity.class, "key_id", "16");
        page.findViewById(R.id.tv_anli_other).performClick();
        assertOpened(ArticleListActivity.class, "key_id", "15");
    }

    @Test
    public void tickerOpensTheNoticeOfTheLatestRefresh() {
        View page = column("首页");
        Ui.waitText(page, "一季度消费数据回暖 零售企业加快转型");
        // The answer for the recommend path is replaced before the refresh. After the refresh the
        // notice list holds only id 901.
        TestServer.answer("/api/home/recommend_home",
                TestServer.reply("{\"notice_list\":[{\"id\":\"901\",\"title\":\"刷新后的通知\",\"type\":\"article\"}]}"));
        refresh(page);
        Ui.waitText(page, "刷新后的通知");
        // The ticker must open the notice from the latest refresh and not the one from the first
        // load.
        page.findViewById(R.id.tv_top_text).performClick();
        assertOpened(ArticleDetailActivity.class, "key_news_id", "901");
    }

    @Test
    public void refusedZhuanLanReplyShowsNoError() {
        // Stores the time the server answered, in milliseconds, and stays 0 until then.
        AtomicLong answered = new AtomicLong();
        // The answer is a refusal with code 1 and null data.
        TestServer.answer("/api/columnist/index", start -> {
            answered.set(System.currentTimeMillis());
            return "{\"code\":1,\"msg\":\"x\",\"data\":null}";
        });
        ShadowToast.reset();
        // A fresh MainActivity is opened so that its column requests meet the answer installed
        // above.
        mMain = Ui.open(MainActivity.class, new Intent());
        TestServer.waitFor(() -> ((ViewPager) mMain.findViewById(R.id.view_pager)).getAdapter() != null);
        View page = column("专栏");
        // && binds tighter than ||. The wait ends when a toast appears, or once the server has
        // answered and more than 1000 ms have passed. Checking answered for a value above 0 keeps
        // the wait going until the answer exists.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                || answered.get() > 0 && System.currentTimeMillis() - answered.get() > 1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(Ui.find(page, "专栏｜创业者最容易忽视的三件事"));
    }

    @Test
    public void tuShuoAsksAgainForAPageThatFailed() {
        // Pages takes the article list path, the list key and Pages.NEWS. The row text 文章20 is
        // what failThenLoadAgain is given to wait for.
        Pages pages = new Pages("/api/home/article_list", "list", Pages.NEWS);
        View page = column("图说");
        pages.failThenLoadAgain(page.findViewById(R.id.v_tushuo_list), page.findViewById(R.id.mRefreshLayout), "文章20");
    }

    @Test
    public void tuShuoKeepsItsRowsWhenALaterPageHasNoList() {
        Pages pages = new Pages("/api/home/article_list", "list", Pages.NEWS);
        View page = column("图说");
        pages.nextPageWithoutList(page.findViewById(R.id.v_tushuo_list), page.findViewById(R.id.mRefreshLayout));
    }

    @Test
    public void shiPinAsksAgainForAPageThatFailed() {
        Pages pages = new Pages("/api/home/article_list", "list", Pages.NEWS);
        View page = column("视频");
        RecyclerView list = page.findViewById(R.id.v_buttom_list);
        // The bottom list must hold its 20 rows before the scroll to the end, so that the gesture
        // inside failThenLoadAgain starts from a loaded list.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 20);
        ((View) list.getParent().getParent()).scrollTo(0, 1000000);
        pages.failThenLoadAgain(list, page.findViewById(R.id.mRefreshLayout), "文章20");
    }
}
