/*
 * Lists the items of one digital hall category and opens the detail screen for a tapped item. The
 * Intent carries an id, a type and a title. initView uses the type once to pick both layout and
 * adapter: a two-column grid for article, image and special, and a vertical list for video and for
 * voice. getListData fetches pages of the id's list on the io scheduler and handles them on the
 * main thread. It replaces or extends mListData, turns load-more on or off from the page size, and
 * hands the list to whichever adapter the type chose; any other type gets no adapter, so nothing
 * is shown.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.common.Constants;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.HallItemData;
import com.mitano.businessspeed.domain.HallListDataBean;
import com.mitano.businessspeed.module.adapter.HangYeBaoGaoAdapter;
import com.mitano.businessspeed.module.adapter.ShiPinKeAdapter;
import com.mitano.businessspeed.module.adapter.YinPinKeAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能:数字大厅列表
 */
public class HallListActivity extends BaseActivity {

    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    AdvancedRefreshLayout mRefreshLayout;

    /**
     * Page 0 is the first page; refresh resets it, load-more increments it, and a failed request
     * above 0 steps it back.
     */
    private int mPage = 0;//请求页
    /**
     * Stays null until the first non-null page arrives; page 0 replaces the reference and later
     * pages are appended to it in place.
     */
    private List<HallItemData> mListData;

    private String mType;
    private String mId;
    private String mTitle;
    /**
     * Only the adapter that matches mType is created and the other two stay null; every later use
     * is switched on the same type.
     */
    private HangYeBaoGaoAdapter mOtherAdapter;
    private ShiPinKeAdapter mShiPinAdapter;
    private YinPinKeAdapter mYinPinAdapter;

    public static void start(Context contet, String id, String type, String title) {
        Intent starter = new Intent(contet, HallListActivity.class);
        starter.putExtra(Constants.KEY_ID, id);
        starter.putExtra(Constants.KEY_TYPE, type);
        starter.putExtra(Constants.KEY_TITLE, title);
        contet.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mId = getIntent().getStringExtra(Constants.KEY_ID);
        mType = getIntent().getStringExtra(Constants.KEY_TYPE);
        mTitle = getIntent().getStringExtra(Constants.KEY_TITLE);

        initView();
        mPage = 0;
        getListData();
    }

    private void initView() {

        mTitleBar.setTitleText(mTitle);
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });

        switch (mType) {
            case "article":
            case "image":
            case "special":
                mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                mOtherAdapter = new HangYeBaoGaoAdapter();
                mRecyclerView.setAdapter(mOtherAdapter);
                break;
            case "video":
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mShiPinAdapter = new ShiPinKeAdapter();
                mRecyclerView.setAdapter(mShiPinAdapter);
                break;
            case "voice":
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mYinPinAdapter = new YinPinKeAdapter();
                mRecyclerView.setAdapter(mYinPinAdapter);
                break;
        }

        // Load-more starts off and is switched on only after a full page arrives, so no second
        // page can be asked for before page 0 is known.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each pull-up asks for the page after the one last requested.
                mPage++;
                getListData();
                // Closes the indicator after one second regardless of the response; onNext also
                // closes it when data arrives.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 0;
                getListData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_audio_course;
    }

    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
    }

    private void getListData() {

        NetDataRepo.newInstance().getHallChuJiaoListData(mId, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<com.lzy.okgo.model.Response<HttpResponse<HallListDataBean>>>() {
                    @Override
                    public void onNext(com.lzy.okgo.model.Response<HttpResponse<HallListDataBean>> response) {
                        if (response != null) {
                            HallListDataBean data = response.body().data;
                            List<HallItemData> list = data.getList();
                            // If page 0 comes back with a null list, mListData keeps its earlier
                            // value, so a refresh that returns nothing leaves the old items on
                            // screen.
                            if (mPage == 0) {
                                mRefreshLayout.finishRefresh();
                                if (data.getList() != null) {
                                    mListData = list;
                                }
                            } else {
                                mRefreshLayout.finishLoadMore();
                                if (data.getList() != null) {
                                    mListData.addAll(list);
                                }
                            }

                            //不足一页时关闭加载更多
                            if (list == null || list.size() < 20) {
                                // For example, a page of 20 items turns load-more on, while a page
                                // of 13 items or a null list turns it off, since only a full page
                                // of 20 points to more items remaining.
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                            }

                            // The adapter and its click listener are set again after every page,
                            // so the adapter always holds the current list.
                            switch (mType) {
                                case "article":
                                case "image":
                                case "special":
                                    mOtherAdapter.setListData(mListData);
                                    mOtherAdapter.setOnItemClickLinster(new HangYeBaoGaoAdapter.OnItemClickLinster() {
                                        @Override
                                        public void itemClick(int position) {
                                            // Reads mListData at click time, so the position
                                            // indexes the list as it stands after the latest page.
                                            HallItemData data = mListData.get(position);
                                            // Stamps the list's type onto the item before passing
                                            // it on, because the detail screen picks its tabs from
                                            // that type: three tabs for voice and two for the
                                            // others.
                                            data.setType(mType);
                                            ChuJiaoKeChengDetailActivity.start(HallListActivity.this, data);
                                        }
                                    });
                                    break;
                                case "video":
                                    mShiPinAdapter.setListData(mListData);
                                    mShiPinAdapter.setOnItemClickLinster(new ShiPinKeAdapter.OnItemClickLinster() {
                                        @Override
                                        public void itemClick(int position) {
                                            HallItemData data = mListData.get(position);
                                            data.setType(mType);
                                            ChuJiaoKeChengDetailActivity.start(HallListActivity.this, data);
                                        }
                                    });
                                    break;
                                case "voice":
                                    mYinPinAdapter.setListData(mListData);
                                    mYinPinAdapter.setOnItemClickLinster(new YinPinKeAdapter.OnItemClickLinster() {
                                        @Override
                                        public void itemClick(int position) {
                                            HallItemData data = mListData.get(position);
                                            data.setType(mType);
                                            ChuJiaoKeChengDetailActivity.start(HallListActivity.this, data);
                                        }
                                    });
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            mPage--;
                        }
                        // On failure the list and adapter are left unchanged, and only the error
                        // message is shown.
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }
}
