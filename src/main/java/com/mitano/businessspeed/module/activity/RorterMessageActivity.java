/*
 * Shows a paged list of contact users fetched through NetDataRepo, with pull-to-refresh reloading
 * page 0 and pull-up loading the next page. mPage and mListData are shared by the refresh
 * listener, onResume and the network callback. The listeners set mPage before calling getListData,
 * and onNext reads it to decide whether the response replaces the list or is appended to it.
 * Load-more is switched on only after a page arrives with at least 20 entries. Tapping a row opens
 * the detail screen for the user at that position in mListData.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.ContactUserListData;
import com.mitano.businessspeed.module.adapter.MyContactReporterAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RorterMessageActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.re_listview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    AdvancedRefreshLayout mRefreshLayout;
    private MyContactReporterAdapter mAdapter;
    /**
     * Zero-based page to request next; 0 means the next response replaces the list instead of
     * extending it.
     */
    private int mPage = 0;
    /**
     * Rows gathered across pages; item clicks index into this list, so its order has to match what
     * the adapter shows.
     */
    private List<ContactUserListData.ContactUser> mListData;

    /**
     * Launches the screen with no extras; all of its data comes from the network once it is
     * created.
     */
    public static void start(Context contet) {
        Intent intent = new Intent(contet, RorterMessageActivity.class);
        contet.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 whenever the screen comes back.
        if (null != mAdapter) {
            mPage = 0;
            getListData();
        }
    }

    private void initView() {
        // Greys out the right-hand title text, whose click handler does nothing.
        mTitleBar.getRightTv().setTextColor(ContextCompat.getColor(this, R.color.color_99));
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
        mAdapter = new MyContactReporterAdapter();
        mAdapter.setOnItemClickLinster(new MyContactReporterAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                // The adapter position is looked up in mListData, which is the same list last
                // handed to setListData.
                ContactUserListData.ContactUser lData = mListData.get(position);
                ContactrRporterDetailActivity.start(RorterMessageActivity.this,lData.getUid(),lData.getNickname());
            }
        });
        mRecyclerView.setAdapter(mAdapter);



        // Load-more stays off until a response shows there may be another page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number advances before the request, and onError steps it back if the
                // request fails.
                mPage = mPage + 1;
                getListData();
                // The delayed finish hides the footer after one second even if no response
                // arrives; onNext also finishes it as soon as data comes in.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 0;
                getListData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void finish() {
        // Every close path, including the title bar's back action, goes through
        // finishWithoutTransition.
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

    }

    private void getListData() {
        // The request runs on an IO thread and its results arrive on the main thread, because
        // onNext touches views; bindToLifecycle ties the subscription to this activity's
        // lifecycle.
        NetDataRepo.newInstance().getContactUserListData(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ContactUserListData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ContactUserListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ContactUserListData>> responseData) {
                        if (null != responseData) {
                            List<ContactUserListData.ContactUser> lListData = responseData.body().data.getList();
                            // Page 0 replaces the list outright, even with null, while later pages
                            // are appended only when non-null.
                            if (mPage == 0) {
                                mRefreshLayout.finishRefresh();
                                mListData = lListData;
                            } else {
                                mRefreshLayout.finishLoadMore();
                                if (lListData != null) {
                                    mListData.addAll(lListData);
                                }
                            }
                            // A full page suggests more may follow: 20 rows enables load-more,
                            // while 19 rows or null disables it.
                            if (null != lListData && lListData.size() >= 20) {
                                mRefreshLayout.setEnableLoadMore(true);
                            } else {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                            // The empty-state view shows whenever nothing has accumulated,
                            // including when page 0 returned null.
                            if (null != mListData && mListData.size() != 0) {
                                findViewById(R.id.v_no_data_layout).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.v_no_data_layout).setVisibility(View.VISIBLE);
                            }
                            mAdapter.setListData(mListData);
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

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reporter_message;
    }
}
