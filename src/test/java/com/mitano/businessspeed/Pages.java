package com.mitano.businessspeed;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Test helper: a list request of the app answered, until App.initOkGo, with pages made from an
 * item format (argument 1 is the item's number): 20 items on page 0, then one item a page,
 * numbered start * 20. A page can be taken offline.
 */
public final class Pages {
    /** An article (NewsData) numbered by argument 1, titled 文章 and its number. */
    public static final String NEWS = "{\"id\":\"n%1$d\",\"title\":\"文章%1$d\",\"type\":\"article\","
            + "\"fbtime\":\"2026-01-01 10:00:00\",\"author\":\"记者\"}";

    private volatile boolean mOffline, mNoList;

    /** Pages of the path with the items under key in the reply's data. */
    public Pages(String path, String key, String format) {
        TestServer.answer(path, start -> {
            int page = start.isEmpty() ? 0 : Integer.parseInt(start);
            if (mNoList && page > 0) return TestServer.reply("{}");
            return mOffline ? null : TestServer.reply("{\"" + key + "\":"
                    + TestServer.items(format, page * 20, page == 0 ? 20 : 1) + "}");
        });
    }

    /**
     * Once the list shows page 0, its next page fails as offline and is then loaded again: the
     * text of item 20 (page 1's) must show, not that of a later page.
     */
    public void failThenLoadAgain(RecyclerView list, View refreshLayout, String item20) {
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        mOffline = true;
        Ui.loadMore(list, refreshLayout);
        Ui.waitOffline();
        mOffline = false;
        Ui.loadMore(list, refreshLayout);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        Ui.waitText(list, item20);
    }

    /** Once the list shows page 0, its next page comes without a list: the list stays and stops loading more. */
    public void nextPageWithoutList(RecyclerView list, View refreshLayout) {
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        mNoList = true;
        Ui.loadMore(list, refreshLayout);
        TestServer.waitFor(() -> !Ui.loadMoreOn(refreshLayout));
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
