/*
 * Drives hall screens that the tabs never open, by calling their own start or newInstance. These
 * are HallPageBrandFragment and the HuoDongListActivity its 更多 opens, the comment list
 * PingLunFragment with paging and likes, ChuJiaoMuLuActivity, the two tabs of
 * AudioCourseDetailActivity, and IndustryReportActivity. Fragments go through show, which hosts
 * them in a bare FragmentActivity.
 */
package com.mitano.businessspeed.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitano.businessspeed.Pages;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.activity.AudioCourseDetailActivity;
import com.mitano.businessspeed.module.activity.ChuJiaoMuLuActivity;
import com.mitano.businessspeed.module.activity.HuoDongDetailActivity;
import com.mitano.businessspeed.module.activity.HuoDongListActivity;
import com.mitano.businessspeed.module.activity.IndustryReportActivity;
import com.mitano.businessspeed.module.fragment.AudioCourseDetailFragment;
import com.mitano.businessspeed.module.fragment.AudioCourseDirectoryFragment;
import com.mitano.businessspeed.module.fragment.PingLunFragment;
import com.mitano.businessspeed.module.main.home.hall.HallPageBrandFragment;
import com.mitano.businessspeed.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Hall screens that no tab reaches, each started through its own start or newInstance. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedHallScreensTest {

    /**
     * Hosts a fragment in a freshly set-up FragmentActivity, so it can be tested without the
     * screen that would normally hold it.
     */
    private View show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so getView below already returns the inflated
        // view; with a plain commit the transaction would still be pending and getView would
        // return null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void brandGroupsOpenTheirEventList() {
        TestServer.get();
        View groups = show(HallPageBrandFragment.newInstance());
        Ui.waitText(groups, "品牌故事");
        Ui.click(groups, "更多");
        Activity host = (Activity) groups.getContext();
        Intent more = Ui.next();
        // The brand group's 更多 carries its id under HUODONG_ID, the same extra that
        // eventListKeepsItsRowsWhenALaterPageHasNoList passes by hand.
        assertEquals("10001", more.getStringExtra("HUODONG_ID"));

        HuoDongListActivity events = Ui.open(HuoDongListActivity.class, more);
        View screen = events.getWindow().getDecorView();
        Ui.waitText(screen, "品牌课厅｜老字号焕新");
        ((RecyclerView) events.findViewById(R.id.recycler_view)).scrollToPosition(2);
        // The wait comes after the scroll, so the row at position 2 has been brought into view
        // before its text is looked for.
        Ui.waitText(screen, "品牌课厅｜直播电商方法论");
        Ui.click(screen, "品牌课厅｜直播电商方法论");
        // A linked event opens the browser with its URL, while the unlinked one below goes to
        // HuoDongDetailActivity, just as on the brand sub-tab.
        assertEquals("https://brand.speednews.example/live", Ui.next().getStringExtra("extra_url"));
        Ui.click(screen, "品牌课厅｜国货出海");
        assertEquals(HuoDongDetailActivity.class.getName(), Ui.next().getComponent().getClassName());
    }

    @Test
    public void eventListKeepsItsRowsWhenALaterPageHasNoList() {
        TestServer.get();
        Pages pages = new Pages("/api/home/parlour_brand_more", "list", Pages.NEWS);
        HuoDongListActivity events = Ui.open(HuoDongListActivity.class,
                new Intent().putExtra("HUODONG_ID", "10001"));
        // Uses the same brand paging path as BrandHallTest, here to check that a later page
        // lacking its list field leaves the rows already loaded in place.
        pages.nextPageWithoutList(events.findViewById(R.id.recycler_view), events.findViewById(R.id.refresh_layout));
    }

    @Test
    public void aCommentPageThatFailedIsAskedForAgain() {
        TestServer.get();
        // Comment template in which %1$d is the item number, so item 20 has content 评论20, the text
        // failThenLoadAgain waits for.
        Pages pages = new Pages("/api/home/comment_list", "list", "{\"id\":\"c%1$d\",\"content\":\"评论%1$d\","
                + "\"created\":\"2026-01-01 10:00:00\",\"star\":\"0\",\"user\":{\"id\":\"9\",\"nickname\":\"读者\",\"avatar\":\"\"}}");
        View comments = show(PingLunFragment.newInstance("31", "video"));
        pages.failThenLoadAgain(comments.findViewById(R.id.recycler_view), comments.findViewById(R.id.refresh_layout), "评论20");
    }

    @Test
    public void catalogueScreenListsTheCourseArticles() {
        TestServer.get();
        Activity host = Ui.host();
        ChuJiaoMuLuActivity.start(host, "31");
        ChuJiaoMuLuActivity catalogue = Ui.open(ChuJiaoMuLuActivity.class, Ui.next());
        View screen = catalogue.getWindow().getDecorView();
        Ui.waitText(screen, "第2课 利润表精读");
        Ui.click(screen, "第1课 认识财务报表");
        Intent article = Ui.next();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // Catalogue rows open ArticleDetailActivity with the article id under key_news_id.
        assertEquals("1001", article.getStringExtra("key_news_id"));
    }

    @Test
    public void audioCourseAndReportScreensShowTheirTabsAndGrid() {
        TestServer.get();
        Activity host = Ui.host();
        AudioCourseDetailActivity.start(host);
        AudioCourseDetailActivity audio = Ui.open(AudioCourseDetailActivity.class, Ui.next());
        TextView detail = audio.findViewById(R.id.tv_detail);
        TextView directory = audio.findViewById(R.id.tv_directory);
        // The selected tab's label is white. Detail starts selected with its fragment attached;
        // clicking the directory label swaps the fragment and moves the white colour to the
        // directory label.
        assertEquals(audio.getResources().getColor(R.color.white), detail.getCurrentTextColor());
        assertTrue(Ui.fragment(audio, AudioCourseDetailFragment.class) != null);
        directory.performClick();
        assertTrue(Ui.fragment(audio, AudioCourseDetailFragment.class) == null);
        assertTrue(Ui.fragment(audio, AudioCourseDirectoryFragment.class) != null);
        assertEquals(audio.getResources().getColor(R.color.white), directory.getCurrentTextColor());

        IndustryReportActivity.start(host);
        IndustryReportActivity reports = Ui.open(IndustryReportActivity.class, Ui.next());
        assertTrue(Ui.texts(reports).startsWith("返回\n行业报告\n"));
        // The report screen shows its header, but its list stays empty with zero adapter items.
        assertEquals(0, ((RecyclerView) reports.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void courseCommentsListAndTakeALike() {
        // Login comes first so that the like request is made for a user.
        Ui.login("13900000102");
        View comments = show(PingLunFragment.newInstance("31", "video"));
        Ui.waitText(comments, "课程很实用。");
        String shown = TestServer.texts(comments);
        assertTrue(shown, shown.contains("王读者\n1\n课程很实用。\n"));
        // Clicking the like count text sends the like, and waitFor then waits for the 点赞成功 toast.
        Ui.click(comments, "1");
        TestServer.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second fragment loads the comments again. The count now reading 2 shows that the like
        // was kept by the server, not only drawn in the first fragment.
        View again = show(PingLunFragment.newInstance("31", "video"));
        Ui.waitText(again, "课程很实用。");
        assertTrue(TestServer.texts(again).contains("王读者\n2\n课程很实用。\n"));
    }
}
