/*
 * Shows a home tab made of an ad banner and three article lists (anli, huiyi, zixun), filled by
 * two independent network requests. onViewCreated first wires the three RecyclerViews to their
 * adapters, then reads the column id and fires two requests: the banner request, which uses that
 * id, and the detail request, which does not. Both requests run on the IO scheduler, deliver on
 * the main thread and are bound to the fragment lifecycle. The banner's autoplay is started and
 * paused from setUserVisibleHint, onPause and onResume, each guarded against the banner view not
 * being bound.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.BannerData;
import com.mitano.businessspeed.domain.BannerListData;
import com.mitano.businessspeed.domain.HomeTuiGuangBean;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.activity.ArticleListActivity;
import com.mitano.businessspeed.module.adapter.AnLiAdapter;
import com.mitano.businessspeed.module.adapter.BannerViewPagerHolder;
import com.mitano.businessspeed.module.adapter.HuiYiAdapter;
import com.mitano.businessspeed.module.adapter.ZiXunAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.BeiGuoJumpUtils;
import com.lzy.okgo.model.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

public class HomeTuiguangFragment extends BaseMultiStateFragment {

    /**
     * The view fields are package-private so HomeTuiguangFragment_ViewBinding, in the same
     * package, can assign them and null them again on unbind; they are null outside that window.
     */
    MZBannerView mBannerView;
    RecyclerView mAnLiList;
    private AnLiAdapter mAnLiAdapter;
    RecyclerView mHuiYiList;
    private HuiYiAdapter mHuiYiAdapter;

    RecyclerView mZiXunList;
    private ZiXunAdapter mZiXunAdapter;

    /**
     * Column id read from the arguments in onViewCreated and sent as the second argument of the
     * banner request.
     */
    private String mCid;

    /**
     * Stores cid under "COLUMN_ID", the key onViewCreated reads back; an instance built without
     * this factory has null arguments, and getArguments().getString would fail.
     */
    public static HomeTuiguangFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        HomeTuiguangFragment fragment = new HomeTuiguangFragment();
        bundle.putString("COLUMN_ID", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before the requests, because their callbacks hand data to the
        // adapters it creates. It also dereferences the bound view fields and getView(), so the
        // view must already be bound.
        initViews();
        // Read before getAdData, which sends mCid with the banner request.
        mCid = getArguments().getString("COLUMN_ID");
        getAdData();
        getDetailData();
    }

    private void initViews() {
        // Each list gets a layout manager and an empty adapter here; items arrive later through
        // setListData in getDetailData.
        mAnLiList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAnLiAdapter = new AnLiAdapter();
        mAnLiList.setAdapter(mAnLiAdapter);

        // Each "other" link opens ArticleListActivity with a fixed id string and an empty second
        // argument; this one passes "15".
        getView().findViewById(R.id.tv_anli_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleListActivity.start(getActivity(), String.valueOf(15), "");
            }
        });

        // The huiyi list scrolls horizontally, unlike the two vertical lists.
        mHuiYiList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mHuiYiAdapter = new HuiYiAdapter();
        mHuiYiList.setAdapter(mHuiYiAdapter);

        getView().findViewById(R.id.tv_huiyi_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleListActivity.start(getActivity(), String.valueOf(16), "");
            }
        });

        mZiXunList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mZiXunAdapter = new ZiXunAdapter();
        mZiXunList.setAdapter(mZiXunAdapter);

        getView().findViewById(R.id.tv_zixun_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same "15" as the anli link.
                ArticleListActivity.start(getActivity(), String.valueOf(15), "");
            }
        });
    }

    /**
     * Decides the banner's state from the response. It is hidden when the response is null,
     * carries a nonzero code or has a null or empty ad list. One ad is shown with looping turned
     * off and autoplay not started. Two or more ads are shown and autoplayed, so three ads start
     * the carousel, while a single ad only gets setCanLoop(false).
     */
    private void getAdData() {
        // The request runs on the IO scheduler and results are observed on the main thread so
        // onNext can touch views; bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        NetDataRepo.newInstance().getBannerData(null, mCid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<BannerListData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BannerListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BannerListData>> response) {
                        if (response != null && response.body().code == 0) {
                            final List<BannerData> bannerList = response.body().data.getAd_content();
                            if (bannerList != null && bannerList.size() > 0) {
                                // The creator builds a new BannerViewPagerHolder for each page.
                                mBannerView.setPages(bannerList, new MZHolderCreator<BannerViewPagerHolder>() {
                                    @Override
                                    public BannerViewPagerHolder createViewHolder() {
                                        return new BannerViewPagerHolder();
                                    }
                                });
                                if (bannerList.size() > 1) {
                                    mBannerView.start();
                                } else {
                                    mBannerView.setCanLoop(false);
                                }
                            } else {
                                mBannerView.setVisibility(View.GONE);
                            }
                        } else {
                            mBannerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // After the base subscriber's handling, the error is shown only as a short
                        // toast of its message; the banner keeps its current visibility.
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches the data for all three lists in one request, without a column id.
     */
    private void getDetailData(){
        NetDataRepo.newInstance().getTuiGuangHomeData()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<HomeTuiGuangBean>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<HomeTuiGuangBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<HomeTuiGuangBean>> response) {
                        if (response != null) {
                            HomeTuiGuangBean data = response.body().data;
                            // Each click listener captures the final local list it just gave to
                            // its adapter, so a click position indexes the same list the adapter
                            // is showing.
                            final List<NewsData> lAnLiList = data.getAnli_list();
                            mAnLiAdapter.setListData(lAnLiList);
                            mAnLiAdapter.setOnItemClickLinster(new AnLiAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int position) {
                                    BeiGuoJumpUtils.NewsToJump(getActivity(), lAnLiList.get(position));
                                }
                            });
                            final List<NewsData> lHuiYiList = data.getHuiyi_list();
                            mHuiYiAdapter.setListData(lHuiYiList);
                            mHuiYiAdapter.setOnItemClickLinster(new HuiYiAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int position) {
                                    BeiGuoJumpUtils.NewsToJump(getActivity(), lHuiYiList.get(position));
                                }
                            });
                            final List<NewsData> lZiXunList = data.getZixun_list();
                            mZiXunAdapter.setListData(lZiXunList);
                            mZiXunAdapter.setOnItemClickLinster(new ZiXunAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int position) {
                                    BeiGuoJumpUtils.NewsToJump(getActivity(), lZiXunList.get(position));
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

    /**
     * A pager can call this before the view is bound, hence the null check; a visible tab resumes
     * banner autoplay and a hidden one pauses it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mBannerView != null) {
            if (isVisibleToUser) {
                mBannerView.start();
            } else {
                mBannerView.pause();
            }

        }
    }

    @Override
    public void onPause() {
        // Pauses autoplay while the host is paused, whatever the tab's visibility.
        super.onPause();
        if (mBannerView != null) {
            mBannerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBannerView != null) {
            // Restarts autoplay on every resume; setUserVisibleHint and onPause pause it again.
            mBannerView.start();
        }
    }

    @Override
    public void retryFetchData() {

    }

    @Override
    public int getLayoutResId() {
        // The layout must contain the ids that the binding and initViews look up: banner_view,
        // rv_anli, rv_huiyi, rv_zixun and the three tv_*_other views.
        return R.layout.fragment_home_tuiguang;
    }
}
