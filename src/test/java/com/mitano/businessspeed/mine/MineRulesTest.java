/*
 * Tests the rules behind the mine tab's screens: the logged-out redirect, which entries each kind
 * of user sees, and the VIP badge after a paid order. It also covers empty and paged lists, the
 * unfollow dialog, the chat's input check and its pull for older messages, and lists whose later
 * page fails or comes back without a list. Many paging tests go through Pages, which is given an
 * endpoint path, the JSON key of its list and a row format. Pages then runs a failing or list-less
 * page against a screen's RecyclerView and refresh layout. Recycled adapter rows are checked
 * without any screen, by creating and binding view holders directly.
 */
package com.mitano.businessspeed.mine;

import static com.mitano.businessspeed.mine.Mine.list;
import static com.mitano.businessspeed.Ui.login;
import static com.mitano.businessspeed.Ui.open;
import static com.mitano.businessspeed.mine.Mine.openEntry;
import static com.mitano.businessspeed.mine.Mine.row;
import static com.mitano.businessspeed.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitano.businessspeed.Pages;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.account.ProfileTest;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.domain.ArticleCommentListData;
import com.mitano.businessspeed.domain.MyFocusListData;
import com.mitano.businessspeed.domain.MyRankingListData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.activity.ContactrRporterDetailActivity;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.activity.MyDataActivity;
import com.mitano.businessspeed.module.activity.MyFocusActivity;
import com.mitano.businessspeed.module.activity.MyArticleListActivity;
import com.mitano.businessspeed.module.activity.MyFootprintActivity;
import com.mitano.businessspeed.module.activity.MyMessageActivity;
import com.mitano.businessspeed.module.activity.MyRankingActivity;
import com.mitano.businessspeed.module.activity.MySowingSingleActivity;
import com.mitano.businessspeed.module.activity.RorterListActivity;
import com.mitano.businessspeed.module.activity.RorterMessageActivity;
import com.mitano.businessspeed.module.adapter.ArticleCommentAdapter;
import com.mitano.businessspeed.module.adapter.MyArticleAdapter;
import com.mitano.businessspeed.module.adapter.MyFocusAdapter;
import com.mitano.businessspeed.module.adapter.MyRankingAdapter;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.server.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The rules, branches and refusals that the mine tab's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    @Test
    public void loggedOutTapOnMineOpensLoginInsteadOfTheTab() {
        // With no user, tapping 我的 must start LoginActivity, and no MineFragment view may exist.
        Ui.logout();
        MainActivity main = Mine.tapMineTab().get();
        assertEquals(LoginActivity.class.getName(), Ui.nextClass());
        assertNull(Mine.mine(main));
    }

    @Test
    public void readerSeesContactEntryAndMembershipBadgeFollowsTheServerIntoTheSavedUser() throws Exception {
        login("13900131001");
        ActivityController<MainActivity> controller = Mine.openMineController();
        View mine = Mine.mine(controller.get());
        // A reader gets none of the five writer entries, but does get the contact-reporters entry.
        for (int id : new int[]{R.id.v_zuojia_data_layout, R.id.tv_paihang, R.id.v_my_data_layout, R.id.v_wenzhang_layout, R.id.v_my_msg_layout})
            assertEquals(View.GONE, mine.findViewById(id).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.v_lianxi_jizhe).getVisibility());
        // Before any purchase, the badge is the ordinary drawable and the saved user has an empty
        // VIP end time.
        assertEquals(R.drawable.ic_vip_pu, badge(mine));
        assertTrue(UserManager.get().getCurrentUser().getVipEndTime().isEmpty());

        // a month of 金卡 is bought and paid (the billing stand-in never pays: test code marks it)
        String prepay = NetDataRepo.newInstance().createWxOrder("1").toBlocking().first().body().data.getPrepay_id();
        Orders.markOrderPaid(TestServer.get(), prepay.substring("prepay_".length()));
        // The test relies on this pause and resume to make the tab fetch the profile again. The
        // badge wait then shows that the server's VIP status has reached the screen.
        controller.pause().resume();
        TestServer.waitFor(() -> badge(mine) == R.drawable.ic_vip_jin);
        // The saved user must now hold an end time beginning with a date in yyyy-MM-dd form
        // followed by a space.
        assertTrue(UserManager.get().getCurrentUser().getVipEndTime().matches("\\d{4}-\\d\\d-\\d\\d .*"));
    }

    /** Two rows of the type from JSON: the first with the picture URL, the second without one. */
    private static <T> List<T> rows(Class<T> type, String format, String picture) {
        // The format is filled twice, once with the picture and once with an empty string. Gson
        // then reads the array into a List of the given type through a parameterized TypeToken.
        String json = "[" + String.format(format, picture) + "," + String.format(format, "") + "]";
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    /**
     * The resource a row shows when it was bound to the first item and, before that item's
     * picture came, recycled for the second; read once another row has the picture.
     */
    private static int recycledPicture(RecyclerView.Adapter adapter, int image, int fallback) {
        // Both holders are created under a detached FrameLayout. row is bound to item 0 and then
        // rebound to item 1 straight away, so the picture request for item 0 is still pending when
        // the row moves on.
        ViewGroup parent = new FrameLayout(Ui.host());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        RecyclerView.ViewHolder other = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // other is bound to item 0 so that its image shows when that picture has arrived. The wait
        // below then ends once other shows something other than the fallback.
        adapter.onBindViewHolder(other, 0);
        ImageView loaded = other.itemView.findViewById(image);
        TestServer.waitFor(() -> loaded.getDrawable() != null && shadowOf(loaded.getDrawable()).getCreatedFromResId() != fallback);
        // Idling for one more second lets any late callback for row's earlier request run before
        // row's drawable is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(((ImageView) row.itemView.findViewById(image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRecycledRowWithoutAPictureShowsTheDefaultOnceTheEarlierPictureArrives() {
        // Each adapter gets the same uploaded avatar with a different row suffix, so the four
        // picture URLs differ from one another.
        String avatar = ProfileTest.uploadedAvatar(40, 40);
        ArticleCommentAdapter comments = new ArticleCommentAdapter();
        comments.setListData(rows(ArticleCommentListData.CommentData.class, "{\"user\":{\"avatar\":\"%s\"}}", avatar + "&row=1"));
        // The expected value is the fallback: the late picture for item 0 must not replace the
        // default on the row now bound to item 1.
        assertEquals(R.drawable.ic_default_head, recycledPicture(comments, R.id.iv_head, R.drawable.ic_default_head));
        MyRankingAdapter ranking = new MyRankingAdapter();
        ranking.setListData(rows(MyRankingListData.ItemData.class, "{\"avatar\":\"%s\"}", avatar + "&row=2"));
        assertEquals(R.drawable.ic_default_head, recycledPicture(ranking, R.id.iv_head, R.drawable.ic_default_head));
        MyFocusAdapter focus = new MyFocusAdapter();
        focus.setListData(rows(MyFocusListData.ItemData.class, "{\"avatar\":\"%s\"}", avatar + "&row=3"));
        assertEquals(R.drawable.ic_default_head, recycledPicture(focus, R.id.iv_head, R.drawable.ic_default_head));
        MyArticleAdapter articles = new MyArticleAdapter();
        articles.setListData(rows(NewsData.class, "{\"thumb\":\"%s\"}", avatar + "&row=4"));
        // Article rows use iv_img and fall back to ic_default_news instead of the default head.
        assertEquals(R.drawable.ic_default_news, recycledPicture(articles, R.id.iv_img, R.drawable.ic_default_news));
    }

    /**
     * Reads the resource id the VIP ImageView's drawable was created from, through the Robolectric
     * shadow.
     */
    private static int badge(View mine) {
        return shadowOf(((ImageView) mine.findViewById(R.id.iv_vip)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void footprintShowsNoDataWhenEmptyAndPagesByTwenty() {
        login("13900131002");
        // A fresh user has collected nothing, so the collection tab must show v_no_data_layout.
        MyFootprintActivity empty = openEntry(MyFootprintActivity.class, R.id.tv_collection_num);
        View collect = MineJobsTest.page(empty, "收藏");
        TestServer.waitFor(() -> collect.findViewById(R.id.v_no_data_layout).getVisibility() == View.VISIBLE);

        // Twenty-one articles are read, one more than a page of twenty, so the history spills onto
        // a second page.
        String[] ids = {"101", "102", "103", "104", "105", "106", "107", "108", "109", "111", "112", "113", "114", "115",
                "116", "117", "118", "119", "120", "121", "122"};
        for (String id : ids) NetDataRepo.newInstance().getArticleDetailData(id).toBlocking().first();
        MyFootprintActivity footprint = openEntry(MyFootprintActivity.class, R.id.v_liulan_lishi);
        View history = MineJobsTest.page(footprint, "历史");
        RecyclerView items = list(history, 20);
        assertEquals(20, items.getAdapter().getItemCount());
        // at the end of the list, a pull up loads the next page
        items.scrollToPosition(19);
        TestServer.waitFor(() -> !items.canScrollVertically(1));
        // A dy of -400 drags upward, which asks the refresh layout for the next page.
        Mine.pull(history.findViewById(R.id.refresh_layout), -400);
        TestServer.waitFor(() -> items.getAdapter().getItemCount() == 21);
        // newest first: the first article read comes last
        assertEquals("一季度消费数据回暖 零售企业加快转型", text(row(items, 20), R.id.tv_title));
        assertEquals(View.GONE, history.findViewById(R.id.v_no_data_layout).getVisibility());
    }

    @Test
    public void cancellingTheUnfollowDialogKeepsTheWriter() {
        login("13900131003");
        // Following writer 5 first makes the followed list hold exactly one row.
        NetDataRepo.newInstance().getFocusAndCancel("5", "1", "n").toBlocking().first();
        MyFocusActivity focus = openEntry(MyFocusActivity.class, R.id.v_wode_guanzhu);
        RecyclerView writers = list(focus.getWindow().getDecorView(), 1);
        Ui.tap(row(writers, 0).findViewById(R.id.tv_state));
        // Cancelling must close the dialog and leave both the row and the server's list of one
        // writer untouched.
        Ui.clickDialog("取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, writers.getAdapter().getItemCount());
        assertEquals("赵敏", text(row(writers, 0), R.id.tv_name));
        assertEquals(1, NetDataRepo.newInstance().getMyFocusListData(0).toBlocking().first().body().data.getMyconcenlist().size());
    }

    @Test
    public void chatRefusesEmptyTextAndPullsOlderMessagesAbove() {
        User reader = login("13900131004");
        // The reader sends 21 messages to user 3. The test then logs in as that user to read them.
        for (int i = 1; i <= 21; i++) NetDataRepo.newInstance().addMessage("3", "线索" + i).toBlocking().first();
        login("13800000003");
        RorterMessageActivity readers = openEntry(RorterMessageActivity.class, R.id.v_my_msg_layout);
        RecyclerView contacts = list(readers.getWindow().getDecorView(), 1);
        assertEquals("用户1004", text(row(contacts, 0), R.id.tv_name));
        // v_read must be visible on a contact with messages.
        assertEquals(View.VISIBLE, row(contacts, 0).findViewById(R.id.v_read).getVisibility());
        Mine.tap(contacts, 0);
        Intent thread = Ui.next();
        assertEquals(reader.getId(), thread.getStringExtra("USER_ID"));

        ContactrRporterDetailActivity chat = open(ContactrRporterDetailActivity.class, thread);
        RecyclerView messages = list(chat.getWindow().getDecorView(), 20);
        assertEquals(20, messages.getAdapter().getItemCount());
        // The first page holds the twenty newest messages with the newest at the bottom, so 线索21
        // is at position 19.
        assertEquals("线索21", text(row(messages, 19), R.id.tv_left_content));
        // at the top of the thread, a pull down fetches the next older page
        messages.scrollToPosition(0);
        TestServer.waitFor(() -> !messages.canScrollVertically(-1));
        // At the top of the thread, a dy of 400 drags downward, which fetches the page of older
        // messages. That page holds 线索1, which lands at position 0.
        Mine.pull(chat.findViewById(R.id.refresh_layout), 400);
        TestServer.waitFor(() -> messages.getAdapter().getItemCount() == 21);
        assertEquals("线索1", text(row(messages, 0), R.id.tv_left_content));

        ((EditText) chat.findViewById(R.id.et_input_msg)).setText("   ");
        // Whitespace-only input is refused with the 请输入内容 toast.
        Ui.tap(chat.findViewById(R.id.iv_send_msg));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The server's page 0 lists newest first, the reverse of the screen. Its size is the page
        // size, so the proof that nothing was sent is that the first item is still 线索21.
        assertEquals(20, NetDataRepo.newInstance().getMessageDetailData(0, reader.getId()).toBlocking().first()
                .body().data.getList().size());
        assertEquals("线索21", NetDataRepo.newInstance().getMessageDetailData(0, reader.getId()).toBlocking().first()
                .body().data.getList().get(0).getContent());
    }

    /**
     * One number fills id, uid and the nickname through %1$d. For example, 7 gives id 7 and
     * nickname 联系人7.
     */
    private static final String CONTACT = "{\"id\":\"%1$d\",\"uid\":\"%1$d\",\"nickname\":\"联系人%1$d\","
            + "\"created\":\"2026-01-01 10:00:00\",\"content\":\"留言\",\"status\":\"y\"}";

    @Test
    public void myArticlesAskAFailedPageAgainAndKeepTheirRowsOnAPageWithoutList() {
        login("13900131005");
        // The article list's rows sit under the newlist key. 文章20 is the row text that must appear
        // once the failed page has been asked for again.
        Pages pages = new Pages("/api/columnist/myarticlelist", "newlist", Pages.NEWS);
        MyArticleListActivity first = open(MyArticleListActivity.class, new Intent());
        pages.failThenLoadAgain(first.findViewById(R.id.recycler_view), first.findViewById(R.id.refresh_layout), "文章20");
        // A second, newly opened screen runs the list-less page check from a fresh first page.
        MyArticleListActivity again = open(MyArticleListActivity.class, new Intent());
        pages.nextPageWithoutList(again.findViewById(R.id.recycler_view), again.findViewById(R.id.refresh_layout));
    }

    @Test
    public void playlistAsksAFailedPageAgain() {
        login("13900131006");
        // The playlist screen uses the ids recyclerView and refreshLayout, unlike the other
        // screens.
        Pages pages = new Pages("/api/mycenter/myplaylist", "list", Pages.NEWS);
        MySowingSingleActivity playlist = open(MySowingSingleActivity.class, new Intent());
        pages.failThenLoadAgain(playlist.findViewById(R.id.recyclerView), playlist.findViewById(R.id.refreshLayout), "文章20");
    }

    @Test
    public void noticesKeepTheirRowsWhenALaterPageHasNoList() {
        login("13900131007");
        // Notice ids take the number after the letter m, and the content ends with that same
        // number.
        Pages pages = new Pages("/api/mycenter/noticelist", "list",
                "{\"id\":\"m%1$d\",\"type\":\"系统通知\",\"created\":\"2026-01-01 10:00:00\",\"content\":\"通知%1$d\"}");
        MyMessageActivity notices = open(MyMessageActivity.class, new Intent());
        pages.nextPageWithoutList(notices.findViewById(R.id.recycler_view), notices.findViewById(R.id.refresh_layout));
    }

    @Test
    public void chatShowsAnOlderPageAfterTheFirstFailedAndAsksAFailedPageAgain() {
        login("13900131008");
        AtomicBoolean offline = new AtomicBoolean(true);
        // While offline is true the handler returns no reply. Once online, it answers with one row
        // whose content ends in the requested start.
        TestServer.answer("/api/mycenter/messagelist", start -> offline.get() ? null
                : TestServer.reply("{\"list\":[{\"uid\":\"9\",\"content\":\"留言" + start + "\"}]}"));
        ContactrRporterDetailActivity chat = open(ContactrRporterDetailActivity.class,
                new Intent().putExtra("USER_ID", "9").putExtra("TITLE", "读者"));
        RecyclerView messages = chat.findViewById(R.id.recycler_view);
        // The first load fails. The pull after it fails too, and each failure is awaited with
        // Ui.waitOffline.
        Ui.waitOffline();
        Mine.pull(chat.findViewById(R.id.refresh_layout), 400);
        Ui.waitOffline();
        offline.set(false);
        // The main looper runs for two seconds after the server comes back online, before the next
        // pull.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Mine.pull(chat.findViewById(R.id.refresh_layout), 400);
        // The wait also ends on a toast, so a failed request shows up as an assertion failure here
        // rather than a timeout.
        TestServer.waitFor(() -> messages.getAdapter().getItemCount() > 0 || ShadowToast.shownToastCount() > 0);
        assertEquals(1, messages.getAdapter().getItemCount());
        // The successful request carries start 1, which gives the row 留言1.
        assertEquals("留言1", text(row(messages, 0), R.id.tv_left_content));
    }

    @Test
    public void reportersReloadFromTheFirstPageOnReturnAndKeepTheirRowsWhenALaterPageHasNoList() {
        login("13900131009");
        Pages pages = new Pages("/api/mycenter/contactwriters", "list", CONTACT);
        // The screen is built through its ActivityController, so that
        // comesBackWithTheFirstPageOnly can drive its lifecycle.
        ActivityController<RorterListActivity> reporters = Robolectric.buildActivity(RorterListActivity.class, new Intent()).setup();
        RecyclerView list = reporters.get().findViewById(R.id.recyclerview);
        View refresh = reporters.get().findViewById(R.id.refresh_layout);
        comesBackWithTheFirstPageOnly(reporters, list, refresh);
        pages.nextPageWithoutList(list, refresh);
    }

    @Test
    public void readersReloadFromTheFirstPageOnReturnAndKeepTheirRowsWhenALaterPageHasNoList() {
        login("13900131010");
        Pages pages = new Pages("/api/mycenter/contactusers", "list", CONTACT);
        // This screen names its views re_listview and refreshLayout, unlike the reporters screen.
        ActivityController<RorterMessageActivity> readers = Robolectric.buildActivity(RorterMessageActivity.class, new Intent()).setup();
        RecyclerView list = readers.get().findViewById(R.id.re_listview);
        View refresh = readers.get().findViewById(R.id.refreshLayout);
        comesBackWithTheFirstPageOnly(readers, list, refresh);
        pages.nextPageWithoutList(list, refresh);
    }

    /** Loads a second page, leaves the screen and comes back: the list shows page 0 alone again. */
    private static void comesBackWithTheFirstPageOnly(ActivityController<?> screen, RecyclerView list, View refresh) {
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // onCreate and onResume both ask for page 0: let the second answer land
        long settled = System.currentTimeMillis() + 500;
        TestServer.waitFor(() -> System.currentTimeMillis() > settled);
        Ui.loadMore(list, refresh);
        // After one load-more the list holds 21 rows: twenty from page 0 plus one more.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 21);
        // A full pass through pause, stop, start and resume counts as leaving the screen and
        // coming back.
        screen.pause().stop().start().resume();
        // The wait ends as soon as the count changes, and the count must then be exactly 20: page
        // 0 alone, not the old rows plus a new page.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() != 21);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void rankingAndFootprintAskAFailedPageAgain() {
        login("13900131011");
        // One number fills both the author's name and the count, so 作者20 is the row expected after
        // the reload.
        Pages ranks = new Pages("/api/mycenter/ranking", "list", "{\"nickname\":\"作者%1$d\",\"num\":\"%1$d\"}");
        View fg = MineJobsTest.ranking(open(MyRankingActivity.class, new Intent()), "fg");
        ranks.failThenLoadAgain(fg.findViewById(R.id.recycler_view), fg.findViewById(R.id.refresh_layout), "作者20");
        Pages history = new Pages("/api/home/my_history_list", "list", Pages.NEWS);
        // KEY_TYPE 3 opens the footprint screen on the history tab, whose fragment is tagged 历史.
        View read = MineJobsTest.page(open(MyFootprintActivity.class, new Intent().putExtra(MyFootprintActivity.KEY_TYPE, 3)), "历史");
        history.failThenLoadAgain(read.findViewById(R.id.recycler_view), read.findViewById(R.id.refresh_layout), "文章20");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void myDataShowsZeroCountsAsTextWhileThePieKeepsASliceForEach() {
        login("13800000002");
        MyDataActivity data = openEntry(MyDataActivity.class, R.id.v_my_data_layout);
        View root = data.getWindow().getDecorView();
        TestServer.waitFor(() -> text(root, R.id.tv_all_data).matches("\\d+"));
        // This writer has no forwards, and the zero is still shown as the text 0.
        assertEquals("0", text(root, R.id.tv_zhuanfa_num));
        android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        View chart = data.findViewById(R.id.pie_chart);
        // The chart is laid out in the 400 by 400 box before drawing, so that it has a size to
        // draw into.
        chart.layout(0, 0, 400, 400);
        chart.draw(canvas);
        ShadowLegacyCanvas pie = Shadow.extract(canvas);
        // Five arcs must be drawn even with a zero count, one for each of the five totals.
        assertEquals(5, pie.getArcPaintHistoryCount());
        String[] labels = {"转发分享 ", "评论 ", "阅读 ", "点赞 ", "发稿 "};
        for (int i = 0; i < 5; i++) {
            // Each arc must sweep more than zero degrees, and its label, with a trailing space,
            // must be drawn in the order of labels.
            assertTrue(pie.getDrawnArc(i).sweepAngle > 0);
            assertTrue(pie.getDrawnTextEvent(i).text.startsWith(labels[i]));
        }
    }
}
