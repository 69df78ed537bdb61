package com.mitano.businessspeed.article;

import static com.mitano.businessspeed.Ui.click;
import static com.mitano.businessspeed.Ui.clickDialog;
import static com.mitano.businessspeed.Ui.next;
import static com.mitano.businessspeed.Ui.nextClass;
import static com.mitano.businessspeed.Ui.texts;
import static com.mitano.businessspeed.Ui.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    /** Runs what the test's last taps left queued (ButterKnife re-enables clicks there, for all screens). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Starts the screen through its own start method with the article id and image URL, then opens
     * the activity that the method launched.
     */
    static ArticleDetailActivity openArticle(String id, String img) {
        ArticleDetailActivity.start(RuntimeEnvironment.getApplication(), id, img);
        return next(ArticleDetailActivity.class);
    }

    /**
     * Returns the drawable resource the ImageView's drawable was created from, so icon state can
     * be compared with R.drawable ids.
     */
    static int icon(ArticleDetailActivity a, int id) {
        return Shadows.shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void articleShowsBodyKeywordsAuthorAdsRelatedAndComments() {
        Ui.logout();
        ArticleDetailActivity a = openArticle("101", "");
        waitText(a, "数据很有参考价值。");
        waitText(a, "芯片产业链加速国产替代");
        String shown = texts(a);
        // The body is a web page on the server, at api/home/article_h5/ followed by the article
        // id.
        assertEquals(TestServer.get().baseUrl() + "api/home/article_h5/101",
                Shadows.shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Keywords, author name, author title and the follow button appear in this order.
        assertTrue(shown, shown.contains("#消费#\n#零售#\n陈记者\n本报财经记者\n关注\n"));
        assertTrue(shown, shown.contains("零售转型是大势所趋。") && shown.contains("期待后续报道。"));
        // The ads load after the article, so their visibility is awaited rather than asserted at
        // once.
        TestServer.waitFor(() -> a.findViewById(R.id.iv_bottom_ad_img).isShown());
        TestServer.waitFor(() -> a.findViewById(R.id.iv_top_ad_img).isShown());
        // A plain article keeps the video area hidden.
        assertFalse(a.findViewById(R.id.v_video_layout).isShown());
        // the ads open what they point at: the top one a web page, the bottom one an article
        a.findViewById(R.id.iv_top_ad_img).performClick();
        assertEquals("https://partner.speednews.example/ad4",
                Ui.next().getStringExtra("extra_url"));
        a.findViewById(R.id.iv_bottom_ad_img).performClick();
        // The bottom ad opens article 801 through the key_news_id extra.
        assertEquals("801", Ui.next().getStringExtra("key_news_id"));
    }

    @Test
    public void videoArticlePlaysInThePlayerWithItsOverlayAdAndOnlyABottomAd() {
        Ui.logout();
        // Article 201 carries a video, which the player starts playing on its own.
        ArticleDetailActivity a = openArticle("201", "https://img.speednews.example/a201.jpg");
        StandardGSYVideoPlayer player = a.findViewById(R.id.video_view);
        TestServer.waitFor(() -> player.isPlaying());
        assertEquals("https://media.speednews.example/v/201.mp4", player.getUrl());
        assertTrue(a.findViewById(R.id.v_video_layout).isShown());
        assertTrue(a.findViewById(R.id.v_video_ad_layout).isShown());
        TestServer.waitFor(() -> a.findViewById(R.id.iv_bottom_ad_img).isShown());
        // A video article shows an overlay ad and a bottom ad, but no top ad.
        assertFalse(a.findViewById(R.id.iv_top_ad_img).isShown());
        // the overlay ad opens what it points at; its close button hides it
        a.findViewById(R.id.iv_video_ad).performClick();
        // The overlay ad opens another article screen.
        assertEquals("com.mitano.businessspeed.module.activity.ArticleDetailActivity", nextClass());
        a.findViewById(R.id.iv_video_ad_close).performClick();
        assertFalse(a.findViewById(R.id.v_video_ad_layout).isShown());
    }

    @Test
    public void loggedOutUserIsSentToLoginForEveryAction() {
        Ui.logout();
        ArticleDetailActivity a = openArticle("101", "");
        waitText(a, "本报财经记者");
        ((EditText) a.findViewById(R.id.et_input)).setText("好文章");
        // Comment, collect and like each send a logged-out user to login. The looper is idled
        // after each click because clicks are re-enabled there, so the next tap would otherwise be
        // ignored.
        for (int id : new int[]{R.id.iv_pinlun, R.id.iv_shoucang, R.id.iv_dianzan}) {
            a.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("com.mitano.businessspeed.module.activity.LoginActivity", nextClass());
        }
        click(a, "关注");
        assertEquals("com.mitano.businessspeed.module.activity.LoginActivity", nextClass());
        // a reply only fills in the box
        waitText(a, "回复");
        // A reply needs no login; it only puts a prefix naming the commenter into the input box.
        click(a, "回复");
        assertEquals("回复：@赵敏", ((EditText) a.findViewById(R.id.et_input)).getText().toString());
    }

    @Test
    public void commentIsSentAndShownToItsWriterWhileAwaitingReview() {
        Ui.login();
        ArticleDetailActivity a = openArticle("102", "");
        waitText(a, "李文");
        ((EditText) a.findViewById(R.id.et_input)).setText("价格战何时结束？");
        a.findViewById(R.id.iv_pinlun).performClick();
        // The toast confirms that the comment was sent and is awaiting review.
        TestServer.waitFor(() -> "评论成功，审核通过后方可对外展示～".equals(ShadowToast.getTextOfLatestToast()));
        ArticleDetailActivity again = openArticle("102", "");
        // The reopened article shows the pending comment to its writer.
        waitText(again, "价格战何时结束？");
    }

    @Test
    public void emptyCommentOrBareReplyIsRefusedWithoutARequest() {
        Ui.login();
        ArticleDetailActivity a = openArticle("103", "");
        waitText(a, "陈记者");
        // With an empty input, the comment is refused by a toast.
        a.findViewById(R.id.iv_pinlun).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.et_input)).setText("回复：@");
        a.findViewById(R.id.iv_pinlun).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // reset cleared the earlier toast, so a count of one means the second refusal showed only
        // its own toast and nothing else.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void likingACommentRaisesItsCount() {
        Ui.login();
        ArticleDetailActivity a = openArticle("201", "");
        waitText(a, "视频做得很清楚。");
        String before = texts(a);
        // Takes the text before the comment and drops everything up to its last line break,
        // leaving the count line; for example "...王读者\n12" gives 12.
        int stars = Integer.parseInt(before.substring(0, before.indexOf("\n视频做得很清楚。")).replaceAll("(?s).*\n", ""));
        a.findViewById(R.id.ll_good_layout).performClick();
        // The count must rise by one, and it stays between the writer's name and the comment.
        waitText(a, "王读者\n" + (stars + 1) + "\n视频做得很清楚。");
    }

    @Test
    public void likeThenUnlikeAfterConfirming() {
        Ui.login();
        ArticleDetailActivity a = openArticle("104", "");
        waitText(a, "周舟");
        a.findViewById(R.id.iv_dianzan).performClick();
        // The red icon marks the article as liked.
        TestServer.waitFor(() -> icon(a, R.id.iv_dianzan) == R.drawable.ic_dianzan_hong);
        ArticleDetailActivity again = openArticle("104", "");
        TestServer.waitFor(() -> icon(again, R.id.iv_dianzan) == R.drawable.ic_dianzan_hong);
        again.findViewById(R.id.iv_dianzan).performClick();
        // Removing a like asks for confirmation first.
        clickDialog("确定");
        TestServer.waitFor(() -> icon(again, R.id.iv_dianzan) == R.drawable.ic_dianzan_hei);
        ArticleDetailActivity third = openArticle("104", "");
        waitText(third, "周舟");
        // A third opening confirms that the unlike was stored on the server.
        assertEquals(R.drawable.ic_dianzan_hei, icon(third, R.id.iv_dianzan));
    }

    @Test
    public void collectThenUncollectAfterConfirming() {
        Ui.login();
        ArticleDetailActivity a = openArticle("105", "");
        waitText(a, "李文");
        a.findViewById(R.id.iv_shoucang).performClick();
        TestServer.waitFor(() -> icon(a, R.id.iv_shoucang) == R.drawable.ic_shoucang_hong);
        ArticleDetailActivity again = openArticle("105", "");
        TestServer.waitFor(() -> icon(again, R.id.iv_shoucang) == R.drawable.ic_shoucang_hong);
        again.findViewById(R.id.iv_shoucang).performClick();
        // The dismissing button leaves the article collected; idling re-enables clicks, so the
        // second tap can reach the confirming button.
        clickDialog("手抖了");
        ShadowLooper.idleMainLooper();
        again.findViewById(R.id.iv_shoucang).performClick();
        clickDialog("取消收藏");
        TestServer.waitFor(() -> icon(again, R.id.iv_shoucang) == R.drawable.ic_shoucang_33);
        ArticleDetailActivity third = openArticle("105", "");
        waitText(third, "李文");
        assertEquals(R.drawable.ic_shoucang_33, icon(third, R.id.iv_shoucang));
    }

    @Test
    public void followAnAuthorFromTheListThenUnfollow() {
        Ui.login();
        ArticleDetailActivity a = openArticle("106", "");
        // A row of the author list shows name, title and the follow button.
        waitText(a, "赵敏\n资深金融分析师\n关注");
        click(a, "关注");
        waitText(a, "资深金融分析师\n已关注");
        ArticleDetailActivity again = openArticle("106", "");
        waitText(again, "资深金融分析师\n已关注");
        click(again, "已关注");
        // Unfollowing asks for confirmation first.
        clickDialog("确定");
        waitText(again, "资深金融分析师\n关注");
    }

    @Test
    public void fromAColumnTheSingleAuthorRowFollowsAndOpensTheWriter() {
        Ui.login();
        // Opened from a column, the screen shows a single author row instead of the author list.
        ArticleDetailActivity.start(RuntimeEnvironment.getApplication(), "801", "", ArticleDetailActivity.FROM_ZHUANLAN);
        ArticleDetailActivity a = next(ArticleDetailActivity.class);
        waitText(a, "李文");
        assertTrue(a.findViewById(R.id.v_zuojia_layout).isShown());
        assertFalse(a.findViewById(R.id.v_zuojia_recycler_view_layout).isShown());
        a.findViewById(R.id.tv_state).performClick();
        TestServer.waitFor(() -> "已关注".equals(((android.widget.TextView) a.findViewById(R.id.tv_state)).getText().toString()));
        // Idling re-enables clicks, so the tap on the author row below is handled.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.v_zuojia_layout).performClick();
        com.mitano.businessspeed.module.activity.WriterColumnActivity w = next(com.mitano.businessspeed.module.activity.WriterColumnActivity.class);
        waitText(w, "李文");
    }

    @Test
    public void keywordAuthorAndRelatedItemsOpenTheirScreens() {
        Ui.logout();
        ArticleDetailActivity a = openArticle("101", "");
        waitText(a, "第一眼｜年终经济数据解读");
        click(a, "#零售#");
        assertEquals("com.mitano.businessspeed.module.activity.SearchActivity", nextClass());
        ((android.view.ViewGroup) a.findViewById(R.id.zuojia_recycler_view)).getChildAt(0).performClick();
        assertEquals("com.mitano.businessspeed.module.activity.WriterColumnActivity", nextClass());
        ((android.view.ViewGroup) a.findViewById(R.id.recycler_view_news)).getChildAt(1).performClick();
        assertEquals("201", Ui.next().getStringExtra("key_news_id"));
        // a related topic opens the topic page
        ArticleDetailActivity b = openArticle("1102", "");
        waitText(b, "专题｜2026中国企业出海报告");
        android.support.v7.widget.RecyclerView related = b.findViewById(R.id.recycler_view_news);
        // The topic is found by its row text, because its position in the list is not fixed here.
        for (int i = 0; i < related.getChildCount(); i++) {
            if (TestServer.texts(related.getChildAt(i)).startsWith("专题｜2026中国企业出海报告\n")) {
                related.getChildAt(i).performClick();
            }
        }
        waitText(next(com.mitano.businessspeed.module.activity.HuoDongDetailActivity.class), "光伏企业出海提速");
    }

    @Test
    public void imageTappedInTheBodyOpensAllImagesPaged() {
        Ui.logout();
        ArticleDetailActivity a = openArticle("101", "");
        // The page's image script reaches the app through the bridge registered as
        // "imagelistener".
        Object bridge = Shadows.shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view)).getJavascriptInterface("imagelistener");
        String[] all = {"https://img.speednews.example/p1.jpg", "https://img.speednews.example/p2.jpg", "https://img.speednews.example/p3.jpg"};
        ((ArticleDetailActivity.MyJavaScripteInterface) bridge).openImage(all[1], all);
        com.mitano.businessspeed.module.activity.BigImageActivity big = next(com.mitano.businessspeed.module.activity.BigImageActivity.class);
        assertTrue(texts(big).contains("2/3"));
        ((android.support.v4.view.ViewPager) big.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertTrue(texts(big).contains("3/3"));
        big.findViewById(R.id.iv_back).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void unknownArticleIsToldAndClosed() {
        Ui.logout();
        ArticleDetailActivity a = openArticle("99999", "");
        // An article the server does not know closes the screen and shows a toast.
        TestServer.waitFor(() -> a.isFinishing());
        ShadowLooper.idleMainLooper();
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bodyThatFailsToLoadShowsTheErrorPageAndRetryReloadsIt() {
        Ui.logout();
        ArticleDetailActivity a = openArticle("107", "");
        android.webkit.WebView web = a.findViewById(R.id.web_view);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        // a failing image inside the page changes nothing; the page itself failing does
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", url + ".jpg");
        assertFalse(a.findViewById(R.id.v_net_error_layout).isShown());
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", url);
        assertTrue(a.findViewById(R.id.v_net_error_layout).isShown());
        assertFalse(web.isShown());
        // Loading a blank page first lets the assertion below prove that retry reloaded the
        // article URL.
        web.loadUrl("about:blank");
        Ui.click(a, "重试");
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(web.isShown());
        assertFalse(a.findViewById(R.id.v_net_error_layout).isShown());
    }
}
