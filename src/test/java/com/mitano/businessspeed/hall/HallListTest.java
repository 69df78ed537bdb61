/*
 * Checks HallListActivity, the course list of one hall group. Rows open the course detail, voice
 * rows show their state and issue, an article group lays out as a two-column grid, and a failed
 * page is asked for again. openGroup is shared with CourseDetailTest.
 */
package com.mitano.businessspeed.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitano.businessspeed.Pages;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.domain.HallItemData;
import com.mitano.businessspeed.module.activity.ChuJiaoKeChengDetailActivity;
import com.mitano.businessspeed.module.activity.HallListActivity;
import com.mitano.businessspeed.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The courses of one hall group (HallListActivity). */
@RunWith(RobolectricTestRunner.class)
public class HallListTest {

    /**
     * Package-visible so CourseDetailTest can reach a course the same way. It starts the list
     * through HallListActivity.start from Ui.host() and opens the Intent that start produced, so
     * the screen gets exactly the extras start writes.
     */
    static HallListActivity openGroup(String id, String type, String title) {
        TestServer.get();
        Activity host = Ui.host();
        HallListActivity.start(host, id, type, title);
        return Ui.open(HallListActivity.class, Ui.next());
    }

    @Test
    public void groupListsItsCoursesAndOpensOne() {
        HallListActivity list = openGroup("21", "video", "视频课");
        View screen = list.getWindow().getDecorView();
        Ui.waitText(screen, "智能制造案例课");
        // The screen's texts begin with the back button, followed by the title that was passed to
        // start.
        assertTrue(TestServer.texts(screen).startsWith("返回\n视频课\n"));

        Ui.click(screen, "智能制造案例课");
        Intent course = Ui.next();
        assertEquals(ChuJiaoKeChengDetailActivity.class.getName(), course.getComponent().getClassName());
        HallItemData item = (HallItemData) course.getSerializableExtra("ITEM_DATA");
        assertEquals("32", item.getId());
        assertEquals("video", item.getType());
    }

    @Test
    public void audioCoursesShowIssueAndStateAndReportsFillAGrid() {
        HallListActivity audio = openGroup("22", "voice", "音频课");
        View screen = audio.getWindow().getDecorView();
        Ui.waitText(screen, "家族企业传承谈");
        String shown = TestServer.texts(screen);
        // A voice row reads its title, then its completion state (未完结 or 完结), then its issue
        // number.
        assertTrue(shown, shown.contains("品牌营销十二讲\n未完结\n第2期\n"));
        assertTrue(shown, shown.contains("家族企业传承谈\n完结\n第1期\n"));

        HallListActivity reports = openGroup("23", "article", "行业报告");
        Ui.waitText(reports, "零售行业报告");
        RecyclerView grid = reports.findViewById(R.id.recycler_view);
        // The article group uses a GridLayoutManager with two spans.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        Ui.click(grid, "零售行业报告");
        // A grid cell still sends its HallItemData, here with type article.
        assertEquals("article", ((HallItemData) Ui.next().getSerializableExtra("ITEM_DATA")).getType());
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() {
        TestServer.get();
        // The item template is a format string in which %1$d takes the item number. Item 20
        // therefore gets id h20 and title 课程20, the text failThenLoadAgain waits for.
        Pages pages = new Pages("/api/home/parlour_more", "list", "{\"id\":\"h%1$d\",\"title\":\"课程%1$d\","
                + "\"created\":\"2026-01-01 10:00:00\",\"number_info\":\"1\",\"is_done\":\"y\"}");
        HallListActivity list = openGroup("21", "video", "视频课");
        pages.failThenLoadAgain(list.findViewById(R.id.recycler_view), list.findViewById(R.id.refresh_layout), "课程20");
    }
}
