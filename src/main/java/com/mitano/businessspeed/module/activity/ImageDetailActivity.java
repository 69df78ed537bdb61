/*
 * Shows an image gallery for one article and lets the user collect it, comment on it and share it.
 * onCreate reads the article id and title from the Intent, registers the Weibo share API and calls
 * getArticleDetail. That call fetches the article on an IO thread and then, on the main thread,
 * fills the fields the click handlers read later: the image list, the collect flag, and the share
 * title, description, link and poster URL. onClick handles the collect, comment, share and back
 * buttons. Each network call follows the same chain: subscribe on IO, observe on main, bind to the
 * lifecycle, and toast any error.
 */
package com.mitano.businessspeed.module.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitano.businessspeed.App;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.ArticleDetaiData;
import com.mitano.businessspeed.domain.BaseBean;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.SavePhoto;
import com.mitano.businessspeed.widget.ShareDialog;
import com.mitano.businessspeed.widget.bannerimageloader.BannerImageLoader;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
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
import com.youth.banner.Banner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing WbShareCallback lets the Weibo SDK report share results to onComplete, onError and
 * onCancel.
 */
public class ImageDetailActivity extends BaseActivity implements WbShareCallback {

    Banner mBannerView;
    TextView mIndex;
    TextView mArticleTitle;
    TextView mArticleDes;
    EditText mInput;
    ImageView mShouCang;
    ImageView mShareCacheImg;

    /**
     * Article id from the DETAIL_ID extra; the detail, collect, comment and share-count requests
     * are all keyed by it.
     */
    private String mNewsId;
    /**
     * The header shows this title from the caller, not the server's mTitle; mTitle is used only
     * for sharing and for the saved poster's file name.
     */
    private String mTitleText;
    /**
     * Set in getArticleDetail and read again by the banner's onPageSelected, so the listener
     * indexes the same list the banner was built from.
     */
    private List<ArticleDetaiData.ImageData> mListData;
    private String mShareUrl;
    private String mTitle;
    private String mDes;

    /**
     * Starts false, takes the server's isMy_collect on load, becomes true after sendCollect
     * succeeds and false after cancelCollect; onClick uses it to choose between collecting and
     * asking to cancel.
     */
    private boolean isShouCang = false;
    /**
     * Poster URL: Glide loads it into mShareCacheImg, and an empty value makes the save option
     * toast and stop.
     */
    private String mBillUrl;

    /**
     * The "DETAIL_ID" and "DETAIL_TITLE" keys must stay in step with the getStringExtra calls in
     * onCreate.
     */
    public static void start(Context contet, String id, String title) {
        Intent starter = new Intent(contet, ImageDetailActivity.class);
        starter.putExtra("DETAIL_ID", id);
        starter.putExtra("DETAIL_TITLE", title);
        contet.startActivity(starter);
    }

    /**
     * Single click handler for the four views wired in ImageDetailActivity_ViewBinding; it
     * branches on the clicked view's id.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shoucang:
                if (isShouCang) {
                    cancelCollectDialog();
                } else {
                    sendCollect();
                }
                break;
            case R.id.iv_pinlun:
                // The comment button always posts with parent id "0".
                addComment("0");
                break;
            case R.id.iv_fenxiang:
                ShareDialog dialog = new ShareDialog(this).builder();
                dialog.setOnItemClickCallBack(new ShareDialog.onItemClickCallback() {
                    @Override
                    public void onItemClick(String type) {
                        // The type strings come from ShareDialog; "wx" and "pyq" both go to
                        // toWxShare and differ only in the scene passed, chat session versus
                        // timeline.
                        switch (type) {
                            case "wb":
                                doWeiboShare();
                                break;
                            case "wx":
                                toWxShare(SendMessageToWX.Req.WXSceneSession);
                                break;
                            case "pyq":
                                toWxShare(SendMessageToWX.Req.WXSceneTimeline);
                                break;
                            case "save":
                                // With no poster URL, the return leaves onItemClick before
                                // addShareNum, so no share is counted.
                                if (TextUtils.isEmpty(mBillUrl)){
                                    Toasts.showShort("暂无海报");
                                    return;
                                }
                                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // Saving needs external storage write access; request code 1000
                                // goes to BaseActivity's checkPermission, and a refused permission
                                // saves nothing.
                                checkPermission(1000, perms, new permissionsCallBack() {
                                    @Override
                                    public void permissionsResult(boolean isCanUse) {
                                        if (isCanUse) {
                                            // Renders mShareCacheImg, which holds the Glide-loaded
                                            // poster or its placeholder, into its drawing cache
                                            // and builds a Bitmap from that cache.
                                            mShareCacheImg.setDrawingCacheEnabled(true);
                                            mShareCacheImg.buildDrawingCache();
                                            Bitmap saveBmp = Bitmap.createBitmap(mShareCacheImg.getDrawingCache());
                                            if (saveBmp != null) {
                                                // File name is the server title plus ".JPEG"; for
                                                // example, title "Report" gives "Report.JPEG", and a
                                                // null title gives "null.JPEG" by string
                                                // concatenation.
                                                new SavePhoto(ImageDetailActivity.this).saveBitmap(saveBmp, mTitle + ".JPEG");
                                            }
                                        }
                                    }
                                });
                                break;
                        }
                        // Reached for every choice except the empty-poster case, including "save"
                        // whatever the permission result and any unmatched type.
                        addShareNum();
                    }
                });
                dialog.show();
                break;
        }

    }

    /**
     * 微博分享需要IWBAPI接口 故新创建一个mWbApi对象
     */
    public IWBAPI mWbApi;

