/*
 * Shows one column's news items in a vertical RecyclerView and opens an item when it is tapped.
 * newInstance stores the column id in the arguments. onViewCreated sets up the list and adapter,
 * reads the id back and requests page mPage. The response handler merges that page into mListData,
 * removes duplicates and hands the list to the adapter. The click listener reads mListData when an
 * item is tapped, so it indexes the list the adapter was last given.
 */
package com.mitano.businessspeed.module.main.home.homepage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.domain.NewsListDataBean;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.HuoDongDetailActivity;
import com.mitano.businessspeed.module.adapter.ZhuanTiAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.ListUitls;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeZhuanTiFragment extends BaseMultiStateFragment {
    /**
     * Assigned by HomeZhuanTiFragment_ViewBinding from R.id.rv_zhuanti; it must be set before
     * initViews uses it.
     */
    RecyclerView mZhuanTiList;
    /**
     * Page index sent with the request: 0 makes the response replace the list, any other value
     * appends to it.
     */
    private int mPage = 0;
    private String mCid;
    private ZhuanTiAdapter mAdapter;
    /**
     * The list last passed to the adapter, so an adapter position indexes it directly.
     */
    private List<NewsData> mListData;

    public static HomeZhuanTiFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        HomeZhuanTiFragment fragment = new HomeZhuanTiFragment();
        // The key "COLUMN_ID" must match the key read back in onViewCreated.
        bundle.putString("COLUMN_ID", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the request because onNext uses mAdapter.
        initViews();
        mCid = getArguments().getString("COLUMN_ID");
        getNewsListData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_zhuanti;
    }

    private void initViews() {
        mZhuanTiList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new ZhuanTiAdapter(getActivity());
        mZhuanTiList.setAdapter(mAdapter);
    }

    private void getNewsListData() {
        // Network work runs on the io scheduler and results arrive on the main thread;
        // bindToLifecycle ties the subscription to the fragment's lifecycle.
        NetDataRepo.newInstance().getNewsListObservable(mCid, mPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<NewsListDataBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<NewsListDataBean>> response) {
                        if (response != null) {
                            List<NewsData> list = response.body().data.getList();
                            // Example: page 0 returning [A, B] sets the list to [A, B]; a later
                            // page returning [B, C] gives [A, B, B, C], which then goes through
                            // ListUitls.removeDuplicate before display.
                            if (mPage == 0) {
                                mListData = list;
                            } else {
                                if (list != null) {
                                    mListData.addAll(list);
                                }
                            }
                            // Set again on every response; the listener keeps no list of its own
                            // and reads the field at tap time.
                            mAdapter.setOnItemClickLinster(new ZhuanTiAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int position) {
                                    NewsData newsData = mListData.get(position);
                                    // An item with a non-empty link opens in the browser with its
                                    // title; one without a link opens HuoDongDetailActivity with
                                    // the whole item.
                                    if (!TextUtils.isEmpty(newsData.getLink())) {
                                        BrowserActivity.launchActivity(getActivity(), newsData.getLink(), newsData.getTitle(), true);

                                    } else {
                                        HuoDongDetailActivity.start(getActivity(), newsData);
                                    }
                                }
                            });
                            // Reassigning the field keeps the list the listener indexes the same
                            // as the list passed to the adapter.
                            mListData = ListUitls.removeDuplicate(mListData);
                            mAdapter.setListData(mListData);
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

    @Override
    public void retryFetchData() {

    }
}
