/*
 * Checks ArticleListActivity opened through its start method. It covers the title and rows,
 * loading the next page on an upward pull, and the no-data view for an empty column. Ui.reset runs
 * before each test, and open starts the screen from the application context and then opens the
 * Intent start produced.
 */
package com.mitano.businessspeed.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.activity.ArticleListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A column's article list (ArticleListActivity), as the 视频 tiles and 推广 "more" links open it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {

    @Before
    public void setUp() throws Exception {
        Ui.reset();
    }

    private static ArticleListActivity open(String id, String title) {
        ArticleListActivity.start(RuntimeEnvironment.getApplication(), id, title);
        return Ui.open(ArticleListActivity.class, Ui.next());
    }

    @Test
    public void showsTheTitleAndTheColumnsArticles() {
        ArticleListActivity list = open("9", "第一眼");
        View root = list.getWindow().getDecorView();
        Ui.waitText(root, "第一眼｜年终经济数据解读");
        assertTrue(TestServer.texts(list.findViewById(R.id.title_bar)).contains("第一眼"));
        // The no-data layout stays hidden once rows are present.
        assertFalse(list.findViewById(R.id.v_no_data_layout).isShown());
        Ui.click(root, "第一眼｜年终经济数据解读");
        assertEquals(ArticleDetailActivity.class.getName(), Ui.nextClass());
    }

    @Test
    public void loadsTheNextPageAtTheEndOfTheList() {
        ArticleListActivity list = open("1", "");
        RecyclerView items = list.findViewById(R.id.recycler_view);
        // The first page holds 20 rows. Scrolling to the last row and idling the main looper lets
        // the list settle at its end before the upward Gesture pull asks for more. A total of 25
        // means a second page of 5 rows was appended.
        TestServer.waitFor(() -> items.getAdapter().getItemCount() == 20);
        items.scrollToPosition(19);
        ShadowLooper.idleMainLooper();
        Gesture.pull(list.findViewById(R.id.refresh_layout), true);
        TestServer.waitFor(() -> items.getAdapter().getItemCount() == 25);
    }

    @Test
    public void emptyColumnShowsTheNoDataView() {
        // Column 14 yields no articles, so the no-data view must appear.
        ArticleListActivity list = open("14", "");
        TestServer.waitFor(() -> list.findViewById(R.id.v_no_data_layout).isShown());
    }
}
