/*
 * Shows one topic and lets the user share it or save its poster. onCreate reads the NewsData
 * passed by start, shows its title and description at once, then starts two requests keyed by its
 * id. The detail response fills the header image, the poster view and the share fields mTitle,
 * mDes, mShareUrl and mBillUrl, and may chain a banner request. The category response fills the
 * tab bar and the article list. The Weibo, WeChat and save-poster actions in the title bar's right
 * menu read those share fields. Selecting a tab swaps the list that both the adapter and row
 * clicks use.
 */
package com.mitano.businessspeed.module.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.App;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.ArticleDetaiData;
import com.mitano.businessspeed.domain.BannerData;
import com.mitano.businessspeed.domain.BannerListData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.domain.SpecialCatListData;
import com.mitano.businessspeed.module.adapter.BannerViewPagerHolder;
import com.mitano.businessspeed.module.adapter.HuoDongDetailAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.SavePhoto;
import com.mitano.businessspeed.widget.ShareDialog;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.model.Response;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 专题详情
 */

public class HuoDongDetailActivity extends BaseActivity implements WbShareCallback {

    /**
     * Set by HuoDongDetailActivity_ViewBinding from the layout ids it looks up.
     */
    TitleBar mTitleBar;
    SegmentTabLayout mTabLayout;
    MZBannerView mBannerView;
    RecyclerView mRecyclerViewNew;

    /**
     * Holds the poster loaded from mBillUrl; the save action captures its drawing cache, so what
     * gets saved is whatever it shows at that moment, the default image included.
     */
    ImageView mShareCacheImg;
    ImageView mImg;
    TextView mTitleView;
    TextView mDesView;

    private HuoDongDetailAdapter mAdapter;
    /**
     * Topic passed through the ITEM_DATA extra; its id keys both the detail request and the
     * category request.
     */
    private NewsData mItemData;
    /**
     * Articles of the selected tab; the adapter shows this list and row clicks index into it, so
     * both must point to the same list.
     */
    private List<NewsData> mListData;
    /**
     * Categories from the category response, one per tab, in tab order.
     */
    private List<SpecialCatListData.ItemData> mTabList;
    /**
     * Poster URL from the detail response; while it is null or empty the save action only shows a
     * toast.
     */
    private String mBillUrl;
    private String mTitle;
    private String mDes;
    /**
     * Link shared to Weibo and WeChat; like mTitle and mDes it stays null until the detail
     * response arrives.
     */
    private String mShareUrl;


    /**
     * Passes the item as a serializable extra; onCreate reads it back under the same key and
     * closes the screen when it is absent.
     */
    public static void start(Context contet, NewsData itemData) {
        Intent intent = new Intent(contet, HuoDongDetailActivity.class);
        intent.putExtra("ITEM_DATA", itemData);
        contet.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_huodong_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItemData = (NewsData) getIntent().getSerializableExtra("ITEM_DATA");
        // Without the item there is no id to load by, so the screen closes before any SDK or view
        // setup; later code relies on mItemData being set.
        if (mItemData == null) {
            finish();
            return;
        }
        // Views are wired and the adapter is created before the two requests start, because their
        // responses write into the tab bar and the adapter.
        registerToWB();
        initView();
        setViewData();
        getArticleDetail();
        getListData();
    }

    /*************************************微博分享*****************************************************/

    public IWBAPI mWbApi;

    /**
     * Each instance gets an API created for itself.
     */
    public void registerToWB() {
        // The AuthInfo carries the app key, the redirect URL and the requested scopes; registering
        // ties the API to this activity, which also receives share results as the WbShareCallback.
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWbApi = WBAPIFactory.createWBAPI(this);
        mWbApi.registerApp(this, authInfo);
    }

