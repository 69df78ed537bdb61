/*
 * Shows a reading section for one classify id passed in by the caller: a banner carousel on top, a
 * horizontal strip of classify tabs, and a two-column grid of reading items loaded page by page.
 * onCreate sets up the views and then sends three independent requests (banners, classify tabs,
 * first list page); each runs on an I/O thread and delivers its result on the main thread. The
 * shared fields mId and mPage decide what getReadListData asks for. Refresh, load-more and tab
 * clicks change them before asking again. Clicks on grid items open either a browser page or the
 * detail screen, depending on the item's category or on the current classify id.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.event.action.Actions;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.BannerData;
import com.mitano.businessspeed.domain.BannerListData;
import com.mitano.businessspeed.domain.ReadBanner;
import com.mitano.businessspeed.domain.ReadClassifyBean;
import com.mitano.businessspeed.domain.ReadListBean;
import com.mitano.businessspeed.module.adapter.BannerViewPagerHolder;
import com.mitano.businessspeed.module.adapter.ReadClassifyAdapter;
import com.mitano.businessspeed.module.adapter.ReadItemAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//读者-list
public class ReadListActivity extends BaseActivity {
     @BindView(R.id.banner_view)
     MZBannerView mBannerView;
     @BindView(R.id.refresh_layout)
     AdvancedRefreshLayout mRefreshLayout;
     @BindView(R.id.classify_recyclerview)
     RecyclerView mClassifyRecyclerview;
     @BindView(R.id.recyclerview)
     RecyclerView mRecyclerview;
    @BindView(R.id.tv_yuedu)
    TextView mYueDu;

    @BindView(R.id.tv_dingyue)
    TextView mDingYue;

    /**
     * Rows shown in the grid: replaced when page 0 arrives, appended to for later pages, and
     * indexed by click position in the item callbacks.
     */
    private List<ReadBanner> mListData;
    private ReadItemAdapter mListAdapter;
     /**
      * Stays null until the classify response arrives, so the mYueDu click does nothing before
      * then.
      */
     private List<ReadClassifyBean.ReadClassify> mClassifyListData;
     private ReadClassifyAdapter mClassifyAdapter;
     /**
      * Zero-based page for the list request: load-more raises it before asking, refresh and tab
      * clicks reset it to 0, and a failed request steps it back.
      */
     private int mPage=0;
     /**
      * Classify id sent with every list request; starts as the READ_ID extra and is replaced when
      * a tab other than 10004 is clicked.
      */
     private String mId;

    /**
     * The id travels as the READ_ID extra and is read back in onCreate.
     */
    public static void start(Context contet,String id) {
        Intent intent = new Intent(contet, ReadListActivity.class);
        intent.putExtra("READ_ID",id);
        contet.startActivity(intent);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mId has to be set before getReadListData runs, because the first list request sends it.
        mId=getIntent().getStringExtra("READ_ID");
        // Views and adapters are set up before any request is sent, so they exist when the
        // responses are delivered.
        initView();
        //请求banner数据
        getReadBannerData();
        //请求classify分类数据
        getReadClassifyData();
        //请求list列表数据
        getReadListData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mClassifyRecyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
         mClassifyAdapter = new ReadClassifyAdapter();
        mClassifyRecyclerview.setAdapter(mClassifyAdapter);

         mRecyclerview.setLayoutManager(new GridLayoutManager(this,2));
         mListAdapter = new ReadItemAdapter();
          mRecyclerview.setAdapter(mListAdapter);

         // Load-more stays off until a response brings a full page; getReadListData switches it on
         // or off after each list response.
         mRefreshLayout.setEnableLoadMore(false);
         mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
             @Override public void onLoadMore(RefreshLayout refreshLayout) {
                 mPage++;
                 getReadListData();
                 // The 1000 ms delay closes the load-more indicator after a second even if the
                 // response has not arrived yet.
                 refreshLayout.finishLoadMore(1000);
             }

             @Override public void onRefresh(RefreshLayout refreshLayout) {
                 mPage=0;
                 getReadListData();
                 refreshLayout.finishRefresh(1000);
             }
         });

         mYueDu.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Opens a new instance of this screen for the first classify tab's id.
                 if(mClassifyListData!=null){
                     ReadClassifyBean.ReadClassify classify = mClassifyListData.get(0);

                     //阅读页面
                     ReadListActivity.start(ReadListActivity.this,classify.getId());
                 }
             }
         });

    mDingYue.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BrowserActivity.launchActivity(ReadListActivity.this, "https://subscribe-shop.example/goods/detail?","经营报订阅");
        }
    });
    }

    @Override public void finish() {
       finishWithoutTransition();
    }

    @Override public void onEvent(Event event) {
        super.onEvent(event);

    }

    //请求banner数据
    private void getReadBannerData(){
        NetDataRepo.newInstance().getBannerData(String.valueOf(15),null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new ResponseSubscriber<Response<HttpResponse<BannerListData>>>() {
            @Override public void onNext(Response<HttpResponse<BannerListData>> response) {
                // Code 0 with non-empty ad content fills the carousel and starts it. Any other
                // code hides the banner. Code 0 with an empty or null list leaves the banner as it
                // was.
                if(response!=null&&response.body().code==0){
                  List<BannerData> ad_content = response.body().data.getAd_content();
                    if(ad_content!=null&&ad_content.size()>0){
                      if(ad_content!=null&&ad_content.size()>0){
                          mBannerView.setPages(ad_content,
                                  new MZHolderCreator<BannerViewPagerHolder>() {
                                      @Override
                                      public BannerViewPagerHolder createViewHolder() {
                                          return new BannerViewPagerHolder();
                                      }
                                  });
                          mBannerView.start();
                      }
                    }
                }else{
                    mBannerView.setVisibility(View.GONE);
                }
            }
            // Shows the throwable's message as a short toast after the base subscriber handles the
            // error.
            @Override public void onError(Throwable throwable) {
                super.onError(throwable);
                Toasts.showShort(throwable.getMessage());
            }
        });
    }


    //请求Classify分类数据
    private void getReadClassifyData(){
        NetDataRepo.newInstance().getReadClassifyData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new ResponseSubscriber<Response<HttpResponse<ReadClassifyBean>>>() {
            @Override public void onNext(Response<HttpResponse<ReadClassifyBean>> response) {
                if(response!=null){
                    ReadClassifyBean data = response.body().data;
                    // Kept in a field so tab clicks and the mYueDu button resolve positions
                    // against the same list the adapter shows.
                    mClassifyListData = data.getList();
                    mClassifyAdapter.setListData(mClassifyListData);
                    mClassifyAdapter.setOnItemClickLinster(new ReadClassifyAdapter.OnItemClickLinster() {
                        @Override
                        public void itemClick(int position) {
                            ReadClassifyBean.ReadClassify classify = mClassifyListData.get(position);
                            // Tab id 10004 loads no list here: it posts TO_DENGSHENXIAN on the
                            // default EventBus and closes this screen.
                            if("10004".equals(classify.getId())){
                                EventBus.getDefault().post(new Event(Actions.TO_DENGSHENXIAN));
                                finish();
                            }else{
                                // Any other tab switches the classify id and reloads from page 0,
                                // so the grid is replaced rather than appended to.
                                mId=classify.getId();
                                mPage=0;
                                //请求list列表数据
                                getReadListData();
                            }
                        }
                    });
                }
            }
            @Override public void onError(Throwable throwable) {
                super.onError(throwable);
                Toasts.showShort(throwable.getMessage());
            }
        });
    }



    //请求list列表数据
    private void getReadListData(){
        // mId and mPage are read when this is called, so callers must update them first.
        NetDataRepo.newInstance().getReadListData(mId,mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new ResponseSubscriber<Response<HttpResponse<ReadListBean>>>() {
            @Override public void onNext(Response<HttpResponse<ReadListBean>> response) {
                if(response!=null){
                    ReadListBean data = response.body().data;
                    List<ReadBanner> list = data.getList();
                    if(mPage==0){
                        mListData=list;
                        mRefreshLayout.finishRefresh();
                    }else{
                        if (list != null) {
                            mListData.addAll(list);
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                    // A page shorter than 20 items is taken as the last one: for example, 20 rows
                    // turn load-more on and 12 rows turn it off. A null list also turns it off.
                    if(list==null||list.size()<20){
                        mRefreshLayout.setEnableLoadMore(false);
                    }else{
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    // The current classify id is handed to the adapter along with the rows.
                    mListAdapter.setListData(mListData,mId);
                    // The listener is set again on every response; its callbacks read mListData
                    // and mId when the click happens, not when the listener is set.
                    mListAdapter.setOnItemClickLinster(new ReadItemAdapter.OnItemClickLinster() {
                        @Override
                        public void itemClick(int position) {

                        }

                        @Override
                        public void dingyueitemClick(int position) {
                            ReadBanner item = mListData.get(position);
                            // The choice follows the item's own read_cat_id. Categories 10001,
                            // 10002 and 10003 open the article link in BrowserActivity, or a fixed
                            // page for that category when the link is null or empty.
                            if("10001".equals(item.getRead_cat_id())){
                                String link;

                                if (!TextUtils.isEmpty(item.getArticle().getLink())) {
                                    link = item.getArticle().getLink();
                                } else {
                                    link = "https://subscribe-shop.example/goods/detail?";
                                }
                                BrowserActivity.launchActivity(ReadListActivity.this, link);
                            }else if("10002".equals(item.getRead_cat_id())){
                                String link;
                                if (!TextUtils.isEmpty(item.getArticle().getLink())) {
                                    link = item.getArticle().getLink();
                                } else {
                                    link = "https://magazine-shop.example/homepage";
                                }
                                BrowserActivity.launchActivity(ReadListActivity.this, link);
                            }else if("10003".equals(item.getRead_cat_id())){
                                String link;
                                if (!TextUtils.isEmpty(item.getArticle().getLink())) {
                                    link = item.getArticle().getLink();
                                } else {
                                    link = "https://book-shop.example/home";
                                }
                                BrowserActivity.launchActivity(ReadListActivity.this, link);
                            }else{
                                // Items of any other category open the detail screen with their
                                // article id.
                                String id = item.getArticle().getId();
                                //阅读页面
                                ReadDetailActivity.start(ReadListActivity.this,id);
                            }
                        }

                        @Override
                        public void yueduitemClick(int position) {
                            // Unlike the subscribe button, this choice follows the screen's
                            // current classify id. For 10002 and 10003 the position is ignored and
                            // a fixed page opens.
                            if("10002".equals(mId)){
                                BrowserActivity.launchActivity(ReadListActivity.this, "https://magazine-shop.example/homepage");

                            }else if("10003".equals(mId)){
                                BrowserActivity.launchActivity(ReadListActivity.this, "https://book-shop.example/home");

                            }else{
                                String id = mListData.get(position).getArticle().getId();
                                //阅读页面
                                ReadDetailActivity.start(ReadListActivity.this,id);
                            }
                        }
                    });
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
        return R.layout.activity_read_list;
    }


    //轮播banner
    public static final class ViewPagerHolder implements MZViewHolder< BannerData> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // Inflated with a null parent, so the item layout's own root layout params are not
            // applied against a container.
            View view = LayoutInflater.from(context).inflate(R.layout.normal_banner_item, null);
            mImageView = view.findViewById(R.id.normal_banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerData data) {
            // Loads the banner image with Glide, showing the default news drawable while loading
            // and when loading fails.
            Glide.with(mImageView.getContext()).load(data.getImage()).placeholder(R.drawable.ic_default_news).error(R.drawable.ic_default_news).into(mImageView);
        }
    }
}
