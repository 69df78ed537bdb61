/*
 * Shows the signed-in user's follow list page by page, opens a column screen when a row is tapped,
 * and cancels a follow after a confirmation dialog. onCreate wires the views in initView, then
 * getMyFocusListData loads page mPage. Pull-to-refresh resets mPage to 0 and pull-up advances it
 * before reloading. The list callback replaces mListData on page 0, appends on later pages, then
 * hands the whole list to the adapter. Cancelling runs cancelDialog, which records
 * mCancelPosition, then toFocusRequest, which reads the id and ctype at that position and removes
 * that row on success.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.BaseBean;
import com.mitano.businessspeed.domain.MyFocusListData;
import com.mitano.businessspeed.module.adapter.MyFocusAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的关注页：
 */
public class MyFocusActivity extends BaseActivity {

    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    AdvancedRefreshLayout mRefreshLayout;
    /**
     * Zero-based page index sent with each list request; the refresh listener changes it and a
     * failed load steps it back.
     */
    private int mPage = 0;

    private MyFocusAdapter mAdapter;
    /**
     * Backing list shared by the adapter, the row click handlers and the cancel request; adapter
     * positions index into it directly.
     */
    private List<MyFocusListData.ItemData> mListData;
    /**
     * Row chosen in the cancel dialog; it is set before the dialog shows and read by
     * toFocusRequest after the user confirms.
     */
    private int mCancelPosition;

    public static void start(Context contet) {
        Intent starter = new Intent(contet, MyFocusActivity.class);
        contet.startActivity(starter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_focus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getMyFocusListData();
    }

    private void initView() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MyFocusAdapter();
        mAdapter.setOnItemClickLinster(new MyFocusAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                // The row's id is passed with true to the column screen; the position indexes
                // mListData, so it must match the adapter's current list.
                WriterColumnActivity.start(MyFocusActivity.this, mListData.get(position).getId(), true);
            }

            @Override
            public void cancelClick(int position) {
                cancelDialog(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until a page comes back full, so a short first list never offers a
        // pull-up.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so getMyFocusListData sends the next
                // index.
                mPage++;
                getMyFocusListData();
                // Closes the footer after 1000 ms whether or not the response has arrived; onNext
                // also closes it when data comes in.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 0, which makes onNext replace the list instead
                // of appending.
                mPage = 0;
                getMyFocusListData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void finish() {
        // Every finish, including the title bar back button, goes through BaseActivity's
        // finishWithoutTransition.
        finishWithoutTransition();
    }

    @Override
    public void onEvent(final Event event) {
        super.onEvent(event);
    }

    //获取我的关注列表；
    private void getMyFocusListData() {
        // Runs the request on the io scheduler, delivers on the main thread, and ties it to the
        // activity lifecycle through bindToLifecycle.
        NetDataRepo.newInstance().getMyFocusListData(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MyFocusListData>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<MyFocusListData>> response) {
                        if (response != null) {
                            final MyFocusListData data = response.body().data;
                            List<MyFocusListData.ItemData> list = data.getMyconcenlist();
                            // Page 0 replaces the list; for example, a refresh after two loaded
                            // pages drops their rows and shows only the new first page.
                            if (mPage == 0) {
                                mRefreshLayout.finishRefresh();
                                mListData = list;
                            } else {
                                mRefreshLayout.finishLoadMore();
                                if (list != null) {
                                    mListData.addAll(list);
                                }
                            }
                            mAdapter.setListData(mListData);
                            // A page with fewer than 20 rows is treated as the last one: page 0
                            // with 20 rows enables pull-up, then page 1 with 7 rows appends to 27
                            // and disables it.
                            if (list == null || list.size() < 20) {
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            mPage--;
                        }
                        Toasts.showShort(t.getMessage());
                    }
                });
    }

    private void cancelDialog(int position) {
        // Kept in a field because the confirm callback runs later and sees only the activity
        // state.
        mCancelPosition = position;
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("取消关注")
                .setMessage("确定取消关注？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        toFocusRequest();
                    }
                })
                .show();
    }

    //取消关注请求；
    private void toFocusRequest() {
        // The id and ctype of the chosen row are sent with the flag "y"; both are read from
        // mListData at mCancelPosition when the request is built.
        NetDataRepo.newInstance().getFocusAndCancel(mListData.get(mCancelPosition).getId(),
                                                    mListData.get(mCancelPosition).getCtype(),
                                                    "y")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> response) {
                        if (response != null) {
                            // Removes the row locally instead of reloading, so mPage and the other
                            // rows stay as they are.
                            mListData.remove(mCancelPosition);
                            mAdapter.setListData(mListData);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Toasts.showShort(t.getMessage());
                    }
                });
    }
}