    /**
     * Runs on every onCreate and sets this instance's mWbApi, tied to this activity.
     */
    public void registerToWB() {
        /**
         * 初始化微博的分享SDK
         */
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog,"
                        + "invitation_write");
        // The factory call must come before registerApp, which ties the app key, redirect URL and
        // scope in authInfo to this instance.
        mWbApi = WBAPIFactory.createWBAPI(this);
        /**
         * 通过WBAPIFactory创建WBAPI对象，分享微博需要此对象
         */
        mWbApi.registerApp(this, authInfo);
    }

    // 分享链接
    private void doWeiboShare() {
        // Returns without sharing if registerToWB has not set mWbApi.
        if (mWbApi == null) {
            return;
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        WebpageObject mediaObject = new WebpageObject();
        // A random UUID gives each shared web page object its own identifier.
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = mTitle;
        mediaObject.description = mDes;
        // The app's share logo becomes the thumbnail: decoded, compressed to JPEG at quality 85
        // into bytes, then recycled because only thumbData is kept.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_logo);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        mediaObject.thumbData = baos.toByteArray();
        bitmap.recycle();
        // The link is the server's share address; the title and description are the same ones the
        // WeChat share uses.
        mediaObject.actionUrl = mShareUrl;
        mediaObject.defaultText = mTitle;
        message.mediaObject = mediaObject;
        // The outcome comes back through the WbShareCallback methods below.
        mWbApi.shareMessage(message, false);
    }


    /**
     * 微博 分享回调
     */

    @Override
    public void onComplete() {
        Toasts.showShort("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        // The UiError details are not shown; every failure gets the same toast.
        Toasts.showShort("分享异常");
    }

    @Override
    public void onCancel() {
        Toasts.showShort("取消分享");
    }


    // 微信分享链接
    private void toWxShare(int scene) {
        // Builds a web-page message from the same mShareUrl, mTitle and mDes as the Weibo share,
        // with the share logo as thumbnail. It is sent through the application-wide App.mWxApi
        // rather than a per-activity object like mWbApi.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mShareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mDes;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_logo);
        msg.setThumbImage(bitmap);
        bitmap.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with a time-based id, for example "webpage" followed by the current
        // milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        App.mWxApi.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the type; for example, "webpage" at 12345 ms
     * gives "webpage12345". A null type yields only the number.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void finish() {
        // Every finish(), including the one from the back button in onClick, goes through
        // BaseActivity's finishWithoutTransition.
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the network call because getArticleDetail keys its request by
        // mNewsId.
        mNewsId = getIntent().getStringExtra("DETAIL_ID");
        mTitleText = getIntent().getStringExtra("DETAIL_TITLE");
        // Weibo registration runs before any share can be chosen, so doWeiboShare normally finds
        // mWbApi set.
        registerToWB();
        initView();
        getArticleDetail();
    }

    private void getArticleDetail() {

        // Loads the article on an IO thread and delivers it on the main thread so views can be
        // touched; bindToLifecycle ties the subscription to this activity's lifecycle.
        NetDataRepo.newInstance()
                .getArticleDetailData(mNewsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleDetaiData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ArticleDetaiData>> httpResponseResponse) {
                        // Only a null Response is skipped; body(), its data and data.getExtra()
                        // are read without checks, so a non-null response must carry all three.
                        if (httpResponseResponse != null) {
                            ArticleDetaiData data = httpResponseResponse.body().data;
                            mListData = data.getExtra().getImages();
                            isShouCang = data.isMy_collect();
                            mTitle = data.getTitle();
                            mDes = data.getDescription();
                            mShareUrl = data.getShare_address();
                            mBillUrl = data.getBill_address();
                            // Shows ic_default_news while the poster loads or if it fails; the
                            // save option later captures whatever this view displays.
                            Glide.with(mShareCacheImg.getContext())
                                    .load(mBillUrl)
                                    .placeholder(R.drawable.ic_default_news)
                                    .error(R.drawable.ic_default_news)
                                    .into(mShareCacheImg);
                            // The icon follows the server's collect flag: ic_shoucang_hong when
                            // collected, ic_shoucang_bai otherwise.
                            if (isShouCang){
                                mShouCang.setImageResource(R.drawable.ic_shoucang_hong);
                            }else {
                                mShouCang.setImageResource(R.drawable.ic_shoucang_bai);
                            }
                            // A null or empty image list leaves the counter, texts and banner
                            // untouched; otherwise the counter starts at the first image (five
                            // images show "1/5") with that image's description.
                            if (mListData != null && mListData.size() > 0) {
                                mIndex.setText("1/" + mListData.size());
                                mArticleDes.setText(mListData.get(0).getDes());
                                mArticleTitle.setText(mTitleText);
                                // The banner takes plain URLs, so each ImageData's URL is copied
                                // in list order, keeping banner positions aligned with mListData
                                // indexes.
                                List<String> urlList = new ArrayList<>();
                                for (ArticleDetaiData.ImageData itemData : mListData) {
                                    urlList.add(itemData.getUrl());
                                }

                                //设置图片集合
                                mBannerView.setImages(urlList)
                                        .isAutoPlay(false)
                                        .setIndicatorGravity(6)
                                        .setImageLoader(new BannerImageLoader())
                                        .setBannerStyle(1)
                                        .start();

                                // Keeps the counter, title and description in step with the page
                                // being shown.
                                mBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {

                                        // position indexes mListData directly, and the counter is
                                        // 1-based: page 2 of 5 gives 2 + 1 = 3, so "3/5", because
                                        // the int sum is formed before the string join.
                                        ArticleDetaiData.ImageData imageData = mListData.get(position);
                                        mIndex.setText(position + 1 + "/" + mListData.size());
                                        mArticleTitle.setText(mTitleText);
                                        mArticleDes.setText(imageData.getDes());
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the error message is toasted.
                        super.onError(e);
                        Toasts.showShort(e.getMessage());
                    }
                });
    }


    private void sendCollect() {
        NetDataRepo.newInstance()
                .sendCollect(mNewsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> httpResponseResponse) {
                        if (httpResponseResponse != null) {
                            HttpResponse<BaseBean> body = httpResponseResponse.body();
                            BaseBean data = body.data;
                            // Setting the flag makes the next tap on the icon open
                            // cancelCollectDialog instead of collecting again.
                            isShouCang = true;
                            Toasts.showLong("收藏成功");
                            mShouCang.setImageResource(R.drawable.ic_shoucang_hong);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    super.onError(e);
                        Toasts.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Confirms before un-collecting: the first action only dismisses, and the second, marked
     * negative, dismisses and then calls cancelCollect.
     */
    private void cancelCollectDialog(){
        new QMUIDialog.MessageDialogBuilder(this).setTitle("取消收藏").setMessage("是否确定取消收藏")
                .addAction("手抖了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "取消收藏", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        cancelCollect();
                    }
                }).show();
    }

    /**
     * Mirrors sendCollect: on a non-null response it clears isShouCang and sets ic_shoucang_33, so
     * the next tap collects again.
     */
    private void cancelCollect() {
        NetDataRepo.newInstance()
                .cancelCollect(mNewsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> httpResponseResponse) {
                        if (httpResponseResponse != null) {
                            HttpResponse<BaseBean> body = httpResponseResponse.body();
                            BaseBean data = body.data;
                            isShouCang = false;
                            Toasts.showLong("已取消收藏");
                            mShouCang.setImageResource(R.drawable.ic_shoucang_33);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Posts the input box text as a comment under parentId; nothing is sent when the box is empty
     * or holds exactly the reply prefix "回复：@".
     */
    private void addComment(String parentId) {
        String addCommentStr = mInput.getText().toString();
        if (TextUtils.isEmpty(addCommentStr) || "回复：@".equals(addCommentStr)) {
            Toasts.showLong("请输入评论内容");
            return;
        }
        NetDataRepo.newInstance()
                .addComment(mNewsId, addCommentStr, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> httpResponseResponse) {
                        if (httpResponseResponse != null) {
                            HttpResponse<BaseBean> body = httpResponseResponse.body();
                            BaseBean data = body.data;
                            // Success only shows a toast saying the comment appears after review;
                            // the input box keeps its text.
                            Toasts.showLong("评论成功，审核通过后方可对外展示～");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Reports one share of the article; the response is ignored and only errors reach the user as
     * a toast.
     */
    private void addShareNum() {

        NetDataRepo.newInstance()
                .addShareNum(mNewsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> httpResponseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShort(e.getMessage());
                    }
                });
    }

    private void initView() {

    }
}
