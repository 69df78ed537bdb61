/*
 * Shows a columns home tab: an ad banner, a horizontal pager of writers with three per page and a
 * "current/total" counter, and a vertical news list. onViewCreated sets up the views, reads the
 * column id for the banner request, then requests banner and column data. Both requests run on IO,
 * deliver on the main thread and are bound to the fragment lifecycle. The column response writes
 * the writer and news fields that MyPageAdapter and the listeners read, so these fields are state
 * shared between the network callback and the views. Banner autoplay follows tab visibility and
 * pause/resume.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.BannerData;
import com.mitano.businessspeed.domain.BannerListData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.domain.ZhuanLantData;
import com.mitano.businessspeed.module.activity.WriterColumnActivity;
import com.mitano.businessspeed.module.adapter.BannerViewPagerHolder;
import com.mitano.businessspeed.module.adapter.ZhuanLanZiXunAdapter;
import com.mitano.businessspeed.module.adapter.ZhuanLanZuoJiaAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.BeiGuoJumpUtils;
import com.lzy.okgo.model.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class HomeZhuanLanFragment extends BaseMultiStateFragment {

    MZBannerView mBannerView;
    private String mCid;

    /**
     * Pager of writer pages; it gets an adapter only once a non-empty writer list arrives.
     */
    ViewPager mZuojiaList;
    private MyPageAdapter mZuoJiaFragmentAdapter;
    /**
     * Shows "page/total", for example "2/3".
     */
    TextView mPageNum;
    /**
     * Latest writer list from the column response. MyPageAdapter and the page listener read it, so
     * it is set before the pager is given an adapter.
     */
    private List<ZhuanLantData.WriterData> mWriterList;

    RecyclerView mZhuanLanList;
    private ZhuanLanZiXunAdapter mZiXunAdapter;
    /**
     * Latest news list. The click listener reads this field at click time, so a click indexes the
     * list most recently passed to the adapter.
     */
    private List<NewsData> mNewsList;

    public static HomeZhuanLanFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        HomeZhuanLanFragment fragment = new HomeZhuanLanFragment();
        bundle.putString("COLUMN_ID", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Read before getAdData, which sends it with the banner request.
        mCid = getArguments().getString("COLUMN_ID");
        getAdData();
        // The second call replaces the news adapter and listener made by the first one; the
        // adapter set here is the one getHomeData fills.
        initViews();
        getHomeData();
    }

    private void initViews() {
        // setOnPageChangeListener holds a single listener, so calling initViews again replaces it
        // rather than adding a second one.
        mZuojiaList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recomputes the total on each selection: with 7 writers, ceil(7/3.0) = 3, so
                // selecting index 1 shows "2/3".
                int pageNum = (int) Math.ceil(mWriterList.size() / 3.0);
                mPageNum.setText((position + 1) + "/" + pageNum);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        mZhuanLanList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mZiXunAdapter = new ZhuanLanZiXunAdapter();
        mZiXunAdapter.setOnItemClickLinster(new ZhuanLanZiXunAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                BeiGuoJumpUtils.NewsToJump(getActivity(), mNewsList.get(position));
            }
        });
        mZhuanLanList.setAdapter(mZiXunAdapter);


    }

    /**
     * Each response with code 0 replaces the news list. The writer pager and counter are rebuilt
     * only for a non-empty writer list; otherwise they keep their previous state.
     */
    private void getHomeData() {
        NetDataRepo.newInstance().getZhuanLanColumnData()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ZhuanLantData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ZhuanLantData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ZhuanLantData>> response) {
                        // A refusal (nonzero code) brings no data and leaves the page as it is.
                        if (response != null && response.body().code == 0) {
                            ZhuanLantData data = response.body().data;
                            mNewsList = data.getNewslist();
                            mZiXunAdapter.setListData(mNewsList);

                            mWriterList = data.getWriterlist();
                            if (mWriterList != null && mWriterList.size() > 0) {
                                // A new adapter makes the pager build its pages from the current
                                // mWriterList, and the counter restarts at page one, for example
                                // "1/2" for 4 writers.
                                mZuoJiaFragmentAdapter = new MyPageAdapter();
                                mZuojiaList.setAdapter(mZuoJiaFragmentAdapter);
                                int pageNum = (int) Math.ceil(mWriterList.size() / 3.0);
                                mPageNum.setText("1/" + pageNum);
                            }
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
     * Hides the banner for a null response, a nonzero code or a null or empty ad list. A single ad
     * is shown with looping off and no autoplay; two or more ads are shown and autoplayed.
     */
    private void getAdData() {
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
                        // Only a toast is shown; the banner keeps its current visibility.
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    // Pages the writer list three entries per page.
    private class MyPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Null before the first column response, which gives an empty pager.
            if (mWriterList == null) {
                return 0;
            }
            // Rounds up so a partial last page still counts: 7 writers make 3 pages.
            return (int) Math.ceil(mWriterList.size() / 3.0);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // matches them.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates a fresh layout with its own vertical RecyclerView and adapter;
            // nothing is reused between pages.
            View view = View.inflate(getContext(), R.layout.fragment_home_zhuanlan_zuojia, null);
            RecyclerView zuojiaList = view.findViewById(R.id.rv_zuojia);
            zuojiaList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            ZhuanLanZuoJiaAdapter zuoJiaAdapter = new ZhuanLanZuoJiaAdapter();
            List<ZhuanLantData.WriterData> listData = new ArrayList<>();

            // start is one past the page's last index. Position 2 gives start 9, and with 7
            // writers the bound i < size stops the loop after index 6, so the last page holds one
            // writer.
            int start = (position + 1) * 3;

            for (int i = start - 3; i < start && i < mWriterList.size(); i++) {
                listData.add(mWriterList.get(i));
            }
            zuoJiaAdapter.setListData(listData);
            zuoJiaAdapter.setOnItemClickLinster(new ZhuanLanZuoJiaAdapter.OnItemClickLinster() {
                @Override
                public void itemClick(String writerId) {
                    // Opens the writer's column with the clicked writer id and false.
                    WriterColumnActivity.start(getActivity(), writerId, false);
                }
            });

            zuojiaList.setAdapter(zuoJiaAdapter);

            // The page adds its own view to the container; destroyItem removes that same view.
            container.addView(view);
            return view;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 80% of the pager's width, so part of the next page stays visible.
            return 0.8f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager can call this before binding, hence the null check; visible resumes banner
        // autoplay and hidden pauses it.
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
        super.onPause();
        if (mBannerView != null) {
            mBannerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBannerView != null) {
            // Restarts autoplay on every resume; onPause and setUserVisibleHint pause it again.
            mBannerView.start();
        }
    }

    @Override
    public void retryFetchData() {

    }

    @Override
    public int getLayoutResId() {
        // The layout must contain banner_view, zuojia_viewpager, tv_page_num and rv_zhuanlan for
        // the binding to succeed.
        return R.layout.fragment_home_zhuanlan;
    }
}
