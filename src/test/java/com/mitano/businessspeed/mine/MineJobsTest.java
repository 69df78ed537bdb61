/*
 * Each test drives one job of the mine tab (我的) against TestServer in a Robolectric run. It logs
 * in a user, opens 我的 through the Mine helpers and taps an entry, then checks either the Intent
 * that entry starts or the screen opened with that Intent. Some tests first seed server state with
 * NetDataRepo calls made blocking by toBlocking().first(), so the lists the screens load already
 * hold those records. Lists are read with Mine.list, which waits for the wanted row count and a
 * laid-out first row. The page and ranking helpers find a tab's fragment by the type string in its
 * arguments, and MineRulesTest reuses them.
 */
package com.mitano.businessspeed.mine;

import static com.mitano.businessspeed.mine.Mine.entry;
import static com.mitano.businessspeed.mine.Mine.list;
import static com.mitano.businessspeed.Ui.login;
import static com.mitano.businessspeed.Ui.open;
import static com.mitano.businessspeed.mine.Mine.openEntry;
import static com.mitano.businessspeed.mine.Mine.openMine;
import static com.mitano.businessspeed.mine.Mine.row;
import static com.mitano.businessspeed.mine.Mine.tap;
import static com.mitano.businessspeed.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.common.Constants;
import com.mitano.businessspeed.component.net.url.API;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.ContactrRporterDetailActivity;
import com.mitano.businessspeed.module.activity.MyArticleListActivity;
import com.mitano.businessspeed.module.activity.MyDataActivity;
import com.mitano.businessspeed.module.activity.MyFocusActivity;
import com.mitano.businessspeed.module.activity.MyFootprintActivity;
import com.mitano.businessspeed.module.activity.MyMembersActivity;
import com.mitano.businessspeed.module.activity.MyMessageActivity;
import com.mitano.businessspeed.module.activity.MyMessageDetailActivity;
import com.mitano.businessspeed.module.activity.MyRankingActivity;
import com.mitano.businessspeed.module.activity.MySowingSingleActivity;
import com.mitano.businessspeed.module.activity.MySubscribeActivity;
import com.mitano.businessspeed.module.activity.RorterListActivity;
import com.mitano.businessspeed.module.activity.RorterMessageActivity;
import com.mitano.businessspeed.module.activity.SettingActivity;
import com.mitano.businessspeed.module.activity.UserInfoActivity;
import com.mitano.businessspeed.module.activity.WriterColumnActivity;
import com.mitano.businessspeed.module.fragment.MyFootprintFragment;
import com.mitano.businessspeed.module.fragment.MyRankingFragment;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.main.home.hall.HallFragment;
import com.mitano.businessspeed.module.net.NetDataRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One test a job of the mine tab (我的), each started the way the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Test
    public void mineShowsAWritersProfileCountsAndWriterEntries() {
        // The user logged in here is expected to get the writer layout. openMine returns only once
        // tv_nick_name holds text, so the reads below run after the profile has been bound.
        login("13800000001");
        MainActivity main = openMine();
        View mine = Mine.mine(main);
        assertEquals("李文", text(mine, R.id.tv_nick_name));
        // The label and the number are matched as one string, including the two spaces between
        // them, so a change in the label format fails here.
        assertEquals("发稿数量  12", text(mine, R.id.tv_fagao));
        // Only the label is pinned: the subscriber count after it may be any value.
        assertTrue(text(mine, R.id.tv_dingyue_num).startsWith("订阅人数  "));
        // For this user the contact-reporters entry is hidden, while the four writer entries in
        // the next loop must be visible.
        assertEquals(View.GONE, mine.findViewById(R.id.v_lianxi_jizhe).getVisibility());
        for (int id : new int[]{R.id.tv_paihang, R.id.v_my_data_layout, R.id.v_wenzhang_layout, R.id.v_my_msg_layout})
            assertEquals(View.VISIBLE, mine.findViewById(id).getVisibility());
        // entry taps the view and returns the next started Intent. Comparing its component class
        // name checks which screen would open without starting it.
        assertEquals(MyRankingActivity.class.getName(), entry(main, R.id.tv_paihang).getComponent().getClassName());
        assertEquals(MyDataActivity.class.getName(), entry(main, R.id.v_my_data_layout).getComponent().getClassName());
        assertEquals(MyArticleListActivity.class.getName(), entry(main, R.id.v_wenzhang_layout).getComponent().getClassName());
        assertEquals(RorterMessageActivity.class.getName(), entry(main, R.id.v_my_msg_layout).getComponent().getClassName());
    }

    @Test
    public void everyEntryOfMineOpensItsScreen() {
        login("13900130002");
        MainActivity main = openMine();
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i], so an entry
        // is added to both at the same index.
        int[] ids = {R.id.v_user_info_layouy, R.id.iv_vip, R.id.v_wode_guanzhu, R.id.v_wode_dingyue, R.id.v_wode_bodan,
                R.id.v_lianxi_jizhe, R.id.v_xiaoxi_zhongxin, R.id.v_shezhi};
        Class<?>[] screens = {UserInfoActivity.class, MyMembersActivity.class, MyFocusActivity.class, MySubscribeActivity.class,
                MySowingSingleActivity.class, RorterListActivity.class, MyMessageActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), entry(main, ids[i]).getComponent().getClassName());
        }
        // 收藏 0, 评论 1, 点赞 2, 历史 3: the footprint tab each count opens at
        int[] counts = {R.id.tv_collection_num, R.id.tv_comment_num, R.id.tv_good_num, R.id.v_liulan_lishi};
        // The loop index is also the expected KEY_TYPE extra, so counts must stay in tab order 0
        // to 3. The default of -1 makes a missing extra fail the assertion.
        for (int i = 0; i < counts.length; i++) {
            Intent footprint = entry(main, counts[i]);
            assertEquals(MyFootprintActivity.class.getName(), footprint.getComponent().getClassName());
            assertEquals(i, footprint.getIntExtra(MyFootprintActivity.KEY_TYPE, -1));
        }
        // The shop-orders entry carries its full page address in extra_url, and that address is
        // compared exactly.
        assertEquals("https://mall.example/wscshop/showcase/homepage?kdt_id=00000000",
                entry(main, R.id.v_shangcheng_dingdan).getStringExtra("extra_url"));
        // The subscription entry is checked only by the prefix of its extra_url.
        assertTrue(entry(main, R.id.v_jingyingbao_dingyue).getStringExtra("extra_url").startsWith("https://subscribe.example/"));
        Intent help = entry(main, R.id.v_bangzhu_zhongxin);
        assertEquals(BrowserActivity.class.getName(), help.getComponent().getClassName());
        // The expected address comes from API.gethelpUrl() itself, so this assertion follows
        // whatever that method returns.
        assertEquals(API.gethelpUrl(), help.getStringExtra("extra_url"));

        // The banner starts no screen; it switches the main screen to the hall. The wait therefore
        // polls for a visible HallFragment while the mine view is no longer shown.
        Ui.tap(Mine.mine(main).findViewById(R.id.iv_banner));
        TestServer.waitFor(() -> hall(main) != null && hall(main).isVisible() && !Mine.mine(main).isShown());
    }

    /**
     * Returns the first HallFragment the manager holds, or null before one is added. It is polled
     * repeatedly inside waitFor.
     */
    private static Fragment hall(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HallFragment) return f;
        return null;
    }

    @Test
    public void footprintOpensAtTheTappedCountAndEachTabListsWhatTheUserDid() {
        // This user's footprint is seeded before the screen opens: article 101 is collected, 102
        // is starred, 103 is opened for reading, and 104 gets a comment. Each call blocks, so the
        // records exist before the footprint lists are requested.
        login("13900130003");
        NetDataRepo.newInstance().sendCollect("101").toBlocking().first();
        NetDataRepo.newInstance().articleStar("102").toBlocking().first();
        NetDataRepo.newInstance().getArticleDetailData("103").toBlocking().first();
        NetDataRepo.newInstance().addComment("104", "接班话题值得关注", "0").toBlocking().first();

        // Opening from the comment count must start the pager on item 1, which matches the index
        // used in the previous test.
        MyFootprintActivity footprint = openEntry(MyFootprintActivity.class, R.id.tv_comment_num);
        ViewPager pager = footprint.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // page waits until the fragment tagged 评论 has a view, and list waits for at least one
        // laid-out row in it.
        RecyclerView comments = list(page(footprint, "评论"), 1);
        assertEquals("接班话题值得关注", text(row(comments, 0), R.id.tv_content));
        // The comment row shows the commented article's title next to the comment text.
        assertEquals("家族企业二代接班调查：七成选择职业经理人", text(row(comments, 0), R.id.tv_title));

        // tabs and titles are parallel arrays. Each tab is clicked by its label, and page then
        // looks up the fragment carrying the same label.
        String[] tabs = {"收藏", "点赞", "历史"};
        String[] titles = {"一季度消费数据回暖 零售企业加快转型", "新能源车企价格战升级 行业洗牌加速", "跨境电商新规落地 中小卖家如何应对"};
        for (int i = 0; i < tabs.length; i++) {
            Ui.click(footprint.findViewById(R.id.tab_layout), tabs[i]);
            RecyclerView tab = list(page(footprint, tabs[i]), 1);
            assertEquals(1, tab.getAdapter().getItemCount());
            assertEquals(titles[i], text(row(tab, 0), R.id.tv_title));
        }
        // Tapping the first collected row must open the article that was collected, so its
        // key_news_id is 101.
        tap(list(page(footprint, "收藏"), 1), 0);
        Intent article = Ui.next();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("key_news_id"));
    }

    /**
     * Polls until a matching fragment with a created view exists, then looks it up again to return
     * its view.
     */
    static View page(MyFootprintActivity activity, String type) {
        TestServer.waitFor(() -> find(activity, type) != null);
        return find(activity, type).getView();
    }

    /**
     * Requiring a non-null view matters: a fragment that is added but not yet created would
     * otherwise hand page a null root. The first match in the manager's list wins.
     */
    private static Fragment find(MyFootprintActivity activity, String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof MyFootprintFragment && type.equals(f.getArguments().getString("KEY_TYPE")) && f.getView() != null) return f;
        return null;
    }

    @Test
    public void followedWritersListOpensTheWriterAndUnfollowsAfterConfirming() {
        login("13900130004");
        // as WriterColumnActivity follows a writer whom the user does not follow yet (myconcerns "n")
        NetDataRepo.newInstance().getFocusAndCancel("2", "1", "n").toBlocking().first();

        // The focus list is read through the window's decor view, because the screen's
        // RecyclerView is found by searching from the root.
        MyFocusActivity focus = openEntry(MyFocusActivity.class, R.id.v_wode_guanzhu);
        RecyclerView writers = list(focus.getWindow().getDecorView(), 1);
        assertEquals("周舟", text(row(writers, 0), R.id.tv_name));
        // Tapping the row's v_root_layout must start WriterColumnActivity with writer id 2 and
        // KEY_WRITERCOLUMN_MESSAGE set. The false default makes a missing flag fail.
        tap(writers, 0);
        Intent column = Ui.next();
        assertEquals(WriterColumnActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("2", column.getStringExtra(Constants.KEY_ID));
        assertTrue(column.getBooleanExtra(Constants.KEY_WRITERCOLUMN_MESSAGE, false));

        // Tapping tv_state opens a confirmation dialog, and 确定 confirms the unfollow. The test
        // then checks both that the adapter empties and that the server's page 0 of followed
        // writers is empty.
        Ui.tap(row(writers, 0).findViewById(R.id.tv_state));
        Ui.clickDialog("确定");
        TestServer.waitFor(() -> writers.getAdapter().getItemCount() == 0);
        assertTrue(NetDataRepo.newInstance().getMyFocusListData(0).toBlocking().first().body().data.getMyconcenlist().isEmpty());
    }

    @Test
    public void subscriptionsShowTheAdaptersRows() {
        login("13900130005");
        MySubscribeActivity subscribe = openEntry(MySubscribeActivity.class, R.id.v_wode_dingyue);
        // no subscription endpoint exists: MySubscribeAdapter shows its three rows of four pictures
        RecyclerView rows = list(subscribe.getWindow().getDecorView(), 3);
        // list waits for at least three rows; this line pins the count to exactly three.
        assertEquals(3, rows.getAdapter().getItemCount());
        // Each subscription row holds its own nested RecyclerView, whose adapter must have four
        // items.
        assertEquals(4, ((RecyclerView) row(rows, 0).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void playlistListsThePlayedVideoAndOpensIt() {
        login("13900130006");
        // opening a video article puts it on the user's playlist
        NetDataRepo.newInstance().getArticleDetailData("201").toBlocking().first();

        // The playlist is read from page 0 as the server now holds it, so the article opened just
        // above must be its first row.
        MySowingSingleActivity playlist = openEntry(MySowingSingleActivity.class, R.id.v_wode_bodan);
        RecyclerView items = list(playlist.getWindow().getDecorView(), 1);
        assertEquals("第一眼｜年终经济数据解读", text(row(items, 0), R.id.tv_title));
        tap(items, 0);
        Intent article = Ui.next();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The tapped row must carry the played article's id, 201, as key_news_id.
        assertEquals("201", article.getStringExtra("key_news_id"));
    }

    @Test
    public void rankingListsWritersByArticlesAndByEachOtherKind() {
        login("13800000001");
        MyRankingActivity ranking = openEntry(MyRankingActivity.class, R.id.tv_paihang);
        // ranking picks the fragment whose key_type is fg, and list waits until it shows four
        // rows.
        RecyclerView fg = list(ranking(ranking, "fg"), 4);
        String[] names = {"陈记者", "李文", "赵敏", "周舟"};
        String[] nums = {"14", "12", "11", "10"};
        // Row i shows its rank as i + 1. names and nums are parallel arrays in descending order of
        // article count: 14, 12, 11, 10.
        for (int i = 0; i < 4; i++) {
            assertEquals(String.valueOf(i + 1), text(row(fg, i), R.id.tv_ranking));
            assertEquals(names[i], text(row(fg, i), R.id.tv_name));
            assertEquals(nums[i], text(row(fg, i), R.id.tv_num));
        }
        // Switching to the 阅读 tab creates the fragment whose key_type is read.
        Ui.click(ranking.findViewById(R.id.tab_layout), "阅读");
        RecyclerView read = list(ranking(ranking, "read"), 4);
        // Each row is compared with the one before it, so the counts must never increase down the
        // list. For example, 50, 40, 40, 12 passes.
        for (int i = 1; i < 4; i++) {
            assertTrue(Integer.parseInt(text(row(read, i - 1), R.id.tv_num)) >= Integer.parseInt(text(row(read, i), R.id.tv_num)));
        }
        // Only the fourth row's count is pinned, and only as being above 10.
        assertTrue(Integer.parseInt(text(row(read, 3), R.id.tv_num)) > 10);
    }

    /**
     * Unlike page, this scans every fragment and keeps the last match. found[0] is never cleared
     * between polls, so once a match is seen the wait ends.
     */
    static View ranking(MyRankingActivity activity, String type) {
        Fragment[] found = new Fragment[1];
        TestServer.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof MyRankingFragment && type.equals(f.getArguments().getString("key_type")) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return found[0].getView();
    }

    @Test
    public void myDataShowsTheWritersTotals() {
        login("13800000005");
        MyDataActivity data = openEntry(MyDataActivity.class, R.id.v_my_data_layout);
        // The wait ends once tv_all_data holds only digits; that is taken as the sign that the
        // totals have been bound.
        TestServer.waitFor(() -> text(data.getWindow().getDecorView(), R.id.tv_all_data).matches("\\d+"));
        // The five counts must add up to the total. For example, 3 + 100 + 5 + 2 + 0 gives 110.
        int sum = 0;
        for (int id : new int[]{R.id.tv_fagao_num, R.id.tv_yuedu_num, R.id.tv_dianzan_num, R.id.tv_pinlun_num, R.id.tv_zhuanfa_num})
            sum += Integer.parseInt(text(data.getWindow().getDecorView(), id));
        assertEquals(String.valueOf(sum), text(data.getWindow().getDecorView(), R.id.tv_all_data));
        // the articles of 赵敏 have been read (reads in the server's data)
        assertTrue(Integer.parseInt(text(data.getWindow().getDecorView(), R.id.tv_yuedu_num)) > 0);
    }

    @Test
    public void myArticlesListTheWritersOwnArticles() {
        login("13800000002");
        MyArticleListActivity articles = openEntry(MyArticleListActivity.class, R.id.v_wenzhang_layout);
        // list waits for at least ten rows, and the next line pins the count to exactly ten, one
        // page's worth.
        RecyclerView items = list(articles.getWindow().getDecorView(), 10);
        assertEquals(10, items.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) assertEquals("周舟", text(row(items, i), R.id.tv_zuozhe));
    }

    @Test
    public void readersMessagesOpenTheThreadNewestLastAndSendAReply() {
        login("13800000003");
        MainActivity main = openMine();
        // a reporter (ctype 2) gets the writers' entries too
        assertEquals(View.VISIBLE, Mine.mine(main).findViewById(R.id.v_my_msg_layout).getVisibility());
        assertEquals(View.GONE, Mine.mine(main).findViewById(R.id.v_lianxi_jizhe).getVisibility());
        // open starts RorterMessageActivity with the very Intent the entry produced.
        RorterMessageActivity readers = open(RorterMessageActivity.class, entry(main, R.id.v_my_msg_layout));
        RecyclerView contacts = list(readers.getWindow().getDecorView(), 1);
        // Every contact row is scanned for the reader's name; the last match wins, and reader
        // stays -1 when no row matches.
        int reader = -1;
        for (int i = 0; i < contacts.getAdapter().getItemCount(); i++) if ("王读者".equals(text(row(contacts, i), R.id.tv_name))) reader = i;
        tap(contacts, reader);
        Intent thread = Ui.next();
        // The thread Intent must carry the reader's user id, 4, as USER_ID.
        assertEquals("4", thread.getStringExtra("USER_ID"));

        ContactrRporterDetailActivity chat = open(ContactrRporterDetailActivity.class, thread);
        // The chat's title bar, tv_center, shows the reader's name.
        assertEquals("王读者", ((android.widget.TextView) chat.findViewById(R.id.tv_center)).getText().toString());
        RecyclerView messages = list(chat.getWindow().getDecorView(), 2);
        // The older message, from the reader, sits at position 0 on the left. The reply at
        // position 1 is on the right.
        assertEquals("陈记者您好，想提供一条线索。", text(row(messages, 0), R.id.tv_left_content));
        assertEquals("您好，请详细说说。", text(row(messages, 1), R.id.tv_right_content));

        ((EditText) chat.findViewById(R.id.et_input_msg)).setText("明天上午方便通话吗？");
        Ui.tap(chat.findViewById(R.id.iv_send_msg));
        // The count is taken right after the tap, and the wait expects exactly one more row than
        // that.
        int before = messages.getAdapter().getItemCount();
        TestServer.waitFor(() -> messages.getAdapter().getItemCount() == before + 1);
        // list is called again so that the row at position before is laid out. That row must hold
        // the sent text on the right side, and the input field must then be empty.
        RecyclerView shown = list(chat.getWindow().getDecorView(), before + 1);
        assertEquals("明天上午方便通话吗？", text(row(shown, before), R.id.tv_right_content));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_input_msg)).getText().toString());
    }

    @Test
    public void reportersListOpensAWriterAndTheFollowedList() {
        login("13900130007");
        RorterListActivity reporters = openEntry(RorterListActivity.class, R.id.v_lianxi_jizhe);
        // The reporters list must show at least four rows, because position 2 is tapped below.
        RecyclerView people = list(reporters.getWindow().getDecorView(), 4);
        assertEquals("李文", text(row(people, 0), R.id.tv_name));
        assertEquals("陈记者", text(row(people, 2), R.id.tv_name));
        tap(people, 2);
        Intent column = Ui.next();
        assertEquals(WriterColumnActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("3", column.getStringExtra(Constants.KEY_ID));

        // The title bar's fl_right opens the followed-writers screen; Ui.nextClass returns the
        // class name of the started screen.
        Ui.tap(reporters.findViewById(R.id.fl_right));
        assertEquals(MyFocusActivity.class.getName(), Ui.nextClass());
    }

    @Test
    public void noticesListAndOneNoticesContent() {
        login("13900130008");
        MyMessageActivity notices = openEntry(MyMessageActivity.class, R.id.v_xiaoxi_zhongxin);
        // Three notices are expected. The first must be a system notice with the welcome text.
        RecyclerView items = list(notices.getWindow().getDecorView(), 3);
        assertEquals("系统通知", text(row(items, 0), R.id.tv_type));
        assertEquals("欢迎使用贝果，年度专题已上线。", text(row(items, 0), R.id.tv_content));
        tap(items, 1);
        MyMessageDetailActivity detail = open(MyMessageDetailActivity.class, Ui.next());
        // The detail screen loads its notice after it opens, so the wait for a non-empty tv_type
        // comes before the field checks.
        TestServer.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_type).length() > 0);
        assertEquals("活动通知", text(detail.getWindow().getDecorView(), R.id.tv_type));
        assertEquals("2026-12-10 09:00:00", text(detail.getWindow().getDecorView(), R.id.tv_time));
        assertEquals("读者调查进行中，参与即有机会获得金卡会员。", text(detail.getWindow().getDecorView(), R.id.tv_content));
    }
}
