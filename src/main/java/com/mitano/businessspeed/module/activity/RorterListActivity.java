/*
 * Shows a paged list of reporters with pull-to-refresh and load-more, fetched through NetDataRepo
 * with the page number held in mPage. onCreate builds the views and requests page 0. onResume
 * requests page 0 again whenever the adapter exists, so the list reloads from the start each time
 * the screen comes back. Responses on page 0 replace the rows and later pages append to them. A
 * no-data layout is shown while the list is empty. Tapping a row opens WriterColumnActivity for
 * that reporter; the title bar's right action opens MyFocusActivity.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//记者列表
public class RorterListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    AdvancedRefreshLayout mRefreshLayout;
     /**
      * Created in initView; onResume also uses its presence to tell that the views are ready.
      */
     private MyContactReporterAdapter mAdapter;
     /**
      * Null until the first response arrives; replaced on page 0 and appended to for later pages.
      * Row clicks index into it by position.
      */
     private List<ContactUserListData.ContactUser> mListData;
    /**
     * Zero-based page for the request: load-more raises it before asking, refresh and onResume
     * reset it, and a failed request steps it back.
     */
    private int mPage=0;


    public static void start(Context contet) {
        Intent intent=new Intent(contet, RorterListActivity.class);
        contet.startActivity(intent);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView must come first because getListData's response writes to the refresh layout and
        // adapter that it sets up.
        getListData();
    }

    /**
     * mAdapter is already set by onCreate, so this also runs on the first resume, right after the
     * request sent from onCreate. Each later return to this screen reloads from page 0.
     */
    @Override protected void onResume() {
        super.onResume();
        if(mAdapter!=null){
            mPage=0;
            getListData();
        }
    }

    private void initView() {
        // Colors the title bar's right text with the color_99 resource.
        mTitleBar.getRightTv().setTextColor(ContextCompat.getColor(this,R.color.color_99));
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                //关注列表
                MyFocusActivity.start(RorterListActivity.this);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mAdapter = new MyContactReporterAdapter();
        mAdapter.setOnItemClickLinster(new MyContactReporterAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                //创作专栏
                WriterColumnActivity.start(RorterListActivity.this,mListData.get(position).getId(),true);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until a response returns a full page of 20 or more rows.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getListData();
                // The 1000 ms delay closes the indicator after a second even if the response is
                // still pending.
                refreshLayout.finishLoadMore(1000);
            }

            @Override public void onRefresh(RefreshLayout refreshLayout) {
                mPage=0;
                getListData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override public void finish() {
        finishWithoutTransition();
    }

    @Override public void onEvent(Event event) {
        super.onEvent(event);

    }




    private void getListData(){
        NetDataRepo.newInstance().getReporterListData(mPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new ResponseSubscriber<Response<HttpResponse<ContactUserListData>>>() {
            @Override public void onNext(Response<HttpResponse<ContactUserListData>> response) {
                if(response!=null){
                    List<ContactUserListData.ContactUser> list = response.body().data.getList();
                    // Page 0 replaces the rows, which also drops anything loaded earlier; a later
                    // page is appended only when its list is not null.
                    if(mPage==0){
                        mRefreshLayout.finishRefresh();
                        mListData=list;
                    }else{
                        mRefreshLayout.finishLoadMore();
                        if (list != null) {
                            mListData.addAll(list);
                        }
                    }
                    // Fewer than 20 rows marks the last page: 20 rows turn load-more on, while 7
                    // rows or a null list turn it off.
                    if(list==null||list.size()<20){
                        mRefreshLayout.setEnableLoadMore(false);
                    }else{
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    // Checked on the combined list, so an empty later page keeps the rows already
                    // shown; only an empty or null result on page 0 shows the no-data layout.
                    if (mListData==null||mListData.size()==0){
                        findViewById(R.id.v_no_data_layout).setVisibility(View.VISIBLE);
                    }else{
                        findViewById(R.id.v_no_data_layout).setVisibility(View.GONE);
                    }
                    // The adapter receives the whole combined list each time, not only the new
                    // page.
                    mAdapter.setListData(mListData);
                }
            }

            @Override public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed page is asked for again by the next load.
                if (mPage > 0) {
                    mPage--;
                }
                Toasts.showShort(throwable.getMessage());
            }
        });

    }

    @Override public int getLayoutResId() {
        return R.layout.activity_contact_reporter;
    }
}
