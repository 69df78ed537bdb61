/*
 * Tests WriterColumnActivity opened through its static start method. open() reads the intent that
 * start produced, opens the activity from it, and waits until the name view shows 周舟, so each test
 * starts with the writer loaded. A logged-in test follows and then unfollows, checking each change
 * against the focus list fetched directly through NetDataRepo. The other test checks that a
 * logged-out follow tap goes to LoginActivity and that the message entry works only when the start
 * flag asks for it.
 */
package com.mitano.businessspeed.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.domain.MyFocusListData;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.activity.ContactrRporterDetailActivity;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.activity.WriterColumnActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The writer's column page (WriterColumnActivity): the writer, the articles and follow/unfollow. */
@RunWith(RobolectricTestRunner.class)
public class WriterColumnTest {

    @Before
    public void setUp() throws Exception {
        Ui.reset();
    }

    private static WriterColumnActivity open(String writerId, boolean showMessage) {
        WriterColumnActivity.start(RuntimeEnvironment.getApplication(), writerId, showMessage);
        // Ui.next returns the intent that start recorded, and the activity is opened from that
        // intent.
        WriterColumnActivity page = Ui.open(WriterColumnActivity.class, Ui.next());
        Ui.waitText(page.findViewById(R.id.tv_name), "周舟");
        return page;
    }

    private static boolean followed(String writerId) {
        // Blocks on the first response of the focus list request with argument 0 and scans its
        // items for the id. Only that one response is searched.
        for (MyFocusListData.ItemData item : NetDataRepo.newInstance().getMyFocusListData(0).toBlocking().first().body().data.getMyconcenlist()) {
            if (writerId.equals(item.getId())) return true;
        }
        return false;
    }

    @Test
    public void showsTheWriterAndArticlesAndFollowsThenUnfollows() {
        Ui.login("13800000004");
        WriterColumnActivity page = open("2", false);
        View root = page.getWindow().getDecorView();
        Ui.waitText(root, "专栏｜消费赛道的下一个十年（会员专享）");
        assertTrue(TestServer.texts(root).contains("消费与品牌研究者"));
        TextView state = page.findViewById(R.id.tv_state);
        assertEquals("关注", state.getText().toString());

        state.performClick();
        Ui.waitText(state, "已关注");
        assertTrue(followed("2"));

        state.performClick();
        // Unfollowing asks for confirmation, and the label returns to 关注 only after 确定 is tapped.
        Ui.clickDialog("确定");
        Ui.waitText(state, "关注");
        assertFalse(followed("2"));

        Ui.click(root, "专栏｜消费赛道的下一个十年（会员专享）");
        assertEquals(ArticleDetailActivity.class.getName(), Ui.nextClass());
    }

    @Test
    public void followNeedsLoginAndMessageEntryShowsOnlyWhenAsked() {
        WriterColumnActivity page = open("2", false);
        // With the flag false, the message entry is not shown.
        assertFalse(page.findViewById(R.id.tv_message).isShown());
        page.findViewById(R.id.tv_state).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.nextClass());

        // Reopening with the flag true makes tv_message open ContactrRporterDetailActivity.
        page = open("2", true);
        page.findViewById(R.id.tv_message).performClick();
        assertEquals(ContactrRporterDetailActivity.class.getName(), Ui.nextClass());
    }
}
