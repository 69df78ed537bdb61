/*
 * Shows an industry report screen: a title bar whose left action closes the page, and a two-column
 * grid backed by a HangYeBaoGaoAdapter built with no arguments. initView, called from onCreate,
 * attaches every listener. Pull-to-refresh only ends its animation after a delay and loads no
 * data.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.module.adapter.HangYeBaoGaoAdapter;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 行业报告
 */
public class IndustryReportActivity extends BaseActivity {


    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    AdvancedRefreshLayout mRefreshLayout;

    /**
    * @Description 跳转本页
    * */
    public static void start(Context contet) {
        Intent starter = new Intent(contet, IndustryReportActivity.class);
        contet.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    /**
    * @Description 初始化页面
    * */
    private void initView() {
        /**
         * 标题栏回调方法
         */
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });
        /**
         * 设置RecyclerView属性
         */
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        HangYeBaoGaoAdapter baoGaoAdapter = new HangYeBaoGaoAdapter();
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(baoGaoAdapter);
        /**
         * 刷新回调方法
         */
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh indicator after 1000 ms without fetching anything.
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void finish() {
        // The title bar's left action also ends here, in finishWithoutTransition.
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_industry_report;
    }
}
