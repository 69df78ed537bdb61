/*
 * Shows a reading tab made of a banner carousel, a horizontal row of categories and a vertical
 * list of category sections, filled by two network requests started once the view exists.
 * onViewCreated builds the layouts and adapters in initView before starting both requests. Each
 * request delivers its result on the main thread and is bound to the fragment's lifecycle. The
 * category request stores the full list in mListData, which the category row and the "more
 * reading" button read, and also builds a filtered copy that the section list's click callbacks
 * index into. Clicks open ReadListActivity, ReadDetailActivity or the in-app browser, or post an
 * EventBus event.
 */
package com.mitano.businessspeed.module.main.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.event.action.Actions;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.BannerData;
import com.mitano.businessspeed.domain.BannerListData;
import com.mitano.businessspeed.domain.ReadBanner;
import com.mitano.businessspeed.domain.ReadClassifyBean;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.ReadDetailActivity;
import com.mitano.businessspeed.module.activity.ReadListActivity;
import com.mitano.businessspeed.module.adapter.BannerViewPagerHolder;
import com.mitano.businessspeed.module.adapter.ReadClassifyAdapter;
import com.mitano.businessspeed.module.adapter.ReadListAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadFragment extends BaseMultiStateFragment {

    /**
     * These views are assigned by ReadFragment_ViewBinding from the layout and set back to null on
     * unbind, so they are usable only between binding and unbinding.
     */
    MZBannerView mBannerView;
    TextView mYueDu;
    TextView mDingYue;
    AdvancedRefreshLayout mRefreshLayout;
    RecyclerView mClassifyRecyclerview;
    RecyclerView mRecyclerview;

    private ReadClassifyAdapter mClassifyAdapter;
    private ReadListAdapter mListAdapter;
    /**
     * Holds the full category list from the last successful category response; it is null until
     * then, and each success replaces it.
     */
    private List<ReadClassifyBean.ReadClassify> mListData;

    /**
     * Builds the fragment with an empty argument bundle; the code shown never reads any arguments
     * back.
     */
    public static ReadFragment newInstance() {
        Bundle args = new Bundle();
        ReadFragment fragment = new ReadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_read;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView must run before the two requests, because their callbacks use the adapters and
        // views it sets up.
        super.onViewCreated(view, savedInstanceState);
        initView();
        getReadBannerData();
        getReadListData();
    }

    private void initView() {
        LinearLayoutManager classifyManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mClassifyRecyclerview.setLayoutManager(classifyManager);
        // The adapter is created here but attached to its RecyclerView only when category data
        // arrives, so the category row stays empty until the first success.
        mClassifyAdapter = new ReadClassifyAdapter();

        LinearLayoutManager listManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(listManager);
        mListAdapter = new ReadListAdapter();
        mRecyclerview.setAdapter(mListAdapter);

        // Load-more is switched off, and pull-to-refresh only ends its animation after 1000 ms
        // without issuing any new request.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1000);
            }
        });

        //更多阅读
        mYueDu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the category response arrives, or when it has no entries, the click does
                // nothing; otherwise it opens the list for the first category.
                if (mListData != null && !mListData.isEmpty()) {
                    ReadClassifyBean.ReadClassify readClassify = mListData.get(0);
                    ReadListActivity.start(getActivity(),
                            readClassify.getId());
                }
            }
        });

        //更多订阅
        mDingYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fixed subscription page in the in-app browser with a title shown.
                BrowserActivity.launchActivity(getActivity(), "https://store-one.example/goods/detail?",
                        "经营报订阅", true);
            }
        });
    }

    /**
     * 获取阅读轮播图数据
     */
    private void getReadBannerData() {
        // Requests banner data with the argument 15 on an IO thread and delivers the result on the
        // main thread; the result is dropped if the fragment's lifecycle ends first.
        NetDataRepo.newInstance().getBannerData(String.valueOf(15), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<BannerListData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BannerListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BannerListData>> response) {
                        // A success whose list is null or empty leaves the banner untouched, while
                        // a null response or a nonzero code hides it.
                        if (response != null && response.body().code == 0) {
                            final List<BannerData> bannerData = response.body().data.getAd_content();
                            if (bannerData != null && bannerData.size() > 0) {
                                // A new holder is created for each page, and the banner starts
                                // scrolling once the pages are set.
                                mBannerView.setPages(bannerData, new MZHolderCreator<BannerViewPagerHolder>() {
                                    @Override
                                    public BannerViewPagerHolder createViewHolder() {
                                        return new BannerViewPagerHolder();
                                    }
                                });
                                mBannerView.start();
                            }
                        } else {
                            mBannerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // After the base subscriber handles the error, the throwable's message is
                        // shown as a short toast.
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * 获取阅读列表数据
     */
    private void getReadListData() {
        // Uses the same threading and lifecycle binding as the banner request.
        NetDataRepo.newInstance().getReadClassifyData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ReadClassifyBean>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ReadClassifyBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ReadClassifyBean>> response) {
                        // A refusal (nonzero code) brings no data and leaves the lists as they are.
                        if (response != null && response.body().code == 0) {
                            mListData = response.body().data.getList();
                            mClassifyAdapter.setListData(mListData);
                            // Positions here index mListData, which still contains the entry with
                            // id 10004; that entry posts an Event instead of opening a list.
                            mClassifyAdapter.setOnItemClickLinster(new ReadClassifyAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int position) {
                                    ReadClassifyBean.ReadClassify readClassify = mListData.get(position);
                                    if ("10004".equals(readClassify.getId())) {
                                        EventBus.getDefault().post(new Event(Actions.TO_DENGSHENXIAN));
                                    } else {
                                        ReadListActivity.start(getActivity(),
                                                readClassify.getId());
                                    }
                                }
                            });
                            mClassifyRecyclerview.setAdapter(mClassifyAdapter);

                            // Builds the section list without entries whose id is 10004, so its
                            // positions differ from mListData. For example, ids [10001, 10004,
                            // 10002] give lListData [10001, 10002], and section position 1 is
                            // 10002. Every section callback below must therefore index lListData,
                            // not mListData.
                            final List<ReadClassifyBean.ReadClassify> lListData = new ArrayList<>();
                            for (int i=0;i<mListData.size();i++) {
                                ReadClassifyBean.ReadClassify readClassify = mListData.get(i);
                                if (!"10004".equals(readClassify.getId())) {
                                    lListData.add(readClassify);
                                }
                            }
                            mListAdapter.setListData(lListData);
                            mListAdapter.setOnItemClickLinster(new ReadListAdapter.OnItemClickLinster() {
                                // Ids 10002 and 10003 open fixed store pages in the browser; any
                                // other id opens the child article at adapterPosition of that
                                // section.
                                @Override
                                public void yueduClick(int listPosition, int adapterPosition) {
                                    //更多阅读点击
                                    if ("10002".equals(lListData.get(listPosition).getId())) {
                                        BrowserActivity.launchActivity(getActivity(), "https://store-two.example/showcase/homepage",
                                                "", true);
                                    } else if ("10003".equals(lListData.get(listPosition).getId())) {
                                        BrowserActivity.launchActivity(getActivity(), "https://store-three.example/?from=app",
                                                "", true);
                                    } else if ("10004".equals(lListData.get(listPosition).getId())) {
                                        EventBus.getDefault().post(new Event(Actions.TO_DENGSHENXIAN));
                                    } else {
                                        // The section must have a child at adapterPosition with a
                                        // non-null article, whose id is passed to
                                        // ReadDetailActivity.
                                        ReadBanner readBanner = lListData.get(listPosition).getChilds().get(adapterPosition);
                                        String articleId = readBanner.getArticle().getId();
                                        ReadDetailActivity.start(getActivity(), articleId);
                                    }
                                }

                                // The child at adapterPosition is read before the id check, so it
                                // must exist for any section clicked. For ids 10001 to 10003 the
                                // article's link is used when it is non-empty, otherwise that
                                // section's fixed store page; id 10004 posts an Event, and any
                                // other id does nothing.
                                @Override
                                public void dingyueClick(int listPosition, int adapterPosition) {
                                    ReadBanner readBanner = lListData.get(listPosition).getChilds().get(adapterPosition);
                                    if ("10001".equals(lListData.get(listPosition).getId())) {
                                        String url = !TextUtils.isEmpty(readBanner.getArticle().getLink()) ? readBanner.getArticle().getLink()
                                                : "https://store-one.example/goods/detail?";
                                        BrowserActivity.launchActivity(getActivity(), url, "", true);
                                    } else if ("10002".equals(lListData.get(listPosition).getId())) {
                                        String url = !TextUtils.isEmpty(readBanner.getArticle().getLink()) ? readBanner.getArticle().getLink()
                                                : "https://store-two.example/showcase/homepage";
                                        BrowserActivity.launchActivity(getActivity(), url, "", true);
                                    } else if ("10003".equals(lListData.get(listPosition).getId())) {
                                        String url = !TextUtils.isEmpty(readBanner.getArticle().getLink()) ? readBanner.getArticle().getLink()
                                                : "https://store-three.example/?from=app";
                                        BrowserActivity.launchActivity(getActivity(), url, "", true);
                                    } else if ("10004".equals(lListData.get(listPosition).getId())) {
                                        EventBus.getDefault().post(new Event(Actions.TO_DENGSHENXIAN));
                                    }
                                }

                                @Override
                                public void otherClick(int position) {
                                    // Routes the same way as the category row's click, but the
                                    // position indexes lListData.
                                    ReadClassifyBean.ReadClassify readClassify = lListData.get(position);
                                    if ("10004".equals(readClassify.getId())) {
                                        EventBus.getDefault().post(new Event(Actions.TO_DENGSHENXIAN));
                                    } else {
                                        ReadListActivity.start(getActivity(),
                                                readClassify.getId());
                                    }
                                }

                                @Override
                                public void itemClick(int listPosition, int adapterPosition) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    @Override
    public void retryFetchData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner scrolling while the fragment is paused; onResume starts it again.
        mBannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerView.start();
    }
}
