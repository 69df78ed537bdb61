/*
 * Checks the 触角课厅 sub-tab, which shows on hall tab 2 without a click. It covers the group rows, a
 * course tap that opens ChuJiaoKeChengDetailActivity with a HallItemData, and a group's 更多 that
 * opens HallListActivity with the group's id, type and title.
 */
package com.mitano.businessspeed.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.domain.HallItemData;
import com.mitano.businessspeed.module.activity.ChuJiaoKeChengDetailActivity;
import com.mitano.businessspeed.module.activity.HallListActivity;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.main.home.hall.HallPageTentaclesFragment;
import com.mitano.businessspeed.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The course groups of the hall (触角课厅). */
@RunWith(RobolectricTestRunner.class)
public class CourseGroupsTest {

    @Test
    public void groupsShowTheirCoursesAndOpenACourseOrTheWholeGroup() {
        TestServer.get();
        MainActivity main = Ui.mainOnTab(2);
        View groups = Ui.fragment(main, HallPageTentaclesFragment.class);
        Ui.waitText(groups, "智能制造案例课");
        // The recycler holds exactly three rows.
        assertEquals(3, ((RecyclerView) groups.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        String shown = TestServer.texts(groups);
        // Each group's texts run in order: the group title, its 更多 link, then its courses, here
        // 财务报表入门 before 智能制造案例课.
        assertTrue(shown, shown.contains("视频课\n更多\n财务报表入门\n智能制造案例课\n"));

        Ui.click(groups, "财务报表入门");
        Intent course = Ui.next();
        assertEquals(ChuJiaoKeChengDetailActivity.class.getName(), course.getComponent().getClassName());
        HallItemData item = (HallItemData) course.getSerializableExtra("ITEM_DATA");
        assertEquals("31", item.getId());
        assertEquals("video", item.getType());

        Ui.click(groups, "更多");
        Intent group = Ui.next();
        assertEquals(HallListActivity.class.getName(), group.getComponent().getClassName());
        // These extras match what HallListTest.openGroup passes for the same group: 21, video,
        // 视频课.
        assertEquals("21", group.getStringExtra("key_id"));
        assertEquals("video", group.getStringExtra("key_type"));
        assertEquals("视频课", group.getStringExtra("key_title"));
    }
}
