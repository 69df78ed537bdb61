/*
 * Shows one column's home page: a notice ticker, a banner carousel, three recommendation lists,
 * one ad image and a paged news list, filled from two network calls. onViewCreated reads the
 * column id, sets up the lists and refresh layout, then calls getHomePageData and getNewsListData.
 * Pull-to-refresh repeats both calls, while load-more asks only for the next news page. Each
 * request runs on an IO thread and delivers on the main thread, where the response updates
 * adapters and views. mPage, mNewsListData and mNoticeList are shared between the requests and the
 * click listeners, and news and notice clicks read those fields at click time.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.BannerData;
import com.mitano.businessspeed.domain.HomeRecommendBean;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.domain.NewsListDataBean;
import com.mitano.businessspeed.module.adapter.BannerViewPagerHolder;
import com.mitano.businessspeed.module.adapter.JingYingJiaoDianAdapter;
import com.mitano.businessspeed.module.adapter.JingYingShuJuAdapter;
import com.mitano.businessspeed.module.adapter.XinWenAdapter;
import com.mitano.businessspeed.module.adapter.ZhiDingAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.BeiGuoJumpUtils;
import com.mitano.businessspeed.utils.ListUitls;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePagerFragment extends BaseMultiStateFragment {
    @BindView(R.id.refresh_layout)
    AdvancedRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_top_layout)
    View mTopLayout;
    @BindView(R.id.tv_top_text)
    VerticalTextview mTopText;
    @BindView(R.id.banner_view)
    MZBannerView mBannerView;
    @BindView(R.id.rv_zhiding)
    RecyclerView mZhiDingList;
    @BindView(R.id.rv_jingying_shuju)
    RecyclerView mJingYingShuJuList;
    @BindView(R.id.rv_jingying_jiaodian)
    RecyclerView mJingYingJiaoDianList;
    @BindView(R.id.iv_guanggao)
    ImageView mGuangGao;
    @BindView(R.id.rv_xinwen)
    RecyclerView mXinWenList;

    private ZhiDingAdapter mZhiDingAdapter;
    private JingYingShuJuAdapter mJingYingShuJuAdapter;
    private JingYingJiaoDianAdapter mJingYingJiaoDianAdapter;
    private XinWenAdapter mXinWenAdapter;
    /**
     * Column id taken from the arguments and sent with every news request.
     */
    private String mCid;
    /**
     * True until the first home response has styled the ticker, so its size, timing, click
     * listener and auto-scroll are set up only once.
     */
    private boolean mFirst = true;
    /**
     * The notices of the latest response, which the ticker's click listener set on the first one
     * reads.
     */
    private List<NewsData> mNoticeList;
    /**
     * Zero-based news page. At 0 a response replaces the list; above 0 it appends.
     */
    private int mPage=0;

    /**
     * News accumulated across pages. After each response it is reassigned and the same list is
     * given to the adapter, so click positions index it directly.
     */
    private List<NewsData> mNewsListData;

    /**
     * Stores cid under "COLUMN_ID", the key onViewCreated reads back, so the two keys must stay
     * the same.
     */
    public static HomePagerFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        HomePagerFragment fragment = new HomePagerFragment();
        bundle.putString("COLUMN_ID", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_pager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are present only when the fragment was built through newInstance.
        mCid = getArguments().getString("COLUMN_ID");
        initViews();
        initRefreshView();
        getHomePageData();
        // Resetting to 0 before the request makes its response replace the news list rather than
        // append to it.
        mPage=0;
        getNewsListData();
    }

    @Override
    public void retryFetchData() {

    }

    @OnClick({R.id.iv_top_img})
    void onClick(View v) {
        // Only iv_top_img is wired here. It hides the whole top notice bar, and nothing in this
        // class shows the bar again.
        switch (v.getId()) {
            case R.id.iv_top_img:
                mTopLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void initRefreshView() {
        // Load-more starts off and is switched on only by a news response with at least 20 items.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError steps it back if the request
                // fails.
                mPage++;
                getNewsListData();
                // The footer closes after 1000 ms even if the response is slow; a successful
                // response also calls finishLoadMore.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads every home section and restarts the news list at page 0.
                getHomePageData();
                mPage=0;
                getNewsListData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    private void initViews() {
        mZhiDingList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //设置Adapter
        mZhiDingAdapter = new ZhiDingAdapter();
        mZhiDingList.setAdapter(mZhiDingAdapter);

        mJingYingShuJuList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //设置Adapter
        mJingYingShuJuAdapter = new JingYingShuJuAdapter();
        mJingYingShuJuList.setAdapter(mJingYingShuJuAdapter);

        // The focus list scrolls horizontally; the other three lists are vertical.
        mJingYingJiaoDianList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        //设置Adapter
        mJingYingJiaoDianAdapter = new JingYingJiaoDianAdapter();
        mJingYingJiaoDianList.setAdapter(mJingYingJiaoDianAdapter);


        mXinWenList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //设置Adapter
        mXinWenAdapter = new XinWenAdapter(getActivity());
        mXinWenList.setAdapter(mXinWenAdapter);
    }


    /**
     * Fetches the recommend bundle and fills each section from it. A section whose list is null or
     * empty keeps its previous content and listener, except the banner, which is hidden.
     */
    private void getHomePageData() {
        NetDataRepo.newInstance().getHomePageDataObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<HomeRecommendBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<HomeRecommendBean>> response) {
                        if (response != null) {

                            HomeRecommendBean homeRecommendBean = response.body().data;

                            //通知
                            final List<NewsData> lNoticeList = homeRecommendBean.getNotice_list();
                            mNoticeList = lNoticeList;
                            // Titles keep the notice order, so a clicked ticker position indexes
                            // mNoticeList directly.
                            ArrayList<String> list = new ArrayList<>();
                            for (NewsData noticeItem : lNoticeList) {
                                list.add(noticeItem.getTitle());
                            }
                            mTopText.setTextList(list);
                            // On later responses only the text list changes; the listener
                            // installed the first time stays in place.
                            if (mFirst) {
                                mTopText.setTextList(list);
                                mTopText.setText(12, 8, getResources().getColor(R.color.color_FF3E47));//文字大小、padding(dp单位)、文字颜色
                                mTopText.setTextStillTime(3000);//3秒停留显示一条
                                mTopText.setAnimTime(300);//滚动动画300ms
                                mTopText.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // Reads the field, not the local list, so after a refresh
                                        // a position maps into the newest notices.
                                        BeiGuoJumpUtils.NewsToJump(getActivity(), mNoticeList.get(position));
                                    }
                                });
                                mTopText.startAutoScroll();
                                mFirst = false;
                            } else {
                                mTopText.setTextList(list);
                            }

                            //轮播图
                            final List<BannerData> focus_list = homeRecommendBean.getFocus_list();
                            if (focus_list != null && focus_list.size() > 0) {
                                mBannerView.setVisibility(View.VISIBLE);
                                mBannerView.setPages(focus_list, new MZHolderCreator<BannerViewPagerHolder>() {
                                    @Override
                                    public BannerViewPagerHolder createViewHolder() {
                                        return new BannerViewPagerHolder();
                                    }
                                });
                                // With more than one page the banner auto-plays. A single page has
                                // looping turned off so it stays still.
                                if (focus_list.size() > 1) {
                                    mBannerView.start();
                                } else {
                                    mBannerView.setCanLoop(false);
                                }
                            } else {
                                // A null or empty focus list hides the banner.
                                mBannerView.setVisibility(View.GONE);
                            }

                            //置顶
                            final List<NewsData> lTopList = homeRecommendBean.getTop_list();
                            if (lTopList != null && lTopList.size() > 0) {
                                mZhiDingAdapter.setListData(lTopList);
                                // The listener captures this response's list, which is the same
                                // list just given to the adapter, so positions line up.
                                mZhiDingAdapter.setOnItemClickLinster(new ZhiDingAdapter.OnItemClickLinster() {
                                    @Override
                                    public void itemClick(int position) {
                                        BeiGuoJumpUtils.NewsToJump(getActivity(), lTopList.get(position));
                                    }
                                });
                            }

                            //经营数据
                            final List<NewsData> lShuJuList = homeRecommendBean.getJywsj_list();
                            if (lShuJuList != null && lShuJuList.size() > 0) {
                                mJingYingShuJuAdapter.setListData(lShuJuList);
                                mJingYingShuJuAdapter.setOnItemClickLinster(new JingYingShuJuAdapter.OnItemClickLinster() {
                                    @Override
                                    public void itemClick(int position) {
                                        BeiGuoJumpUtils.NewsToJump(getActivity(), lShuJuList.get(position));
                                    }
                                });
                            }

                            //焦点
                            final List<NewsData> lJiaoDianList = homeRecommendBean.getJywjd_list();
                            if (lJiaoDianList != null && lJiaoDianList.size() > 0) {
                                mJingYingJiaoDianAdapter.setListData(lJiaoDianList);
                                mJingYingJiaoDianAdapter.setOnItemClickLinster(new JingYingJiaoDianAdapter.OnItemClickLinster() {
                                    @Override
                                    public void itemClick(int position) {
                                        BeiGuoJumpUtils.NewsToJump(getActivity(), lJiaoDianList.get(position));
                                    }
                                });
                            }

                            //广告
                            final List<BannerData> lAdList = homeRecommendBean.getMiddle_ad_list();
                            if (lAdList != null && lAdList.size() > 0) {
                                // Only the first ad is shown, with corners rounded by a radius of
                                // 10 px. The default news image is used while loading and on
                                // failure.
                                Glide.with(mGuangGao.getContext())
                                        .load(lAdList.get(0).getImage())
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                        .placeholder(R.drawable.ic_default_news).error(R.drawable.ic_default_news)
                                        .into(mGuangGao);
                                mGuangGao.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Uses the ad list captured when the listener was set, so
                                        // a click follows the latest response that carried ads.
                                        BannerData bannerData = lAdList.get(0);
                                        BeiGuoJumpUtils.BannerToJump(getActivity(), bannerData);
                                    }
                                });
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure each section keeps what it already showed, and only the error
                        // message is toasted.
                        Toasts.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Fetches page mPage of column mCid and merges it into mNewsListData.
     */
    private void getNewsListData() {
        NetDataRepo.newInstance().getNewsListObservable(mCid, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<NewsListDataBean>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<NewsListDataBean>> response) {
                        if (response != null) {
                            List<NewsData> list = response.body().data.getList();
                            // Page 0 replaces the list and closes the refresh header.
                            if (mPage == 0) {
                                mNewsListData = list;
                                mRefreshLayout.finishRefresh();
                            } else {
                                if (list != null) {
                                    // Later pages append to the accumulated list; a null page adds
                                    // nothing but still closes the footer.
                                    mNewsListData.addAll(list);
                                }
                                mRefreshLayout.finishLoadMore();
                            }
                            mXinWenAdapter.setOnItemClickLinster(new XinWenAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int position) {
                                    // Reads the field at click time. Because the field is
                                    // reassigned below and that same list goes to the adapter, the
                                    // position indexes what is shown.
                                    NewsData newsData=mNewsListData.get(position);
                                    BeiGuoJumpUtils.NewsToJump(getActivity(), newsData);
                                }
                            });
                            mNewsListData = ListUitls.removeDuplicate(mNewsListData);
                            mXinWenAdapter.setListData(mNewsListData);

                            // A full page means more may follow. For example, 20 items turn
                            // load-more on, while 19 items or a null page turn it off.
                            if (list!=null&&list.size()>=20){
                                mRefreshLayout.setEnableLoadMore(true);
                            }else {
                                mRefreshLayout.setEnableLoadMore(false);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            // Example: if page 2 fails, mPage drops back to 1, and the next
                            // load-more increments it to 2 again.
                            mPage--;
                        }
                        Toasts.showShort(e.getMessage());
                    }
                });

    }

    //页面可见时播放轮播图，不可见时暂停
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view fields are null before binding and after unbind, and this can be called in
        // either state.
        if (mBannerView != null) {
            if (isVisibleToUser) {
                mBannerView.start();
            } else { //fragment切换时停止自动轮播
                mBannerView.pause();
            }
        }
    }

    //离开页面时暂停轮播
    @Override
    public void onPause() {
        super.onPause();
        if (mBannerView != null) {
            mBannerView.pause();                        //暂停轮播
        }
    }

    //返回页面时恢复轮播
    @Override
    public void onResume() {
        super.onResume();
        if (mBannerView != null) {
            mBannerView.start();
        }
    }
}