    private void initView() {
        mTitleBar.setTitleText(mItemData.getTitle());
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                // A new dialog is built on every tap; its callback passes a tag naming the chosen
                // action, and any other tag falls through the switch and does nothing.
                ShareDialog shareDialog = new ShareDialog(HuoDongDetailActivity.this).builder();
                shareDialog.setOnItemClickCallBack(new ShareDialog.onItemClickCallback() {
                    @Override
                    public void onItemClick(String tag) {
                        switch (tag) {
                            case "wb":
                                doWeiboShare();
                                break;
                            case "wx":
                                // WXSceneSession sends to a chat; WXSceneTimeline, below, posts to
                                // the Moments feed.
                                toWxShare(SendMessageToWX.Req.WXSceneSession);
                                break;
                            case "pyq":
                                toWxShare(SendMessageToWX.Req.WXSceneTimeline);
                                break;
                            case "save":
                                if (TextUtils.isEmpty(mBillUrl)) {
                                    Toasts.showShort("暂无海报");
                                } else {
                                    // checkPermission from the base class handles request 1000 and
                                    // reports back through permissionsResult; if permission is
                                    // denied, nothing is saved.
                                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    checkPermission(1000, permissions, new permissionsCallBack() {
                                        @Override
                                        public void permissionsResult(boolean granted) {
                                            if (granted) {
                                                // The drawing cache is enabled and built so
                                                // getDrawingCache returns the view's current pixels.
                                                // The file is named after mTitle plus .JPEG, so a
                                                // title of Expo gives Expo.JPEG.
                                                mShareCacheImg.setDrawingCacheEnabled(true);
                                                mShareCacheImg.buildDrawingCache();
                                                Bitmap bitmap = Bitmap.createBitmap(mShareCacheImg.getDrawingCache());
                                                if (bitmap != null) {
                                                    new SavePhoto(HuoDongDetailActivity.this).saveBitmap(bitmap, mTitle + ".JPEG");
                                                }
                                            }
                                        }
                                    });
                                }
                                break;
                        }
                    }
                });
                shareDialog.show();
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting tab 2 shows the third category's articles; mListData is replaced as
                // well, so later row clicks read from this tab.
                mListData = mTabList.get(position).getArticle_list();
                mAdapter.setListData(mListData);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mRecyclerViewNew.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mAdapter = new HuoDongDetailAdapter(this);
        mAdapter.setShowTag(false);
        mRecyclerViewNew.setAdapter(mAdapter);
        // A row opens the article screen with the id and thumbnail of the item at the clicked
        // position in mListData.
        mAdapter.setOnItemClickLinster(new HuoDongDetailAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                NewsData itemData = mListData.get(position);
                ArticleDetailActivity.start(HuoDongDetailActivity.this, itemData.getId(), itemData.getThumb());
            }
        });
    }

    /**
     * 微博分享
     */
    private void doWeiboShare() {
        // Nothing is sent until registerToWB has created the API.
        if (mWbApi == null) {
            return;
        }
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        WebpageObject webpageObject = new WebpageObject();
        // A fresh random UUID marks each shared web page object as distinct.
        webpageObject.identify = UUID.randomUUID().toString();
        webpageObject.title = mTitle;
        webpageObject.description = mDes;

        // The thumbnail is always the bundled share logo, not the topic image. It is compressed to
        // JPEG at quality 85 into thumbData, so the bitmap can be recycled once the bytes are
        // taken.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_logo);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);

        webpageObject.thumbData = baos.toByteArray();
        bitmap.recycle();

        // The link, title and description come from the detail response; defaultText repeats the
        // title.
        webpageObject.actionUrl = mShareUrl;
        webpageObject.defaultText = mTitle;
        weiboMultiMessage.mediaObject = webpageObject;

        // 2. 发送请求消息到微博，唤起微博分享界面
        mWbApi.shareMessage(weiboMultiMessage, false);
    }

    /**
     * The Weibo SDK calls one of these three methods with the share outcome; each one only shows a
     * short toast.
     */
    @Override
    public void onComplete() {
        Toasts.showShort("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        Toasts.showShort("分享异常");
    }

    @Override
    public void onCancel() {
        Toasts.showShort("取消分享");
    }

    /**
     * 微信分享
     *
     * @param scene: SendMessageToWX.Req.WXSceneSession  SendMessageToWX.Req.WXSceneTimeline
     */
    private void toWxShare(int scene) {
        //初始化Webpage消息对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        //设置网页链接
        webpageObject.webpageUrl = mShareUrl;
        //通过网页消息对象创建Wxmediamessage消息对象
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        //设置标题
        message.title = mTitle;
        //设置描述
        message.description = mDes;
        // WeChat gets the same bundled logo as its thumbnail; it is recycled only after
        // setThumbImage has been given it.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_logo);
        //设置缩略图
        message.setThumbImage(bitmap);
        bitmap.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request is tagged with a transaction made of webpage and the current millisecond
        // count.
        req.transaction = buildTransaction("webpage");
        req.message = message;
        req.scene = scene;
        // Sent through the app-wide WeChat API held in App.mWxApi.
        App.mWxApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // With type webpage the result is webpage followed by the millisecond count; a null type
        // yields only the count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //SSO 授权回调
        if (mWbApi != null) {
            mWbApi.authorizeCallback(requestCode, resultCode, data);
        }
    }


    /******************************************************************************/

    private void setViewData() {
        // Filled from the passed item right away, before the detail request returns.
        mTitleView.setText(mItemData.getTitle());
        mDesView.setText(mItemData.getDescription());
    }

    @Override
    public void finish() {
        // Every finish, including the title bar's back action, goes through
        // finishWithoutTransition from the base class.
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        // Event handling adds nothing beyond the base class.
        super.onEvent(event);
    }

    /**
     * 获取标签栏
     */
    private void getListData() {
        // The category request runs on the IO scheduler and delivers on the main thread.
        // bindToLifecycle ties the subscription to this activity, so results stop once that
        // lifecycle ends.
        NetDataRepo.newInstance().getSpecialCatListData(mItemData.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<SpecialCatListData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SpecialCatListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SpecialCatListData>> httpResponseResponse) {
                        if (httpResponseResponse != null) {
                            SpecialCatListData catListData = httpResponseResponse.body().data;
                            mTabList = catListData.getList();
                            // With categories A and B, the tabs read A and B and the list starts
                            // on A's articles; a null or empty category list leaves the tabs and
                            // the list untouched.
                            if (mTabList != null && mTabList.size() > 0) {
                                String[] tabItems = new String[mTabList.size()];
                                for (int i = 0; i < mTabList.size(); i++) {
                                    tabItems[i] = mTabList.get(i).getName();
                                }
                                mTabLayout.setTabData(tabItems);
                                mListData = mTabList.get(0).getArticle_list();
                                mAdapter.setListData(mListData);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base subscriber handles the error first, then the error's message is
                        // shown as a toast.
                        Toasts.showShort(e.getMessage());
                    }
                });
    }


    private void getArticleDetail() {
        // This detail request for the same topic id runs alongside the category request; neither
        // one waits for the other.
        NetDataRepo.newInstance().getArticleDetailData(mItemData.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ArticleDetaiData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleDetaiData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ArticleDetaiData>> httpResponseResponse) {
                        if (httpResponseResponse != null) {
                            ArticleDetaiData data = httpResponseResponse.body().data;
                            // Header image drawn with corners rounded by 10; the default news
                            // image shows while loading and on failure.
                            Glide.with(mImg.getContext())
                                    .load(data.getExtra().getSpecial_head_image())
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                    .placeholder(R.drawable.ic_default_news)
                                    .error(R.drawable.ic_default_news)
                                    .into(mImg);

                            // These four fields feed the share and save actions and are
                            // overwritten whenever this response arrives.
                            mTitle = data.getTitle();
                            mDes = data.getDescription();
                            mShareUrl = data.getShare_address();
                            mBillUrl = data.getBill_address();
                            // Loads the poster into the cache view so the save action can capture
                            // it later.
                            Glide.with(mShareCacheImg.getContext())
                                    .load(mBillUrl)
                                    .placeholder(R.drawable.ic_default_news)
                                    .error(R.drawable.ic_default_news)
                                    .into(mShareCacheImg);

                            String special_ad_id = data.getSpecial_ad_id();
                            // An ad id chains the banner request; without one the banner is hidden
                            // and no request is made.
                            if (!TextUtils.isEmpty(special_ad_id)) {
                                getAdData(special_ad_id);
                            } else {
                                mBannerView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShort(e.getMessage());
                    }
                });

    }

    private void getAdData(String id) {
        // Banner request for the ad id, with null passed as the second argument.
        NetDataRepo.newInstance().getBannerData(id, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<BannerListData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BannerListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BannerListData>> httpResponseResponse) {
                        // The banner turns visible only when the response code is 0; otherwise it
                        // keeps the visibility it already had.
                        if (httpResponseResponse != null && httpResponseResponse.body().code == 0) {
                            mBannerView.setVisibility(View.VISIBLE);
                            List<BannerData> ad_content = httpResponseResponse.body().data.getAd_content();
                            // An empty or null ad list leaves the banner visible but with no pages
                            // set.
                            if (ad_content != null && ad_content.size() > 0) {
                                mBannerView.setPages(ad_content,
                                        new MZHolderCreator<BannerViewPagerHolder>() {
                                            @Override
                                            public BannerViewPagerHolder createViewHolder() {
                                                return new BannerViewPagerHolder();
                                            }
                                        });
                                // Two or more ads start the banner scrolling; a single ad is not
                                // started and has looping turned off.
                                if (ad_content.size() > 1) {
                                    mBannerView.start();
                                } else {
                                    mBannerView.setCanLoop(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShort(e.getMessage());
                    }
                });

    }


}
