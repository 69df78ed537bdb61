/*
 * Shows a banner carousel above a strip of three tabs, where each tab shows one child fragment in
 * the R.id.tab_fragment container. onViewCreated runs initView first. initView takes back any tab
 * fragments the activity's fragment manager already holds, then simulates a tap on the first tab;
 * after that onViewCreated requests the banner data. Each tab tap runs one transaction that hides
 * every existing tab fragment and resets all headers to the idle look. It then adds the chosen
 * fragment on first use, or shows it afterwards, and highlights its header. The mall back button
 * forwards to the mall fragment's reLoadWebView.
 */
package com.mitano.businessspeed.module.main.home.hall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.BannerData;
import com.mitano.businessspeed.domain.BannerListData;
import com.mitano.businessspeed.module.adapter.BannerViewPagerHolder;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.lzy.okgo.model.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The tab children are added to the activity's support fragment manager, not a child manager, so
 * they appear in the getFragments() loop in initView.
 */
public class HallFragment extends BaseMultiStateFragment {
    @BindView(R.id.banner_view)
    MZBannerView mBannerView;
    @BindView(R.id.v_tab_one_layout)
    View mTabOneLayout;
    @BindView(R.id.tv_one_title)
    TextView mOneTitle;
    @BindView(R.id.tv_two_title)
    TextView mTwoTitle;
    @BindView(R.id.tv_three_title)
    TextView mThreeTitle;
    @BindView(R.id.v_one_line)
    View mOneLine;
    @BindView(R.id.v_two_line)
    View mTwoLine;
    @BindView(R.id.v_three_line)
    View mThreeLine;
    @BindView(R.id.tv_webview_back)
    TextView mMallBackHome;

    /**
     * Each tab fragment stays null until its tab is first tapped or initView finds it in the
     * fragment manager; hideFragment and onClick treat null as "not yet added".
     */
    private HallPageBrandNewFragment mBrandFragment;//品牌课厅
    private HallPageMallFragment mMallFragment;//商城
    private HallPageTentaclesFragment mTentaclesFragment;//触角课厅

    /**
     * The argument bundle carries no values.
     */
    public static HallFragment newInstance() {
        Bundle args = new Bundle();

        HallFragment fragment = new HallFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hall;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getAdData();
    }

    @Override
    public void retryFetchData() {

    }

    @OnClick({R.id.v_tab_one_layout, R.id.v_tab_three_layout, R.id.v_tab_two_layout})
    void onClick(View v) {
        // One transaction per tap, so hiding the previous tab and showing the new one are applied
        // together.
        android.support.v4.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);//以默认方式切换
        // Hiding everything and resetting every header first means only the tab picked by the
        // switch below ends up visible and highlighted.
        hideFragment(transaction);
        tabViewDefault();
        switch (v.getId()) {
            case R.id.v_tab_one_layout:
                // The first visit adds the fragment, which makes it visible. Later visits only
                // show the instance that hideFragment hid, so its state is kept and it is never
                // added twice.
                if (mTentaclesFragment == null) {
                    mTentaclesFragment = HallPageTentaclesFragment.newInstance();
                    transaction.add(R.id.tab_fragment, mTentaclesFragment);
                } else {
                    transaction.show(mTentaclesFragment);
                }
                mOneTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF3E47));
                mOneLine.setVisibility(View.VISIBLE);
                break;
            case R.id.v_tab_two_layout:
                if (mBrandFragment == null) {
                    mBrandFragment = HallPageBrandNewFragment.newInstance();
                    transaction.add(R.id.tab_fragment, mBrandFragment);
                } else {
                    transaction.show(mBrandFragment);
                }
                mTwoTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF3E47));
                mTwoLine.setVisibility(View.VISIBLE);
                break;
            case R.id.v_tab_three_layout:
                if (mMallFragment == null) {
                    mMallFragment = HallPageMallFragment.newInstance();
                    transaction.add(R.id.tab_fragment, mMallFragment);
                } else {
                    transaction.show(mMallFragment);
                }
                // The back button is visible only while the mall tab is active, because
                // tabViewDefault sets it to GONE on every switch.
                mMallBackHome.setVisibility(View.VISIBLE);
                mThreeTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF3E47));
                mThreeLine.setVisibility(View.VISIBLE);
                break;
        }
        // commitAllowingStateLoss lets a tap after onSaveInstanceState commit without an
        // IllegalStateException, but this switch may be lost if the state is later restored.
        transaction.commitAllowingStateLoss();
    }

    private void initView() {
        // Tab fragments that the activity's manager restored after a recreation are taken back,
        // so none is added a second time.
        for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HallPageTentaclesFragment) {
                mTentaclesFragment = (HallPageTentaclesFragment) fragment;
            } else if (fragment instanceof HallPageBrandNewFragment) {
                mBrandFragment = (HallPageBrandNewFragment) fragment;
            } else if (fragment instanceof HallPageMallFragment) {
                mMallFragment = (HallPageMallFragment) fragment;
            }
        }
        // The simulated tap sends the first tab through onClick, so it is added or shown and
        // highlighted by the same code as a real tap.
        mTabOneLayout.performClick();
        mMallBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is visible only while the mall tab is active, and by then onClick has
                // set mMallFragment.
                mMallFragment.reLoadWebView();
            }
        });
    }

    /**
     * Puts all three headers in the idle state: grey title, underline INVISIBLE so the strip keeps
     * its layout, and the mall back button GONE.
     */
    private void tabViewDefault() {
        mOneTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_99));
        mTwoTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_99));
        mThreeTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_99));
        mOneLine.setVisibility(View.INVISIBLE);
        mTwoLine.setVisibility(View.INVISIBLE);
        mThreeLine.setVisibility(View.INVISIBLE);
        mMallBackHome.setVisibility(View.GONE);
    }

    /**
     * The null checks skip tabs that have not been created yet.
     */
    private void hideFragment(android.support.v4.app.FragmentTransaction transaction) {
        if (mTentaclesFragment != null) {
            transaction.hide(mTentaclesFragment);
        }
        if (mBrandFragment != null) {
            transaction.hide(mBrandFragment);
        }
        if (mMallFragment != null) {
            transaction.hide(mMallFragment);
        }

    }
    /**
     * The request runs on the io scheduler and results are handled on the main thread;
     * compose(bindToLifecycle()) applies the base class's lifecycle binding to the stream.
     */
    private void getAdData() {
        NetDataRepo.newInstance().getBannerData(String.valueOf(5), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BannerListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BannerListData>> response) {
                        // A code of 0 counts as success. A non-empty ad list fills the carousel
                        // and starts it, and any other code hides the banner view. On success with
                        // a null or empty list, the banner is left as it was.
                        if (response != null && response.body().code == 0) {
                            List<BannerData> bannerData = response.body().data.getAd_content();
                            if (bannerData != null && bannerData.size() > 0) {
                                if (bannerData != null && bannerData.size() > 0) {
                                    if (bannerData != null && bannerData.size() > 0) {
                                        // Each page is drawn by a new BannerViewPagerHolder from
                                        // the creator, and start() begins automatic paging.
                                        mBannerView.setPages(bannerData, new MZHolderCreator<BannerViewPagerHolder>() {
                                            @Override
                                            public BannerViewPagerHolder createViewHolder() {
                                                return new BannerViewPagerHolder();
                                            }
                                        });
                                        mBannerView.start();
                                    }
                                }
                            }
                        } else {
                            mBannerView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // An error only shows a short toast with the throwable's message and
                        // leaves the banner visible.
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }
}
