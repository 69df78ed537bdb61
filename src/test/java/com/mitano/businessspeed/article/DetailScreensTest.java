/*
 * Robolectric tests that drive the gallery, topic and in-app browser screens through their real
 * activities against the test server. They check shown text, toasts, WebView shadow state and the
 * intent each step starts. Each test first sets the login state with Ui.login or Ui.logout. It
 * then reaches a screen either by that screen's static start method or through openSearchResult,
 * which goes through the search screen the way a user would. Results that depend on a server
 * answer are awaited with waitText or TestServer.waitFor, while local effects are checked after
 * idling the main looper.
 */
package com.mitano.businessspeed.article;

import static com.mitano.businessspeed.Ui.click;
import static com.mitano.businessspeed.Ui.next;
import static com.mitano.businessspeed.Ui.texts;
import static com.mitano.businessspeed.Ui.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.module.activity.AllClassifyActivity;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.HuoDongDetailActivity;
import com.mitano.businessspeed.module.activity.ImageDetailActivity;
import com.mitano.businessspeed.module.activity.SearchActivity;
import com.mitano.businessspeed.utils.JsInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /** Runs what the test's last taps left queued (ButterKnife re-enables clicks there, for all screens). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Searches as the user does and taps the result row with this title. */
    static void openSearchResult(String key, String title) {
        SearchActivity.start(RuntimeEnvironment.getApplication(), key);
        SearchActivity search = next(SearchActivity.class);
        // Results arrive from the server asynchronously, so the title must be on screen before the
        // list is scanned; until then the list may hold no matching child.
        waitText(search, title);
        RecyclerView list = search.findViewById(R.id.re_listview);
        // Only rows currently laid out as children are scanned, so the wanted row must be among
        // them. A row matches when its joined text begins with the title followed by a newline,
        // which keeps the title from also matching a longer title that starts with it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestServer.texts(list.getChildAt(i)).startsWith(title + "\n")) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Reached when the title was shown somewhere but no laid-out row starts with it.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void galleryShowsEachImageWithItsDescriptionAndCollectsAndComments() {
        // The session from Ui.login links the collect and the comment below to the reader whose
        // article screen is checked at the end.
        Ui.login();
        ImageDetailActivity.start(RuntimeEnvironment.getApplication(), "301", "图说｜2026年十大商业关键词");
        ImageDetailActivity a = next(ImageDetailActivity.class);
        // The counter reads current/total, so this waits until the first of the three images is
        // shown.
        waitText(a, "1/3");
        assertTrue(texts(a).contains("图说｜2026年十大商业关键词\n关键词一：出海"));
        // The pager sits inside the banner view, so findPager searches that subtree for it.
        ViewPager pager = findPager(a.findViewById(R.id.banner_view));
        // Moving to index 1 must update both the counter, to 2/3, and the description, to the
        // second image's.
        pager.setCurrentItem(1);
        assertTrue(texts(a), texts(a).contains("2/3") && texts(a).contains("关键词二：人工智能"));

        a.findViewById(R.id.iv_shoucang).performClick();
        // The collect goes to the server before the toast appears, so the toast is polled rather
        // than read once.
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.et_input)).setText("出海是大势");
        // The comment text is set in the input before tapping, so the tap sends that text.
        a.findViewById(R.id.iv_pinlun).performClick();
        TestServer.waitFor(() -> "评论成功，审核通过后方可对外展示～".equals(ShadowToast.getTextOfLatestToast()));
        // the server now holds both: the article screen shows them to this reader
        ArticleDetailActivity detail = ArticleDetailTest.openArticle("301", "");
        waitText(detail, "出海是大势");
        // The red collect icon on the article screen shows that the server recorded the collect
        // made from the gallery.
        TestServer.waitFor(() -> ArticleDetailTest.icon(detail, R.id.iv_shoucang) == R.drawable.ic_shoucang_hong);
    }

    /**
     * Depth-first search that returns the first ViewPager met in pre-order, or null when the
     * subtree has none. The instanceof test in the loop condition ends the loop at once for views
     * that are not groups.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = findPager(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void topicPageShowsHeadAdAndTheArticlesOfEachCategory() {
        Ui.logout();
        openSearchResult("出海报告", "专题｜2026中国企业出海报告");
        HuoDongDetailActivity a = next(HuoDongDetailActivity.class);
        // The first category's articles load after the page head; waiting for one of them makes
        // the snapshot below complete.
        waitText(a, "光伏企业出海提速");
        String shown = texts(a);
        assertTrue(shown, shown.contains("专题｜2026中国企业出海报告\n聚焦中国企业出海的机遇与挑战。"));
        // Both category tabs are shown in this order, while the second tab's articles are not yet
        // listed.
        assertTrue(shown, shown.contains("最新动态\n深度解读"));
        assertFalse(shown.contains("人工智能大模型进入商业化落地期"));
        // The head ad banner becomes visible only once its data has arrived, so it is polled.
        TestServer.waitFor(() -> a.findViewById(R.id.banner_view).isShown());
        // Tapping the second tab replaces the list with that category's articles instead of adding
        // to it.
        click(a, "深度解读");
        waitText(a, "人工智能大模型进入商业化落地期");
        assertFalse(texts(a).contains("光伏企业出海提速"));
        ((RecyclerView) a.findViewById(R.id.recycler_view_news)).getChildAt(1).performClick();
        // Tapping the second laid-out row of the news list must start the article screen with that
        // article's id in key_news_id.
        assertEquals("111", Ui.next().getStringExtra("key_news_id"));
    }

    @Test
    public void webPageCarriesTheSessionGoesBackInItsHistoryAndSharesWhenAsked() {
        User user = Ui.login();
        openSearchResult("人物评选", "专题｜年度商业人物评选");
        BrowserActivity a = next(BrowserActivity.class);
        // Idling lets the browser screen load its start URL before the shadow's state is read.
        ShadowLooper.idleMainLooper();
        WebView web = a.findViewById(R.id.web_view);
        String url = "https://www.speednews.example/zt/402";
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        // The session id goes out twice: as an extra request header under the key "session=", and
        // as a cookie set for the page's URL.
        assertEquals(user.getUser_session_id(), Shadows.shadowOf(web).getLastAdditionalHttpHeaders().get("session="));
        assertEquals("session=" + user.getUser_session_id(), CookieManager.getInstance().getCookie(url));
        assertTrue(texts(a).contains("专题｜年度商业人物评选"));
        assertTrue(a.findViewById(R.id.fl_right).isShown());

        // a link in the page loads in place; the web engine keeps both pages in its history
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.speednews.example/zt/402/vote");
        // The client loads an in-page link in the same WebView instead of handing it to the
        // system, as the last loaded URL shows.
        assertEquals("https://www.speednews.example/zt/402/vote", Shadows.shadowOf(web).getLastLoadedUrl());
        // Both pages are pushed into the shadow's history so that back has a page to return to.
        Shadows.shadowOf(web).pushEntryToHistory(url);
        Shadows.shadowOf(web).pushEntryToHistory("https://www.speednews.example/zt/402/vote");
        a.onBackPressed();
        // With history present, back steps the WebView back once and leaves the screen open.
        assertEquals(1, Shadows.shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.fl_right).performClick();
        // Saving the image on this page ends in the no-poster toast.
        Ui.clickDialog("保存图片");
        ShadowLooper.idleMainLooper();
        assertEquals("暂无海报", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkItemOpensWithoutShareAndLoggedOutWithoutSession() {
        Ui.logout();
        openSearchResult("白皮书", "合作伙伴｜数字化转型白皮书下载");
        BrowserActivity a = next(BrowserActivity.class);
        WebView web = a.findViewById(R.id.web_view);
        assertEquals("https://partner.speednews.example/whitepaper", Shadows.shadowOf(web).getLastLoadedUrl());
        // Logged out, no extra headers are sent at all, and this link item shows no share button.
        assertEquals(null, Shadows.shadowOf(web).getLastAdditionalHttpHeaders());
        assertFalse(a.findViewById(R.id.fl_right).isShown());
        // A tel: link is not loaded in place but handed on as a VIEW intent.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000");
        assertEquals("android.intent.action.VIEW", Ui.next().getAction());
    }

    @Test
    public void aPageWithABadCertificateIsStoppedEvenWhenTheDialogIsConfirmed() {
        Ui.logout();
        String url = "https://partner.speednews.example/whitepaper";
        BrowserActivity.launchActivity(RuntimeEnvironment.getApplication(), url, "白皮书");
        BrowserActivity a = next(BrowserActivity.class);
        WebView web = a.findViewById(R.id.web_view);
        StringBuilder answers = new StringBuilder();
        // The handler records each answer the screen gives, in order, so the test sees the whole
        // sequence and not just the last call.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.append("proceed ");
            }

            @Override
            public void cancel() {
                answers.append("cancel ");
            }
        };
        // The error goes straight to the screen's WebViewClient, with an untrusted certificate for
        // the page's host.
        Shadows.shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, new SslError(SslError.SSL_UNTRUSTED,
                new SslCertificate("partner.speednews.example", "CA", new Date(), new Date()), url));
        Ui.clickDialog("确定");
        // Even after the dialog is confirmed, the only answer recorded is cancel, so proceed was
        // never called.
        assertEquals("cancel ", answers.toString());
    }

    @Test
    public void surveyFinishedInThePageOpensTheColumnChooser() {
        Ui.login();
        // The survey page is served by the test server under its base URL.
        BrowserActivity.launchActivity(RuntimeEnvironment.getApplication(), TestServer.get().baseUrl() + "frontend/Index/qaskanswer?id=1", "问卷调查");
        BrowserActivity a = next(BrowserActivity.class);
        // The screen registers its JavaScript bridge under the name "android"; calling NativeModel
        // on it does what the page's script does when the survey ends.
        JsInterface bridge = (JsInterface) Shadows.shadowOf((WebView) a.findViewById(R.id.web_view)).getJavascriptInterface("android");
        bridge.NativeModel();
        next(AllClassifyActivity.class);
        // The bridge call opens the column chooser and closes the browser screen.
        assertTrue(a.isFinishing());
    }
}
