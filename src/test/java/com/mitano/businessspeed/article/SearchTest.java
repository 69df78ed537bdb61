/*
 * Robolectric tests for the search screen that drive its keyword box, mode menu, date pickers and
 * result list against the test server. The static helpers repeat user steps. openSearch starts the
 * screen with an optional key, mode picks an entry from the popup menu, and pickDate sets a date
 * through the picker dialog. rows counts the adapter's items rather than the laid-out children.
 * The mode and date helpers idle the main looper so that their clicks take effect before the test
 * goes on, while server results are awaited with waitText or TestServer.waitFor.
 */
package com.mitano.businessspeed.article;

import static com.mitano.businessspeed.Ui.click;
import static com.mitano.businessspeed.Ui.next;
import static com.mitano.businessspeed.Ui.texts;
import static com.mitano.businessspeed.Ui.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.module.activity.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Runs what the test's last taps left queued (ButterKnife re-enables clicks there, for all screens). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    static SearchActivity openSearch(String key) {
        // A null key opens the screen with an empty box and no search run.
        SearchActivity.start(RuntimeEnvironment.getApplication(), key);
        return next(SearchActivity.class);
    }

    /** Picks a search mode from the drop-down menu. */
    static void mode(SearchActivity a, String name) {
        a.findViewById(R.id.iv_classify).performClick();
        // The menu is a PopupWindow outside the activity's view tree, so it is found as the
        // application's latest popup and the entry is looked up by its text inside it.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.find(pop.getContentView(), name).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void pickDate(SearchActivity a, int id, int year, int month, int day) {
        a.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so the 1-based month is shifted; for example, 12
        // becomes 11.
        dialog.updateDate(year, month - 1, day);
        // Only the positive button applies the date to the field that was tapped.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static int rows(SearchActivity a) {
        // Counts every item in the adapter, including rows not laid out on screen.
        return ((RecyclerView) a.findViewById(R.id.re_listview)).getAdapter().getItemCount();
    }

    @Test
    public void startingWithAKeywordSearchesAtOnceHighlightsItAndOpensAResult() {
        Ui.logout();
        SearchActivity a = openSearch("零售");
        // Starting with a key runs the search at once, with no tap on the search button.
        waitText(a, "一季度消费数据回暖 零售企业加快转型");
        assertEquals("零售", ((EditText) a.findViewById(R.id.et_key)).getText().toString());
        RecyclerView list = a.findViewById(R.id.re_listview);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        Spanned spanned = (Spanned) title.getText();
        // Exactly one colour span must exist, and it must cover just the keyword inside the title.
        ForegroundColorSpan[] red = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        assertEquals("零售", spanned.subSequence(spanned.getSpanStart(red[0]), spanned.getSpanEnd(red[0])).toString());
        list.getChildAt(0).performClick();
        // The first row opens the article screen with that article's id.
        assertEquals("101", Ui.next().getStringExtra("key_news_id"));
    }

    @Test
    public void searchByDateRangeFromTheTwoPickers() {
        Ui.logout();
        SearchActivity a = openSearch(null);
        mode(a, "日期");
        // The start and end date fields are visible only in the date mode.
        assertTrue(a.findViewById(R.id.time_layout).isShown());
        pickDate(a, R.id.tv_start, 2026, 12, 14);
        pickDate(a, R.id.tv_end, 2026, 12, 14);
        // The end field shows the picked date in year-month-day form with zero-padded parts.
        assertEquals("2026-12-14", ((TextView) a.findViewById(R.id.tv_end)).getText().toString());
        click(a, "搜索");
        waitText(a, "芯片产业链加速国产替代");
        // Counted from the adapter, so rows beyond the screen are included.
        assertEquals(5, rows(a));
        assertTrue(texts(a).contains("银行理财收益率持续下行"));
    }

    @Test
    public void searchByTitleWithColumnOrWithAuthor() {
        Ui.logout();
        SearchActivity a = openSearch(null);
        mode(a, "标题+栏目");
        ((EditText) a.findViewById(R.id.et_key)).setText("数字化");
        ((EditText) a.findViewById(R.id.et_lanmu_key)).setText("等深线");
        click(a, "搜索");
        waitText(a, "等深线｜一家百年药企的数字化突围");
        // Both conditions must hold, so only one article is found.
        assertEquals(1, rows(a));

        mode(a, "标题+作者");
        // switching the mode searches again with the key already typed; its answer must land first
        TestServer.waitFor(() -> rows(a) > 1);
        // The column field is hidden again once the author mode is chosen.
        assertFalse(a.findViewById(R.id.lanmu_layout).isShown());
        ((EditText) a.findViewById(R.id.et_key)).setText("消费");
        ((EditText) a.findViewById(R.id.et_zuozhe_key)).setText("赵敏");
        // The author mode has its own search button, separate from the one under the text "搜索".
        a.findViewById(R.id.tv_zuozhe_search).performClick();
        waitText(a, "数据调查局｜消费者信心调查");
        assertEquals(1, rows(a));
    }

    @Test
    public void emptyKeywordSendsNothingAndNoMatchShowsNoData() {
        Ui.logout();
        SearchActivity a = openSearch(null);
        click(a, "搜索");
        TestServer.waitFor(() -> true);
        // An empty key must leave the no-data cover hidden and the list empty.
        assertFalse(a.findViewById(R.id.v_no_data_layout).isShown());
        assertEquals(0, rows(a));
        ((EditText) a.findViewById(R.id.et_key)).setText("快递");
        click(a, "搜索");
        waitText(a, "快递业旺季运力调查");
        // The row from this search is kept so that it can be tapped later through the cover.
        View row = ((RecyclerView) a.findViewById(R.id.re_listview)).getChildAt(0);
        ((EditText) a.findViewById(R.id.et_key)).setText("没有这样的标题");
        ShadowLooper.idleMainLooper();
        click(a, "搜索");
        View noData = a.findViewById(R.id.v_no_data_layout);
        // A search with no match shows the cover only after the server answers, so it is polled.
        TestServer.waitFor(noData::isShown);
        // the earlier row stays in the list, under an opaque cover that takes its taps
        assertEquals(0xff, ((ColorDrawable) noData.getBackground()).getAlpha());
        // The tap is aimed 10 pixels inside the kept row's top-left corner, in window coordinates.
        // It is dispatched from the decor view, so it takes the normal touch path where the cover
        // can take it.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same time and place makes one tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + 10, at[1] + 10, 0));
        }
        ShadowLooper.idleMainLooper();
        // No screen was started, so the row under the cover did not receive the tap.
        assertNull(Ui.next());
        ((EditText) a.findViewById(R.id.et_key)).setText("快递");
        click(a, "搜索");
        // Searching with a matching key again hides the cover.
        TestServer.waitFor(() -> !noData.isShown());
    }
}
