/*
 * Shows one of four of the user's own lists, picked by the type string in the arguments: "评论"
 * fetches comments, "点赞" starred items, "收藏" collected items and "历史" history. Each goes through
 * its own NetDataRepo call with the current mPage. Comment results go straight into
 * MyFootprintAdapter. The other three pass through refreshAdapter, which pages them into
 * mListData, toggles load-more and the no-data view, and feeds MySowingSingleAdapter. Refresh and
 * load-more repeat the same type switch after resetting or advancing mPage.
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
import com.mitano.businessspeed.domain.ArticleListData;
import com.mitano.businessspeed.domain.MyCommentListData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.adapter.MyFootprintAdapter;
import com.mitano.businessspeed.module.adapter.MySowingSingleAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFootprintFragment extends BaseMultiStateFragment {

    /**
     * The type must be one of the four strings the switches test. A null type makes the switch in
     * onViewCreated throw NullPointerException, and any other value loads nothing.
     */
    public static MyFootprintFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        MyFootprintFragment fragment = new MyFootprintFragment();
        bundle.putString("KEY_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) AdvancedRefreshLayout mRefreshLayout;

    /**
     * Adapter for the star, collect and history lists; only refreshAdapter fills it.
     */
    private MySowingSingleAdapter mAdapter;
    /**
     * Adapter for the comment list; each comment response replaces its whole contents.
     */
    private MyFootprintAdapter mCommentAdapter;
    /**
     * Accumulated article items for the three non-comment types; the comment list is not kept
     * here.
     */
    private List<NewsData> mListData;
    /**
     * Zero-based page to request next. It decides in refreshAdapter whether a response replaces or
     * appends.
     */
    private int mPage = 0;
    private String mType;

    @Override
    public void retryFetchData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mType = getArguments().getString("KEY_TYPE");
        // The fetch starts before initViews creates the adapters. Its result comes back through
        // the main-thread scheduler after this method returns, by which time the adapters exist.
        switch (mType) {
            case "评论":
                getMyCommentListData();
                break;
            case "点赞":
                getMyStarListData();
                break;
            case "收藏":
                getMyCollectListData();
                break;
            case "历史":
                getMyHistoryListData();
                break;
            default:
                break;
        }
        initViews();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_footprint;
    }

    private void initViews() {
        // Load-more starts off and only refreshAdapter turns it on. The comment type never passes
        // through refreshAdapter, so for it only page 0 is requested.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before dispatching so that the chosen request asks for the next page;
                // onError steps it back on failure.
                mPage++;
                switch (mType) {
                    case "评论":
                        getMyCommentListData();
                        break;
                    case "点赞":
                        getMyStarListData();
                        break;
                    case "收藏":
                        getMyCollectListData();
                        break;
                    case "历史":
                        getMyHistoryListData();
                        break;
                    default:
                        break;
                }
                // Ends the footer after 1000 ms regardless of the response; refreshAdapter also
                // ends it when the page arrives.
                refreshlayout.finishLoadMore(1000);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset so that refreshAdapter replaces mListData instead of appending to it.
                mPage = 0;
                switch (mType) {
                    case "评论":
                        getMyCommentListData();
                        break;
                    case "点赞":
                        getMyStarListData();
                        break;
                    case "收藏":
                        getMyCollectListData();
                        break;
                    case "历史":
                        getMyHistoryListData();
                        break;
                    default:
                        break;
                }
                // For the comment type, this delayed call is what ends the refresh header, because
                // the comment handler never calls finishRefresh.
                refreshlayout.finishRefresh(1000);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MySowingSingleAdapter(getActivity());
        mCommentAdapter = new MyFootprintAdapter(getActivity());

        // Only the comment type uses the comment adapter. An unknown type gets the article adapter
        // and stays empty, since no request was sent for it.
        if ("评论".equals(mType)) {
            mRecyclerView.setAdapter(mCommentAdapter);
        } else {
            mRecyclerView.setAdapter(mAdapter);
        }
    }


    private void getMyCollectListData() {
        // Collected items; like the other three requests, it runs on the io scheduler and reports
        // on the main thread, bound to the fragment lifecycle.
        NetDataRepo.newInstance()
                .getMyCollectListData(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ArticleListData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleListData>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<ArticleListData>> response) {
                        if (response != null) {
                            ArticleListData data = response.body().data;
                            refreshAdapter(data);

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            // For example, a failed load of page 2 returns mPage to 1, so the next
                            // load-more requests page 2 again.
                            mPage--;
                        }
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    private void getMyCommentListData() {
        // Comment requests carry their own data type and skip refreshAdapter.
        NetDataRepo.newInstance()
                .getMyCommentListData(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<MyCommentListData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MyCommentListData>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<MyCommentListData>> response) {
                        if (response != null) {
                            MyCommentListData data = response.body().data;
                            List<MyCommentListData.CommentData> commentList = data.getList();
                            // A null or empty comment list shows the no-data view from the
                            // fragment's layout; otherwise that view is hidden.
                            if (commentList == null || commentList.size() == 0) {
                                getView().findViewById(R.id.v_no_data_layout).setVisibility(View.VISIBLE);
                            } else {
                                getView().findViewById(R.id.v_no_data_layout).setVisibility(View.GONE);
                            }

                            // The response's list replaces the adapter's contents; comments are
                            // never appended.
                            mCommentAdapter.setListData(commentList);

                            // The listener is attached again on each response so it reads this
                            // response's list. The position indexes commentList, and the id and
                            // thumb come from each comment's article.
                            mCommentAdapter.setOnItemClickLinster(new MyFootprintAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int position) {
                                    String id = commentList.get(position).getArticle().getId();
                                    String thumb = commentList.get(position).getArticle().getThumb();
                                    ArticleDetailActivity.start(getActivity(), id, thumb);
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            mPage--;
                        }
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    private void getMyStarListData() {
        // Starred items; refreshAdapter handles the result.
        NetDataRepo.newInstance()
                .getMyStarListData(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ArticleListData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleListData>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<ArticleListData>> response) {
                        if (response != null) {
                            ArticleListData data = response.body().data;
                            refreshAdapter(data);

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            mPage--;
                        }
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    private void getMyHistoryListData() {
        // History items; refreshAdapter handles the result.
        NetDataRepo.newInstance()
                .getMyHistoryListData(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ArticleListData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleListData>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<ArticleListData>> response) {
                        if (response != null) {
                            ArticleListData data = response.body().data;
                            refreshAdapter(data);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            mPage--;
                        }
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * Shared by the star, collect and history responses. Page 0 replaces mListData with the server
     * list, and later pages append to it.
     */
    private void refreshAdapter(ArticleListData response) {
        List<NewsData> listData = response.getList();
        if (mPage == 0) {
            mRefreshLayout.finishRefresh();
            mListData = listData;
        } else {
            mRefreshLayout.finishLoadMore();
            if (listData != null) {
                mListData.addAll(listData);
            }
        }
        // Decided by this page alone: 20 items on page 1 keep load-more on, while 7 items turn it
        // off.
        if (listData != null && listData.size() >= 20) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }


        // The no-data view follows the accumulated list, not the latest page. If page 1 comes back
        // empty after 20 items on page 0, the view stays hidden.
        if (mListData == null || mListData.size() == 0) {
            getView().findViewById(R.id.v_no_data_layout).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.v_no_data_layout).setVisibility(View.GONE);
        }

        // The adapter receives the same list object that later pages append to.
        mAdapter.setListData(mListData);

        // The click handler reads mListData at tap time, so positions on appended pages resolve as
        // well.
        mAdapter.setOnItemClickLinster(new MySowingSingleAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                String id = mListData.get(position).getId();
                String thumb = mListData.get(position).getThumb();
                ArticleDetailActivity.start(getActivity(), id, thumb);
            }
        });
    }
}
