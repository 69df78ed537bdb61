/*
 * Shows the comments of one article in a pull-to-refresh list and lets the user like a comment.
 * newInstance puts the article id and type into the arguments, and onViewCreated reads them, sets
 * up the list and loads page 0. Refresh resets mPage to 0 and load-more raises it by one.
 * getArticleCommentList then replaces or appends according to mPage, and turns load-more on only
 * after a page of at least 20 items. Both requests run on the IO scheduler, deliver on the main
 * thread and are bound to the fragment lifecycle.
 */
package com.mitano.businessspeed.module.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.ArticleCommentListData;
import com.mitano.businessspeed.domain.BaseBean;
import com.mitano.businessspeed.module.adapter.ArticleCommentAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：文章详情评论
 */

public class PingLunFragment extends BaseMultiStateFragment{

    RecyclerView mRecyclerView;
    AdvancedRefreshLayout mRefreshLayout;
    private String mId;
    private String mType;
    /**
     * Zero-based page index sent with each list request; 0 makes the response replace the list,
     * and any higher value makes it append.
     */
    private int mPage=0;
    /**
     * The list handed to the adapter; like clicks index into it by position, so it has to stay the
     * same list the adapter shows.
     */
    private List<ArticleCommentListData.CommentData> mCommentListData;
    private ArticleCommentAdapter mAdapter;

    /**
     * The id and type travel in the arguments under DETAIL_ID and DETAIL_TYPE, which the system
     * restores when it recreates the fragment.
     */
    public static PingLunFragment newInstance(String id, String type){
        Bundle bundle = new Bundle();
        PingLunFragment pingLunFragment = new PingLunFragment();
        bundle.putString("DETAIL_ID",id);
        bundle.putString("DETAIL_TYPE",type);
        pingLunFragment.setArguments(bundle);
        return pingLunFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initViews because the adapter is given mType there.
        mId = getArguments().getString("DETAIL_ID");
        mType = getArguments().getString("DETAIL_TYPE");
        initViews();
        getArticleCommentList();
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        mAdapter = new ArticleCommentAdapter();
        mAdapter.setType(mType);
        mAdapter.showReply(false);
        mAdapter.setOnItemClickLinster(new ArticleCommentAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {

            }

            @Override
            public void replyClick(int position) {

            }

            @Override
            public void goodClick(int position) {
                sendCommentStar(mCommentListData.get(position).getId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until a response returns a full page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage=mPage+1;
                getArticleCommentList();
                // The indicator is closed after 1000 ms whatever the request does; onNext also
                // closes it when data arrives.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage=0;
                getArticleCommentList();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    private void getArticleCommentList() {
        // The first argument is passed as null; mId and the current mPage select the data.
        NetDataRepo.newInstance().getArticleCommentListData(null,mId,mPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle()).subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleCommentListData>>>() {
            @Override
            public void onNext(Response<HttpResponse<ArticleCommentListData>> response) {
                if (response != null) {
                    ArticleCommentListData responseData = response.body().data;
                    List<ArticleCommentListData.CommentData> list = responseData.getList();
                    // mPage is read when the answer arrives. Example: page 0 returns 20 items, so
                    // load-more is enabled. The next load asks for page 1, 7 items come back and
                    // are appended for 27 in all, and load-more is switched off.
                    if(mPage==0){
                        mCommentListData = list;
                        mRefreshLayout.finishRefresh();
                    }else{
                        if (list != null) {
                            mCommentListData.addAll(list);
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                    mAdapter.setListData(mCommentListData);
                    // 满一页（20条）才允许加载更多
                    if (list!=null&&list.size()>=20) {
                        mRefreshLayout.setEnableLoadMore(true);
                    }else{
                        mRefreshLayout.setEnableLoadMore(false);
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
                // A failed refresh leaves mPage at 0; in every case the error message is shown as
                // a short toast.
                Toasts.showShort(throwable.getMessage());
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_chujiao_pinglun;
    }

    @Override
    public void retryFetchData() {

    }

    private void sendCommentStar(String id) {
        // Sends a like for one comment id; on success only a toast is shown, and the comment list
        // is not reloaded here.
        NetDataRepo.newInstance().sendCommentStar(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle()).subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
            @Override
            public void onNext(Response<HttpResponse<BaseBean>> response) {
                if (response != null) {
                    BaseBean responseData = response.body().data;

                    Toasts.showLong("点赞成功");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Toasts.showShort(throwable.getMessage());
            }
        });
    }
}
