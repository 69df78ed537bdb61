/*
 * Shows one article and lets the user react to it. The article body is an H5 page loaded in the
 * WebView; when a user is logged in, the session cookie is set before the load. At the same time,
 * getArticleDetail fetches metadata that fills the share fields, the collect and like state, the
 * video or ad area, the keyword tags and the user list, and then requests related recommendations.
 * Comments load in pages through the refresh layout, and mPage is shared by refresh, load-more and
 * comment likes. Every request runs on Schedulers.io, is delivered on the main thread and is bound
 * to the activity lifecycle.
 */
package com.mitano.businessspeed.module.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.App;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.common.Constants;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.net.url.API;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.ArticleCommentListData;
import com.mitano.businessspeed.domain.ArticleDetaiData;
import com.mitano.businessspeed.domain.ArticleListData;
import com.mitano.businessspeed.domain.BannerData;
import com.mitano.businessspeed.domain.BannerListData;
import com.mitano.businessspeed.domain.BaseBean;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.adapter.ArticleCommentAdapter;
import com.mitano.businessspeed.module.adapter.FlowItemAdapter;
import com.mitano.businessspeed.module.adapter.HomeOtherAdapter;
import com.mitano.businessspeed.module.adapter.ZuoJiaAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.BeiGuoJumpUtils;
import com.mitano.businessspeed.utils.SavePhoto;
import com.mitano.businessspeed.utils.WebViewUtils;
import com.mitano.businessspeed.widget.FlowLayout;
import com.mitano.businessspeed.widget.ShareDialog;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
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

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing WbShareCallback routes Weibo share results to onComplete, onError and onCancel
 * below, which only show a toast.
 */
public class ArticleDetailActivity extends BaseActivity implements WbShareCallback {

    TextView mZuoJiaName, mZuoJiaGuanzhu, mZuoJiaDes;
    ImageView mZuoJiaHead, mDianZan, mShouCang, mPingLun;
    /**
     * mTitle, mDes and mShareUrl stay null until the detail response fills them, and all share
     * paths read them at click time. mFrom is the optional origin extra, and only FROM_ZHUANLAN
     * changes the layout.
     */
    private String mTitle, mDes, mNewsId, mShareUrl, mFrom;
    /**
     * These mirror the server's collect and like state. The detail response sets them, and they
     * change afterwards only inside successful request callbacks, so a failed request leaves icon
     * and flag unchanged.
     */
    private boolean isShouCang, isDianZan;
    View mZuoJiaLayout, mZuoJiaRecyclerViewLayout, mVideoLayout, mVideoAdLayout;
    RecyclerView mZuoJiaRecyclerView, mRecyclerViewNew, mRecyclerViewComment;
    /**
     * Zero-based comment page index. Page 0 replaces the shown list and higher pages append to it.
     * Load-more increments it before the request, and the error path steps it back.
     */
    private int mPage = 0;
    /**
     * Recommendation list kept so a click position from the adapter can be mapped back to its
     * NewsData.
     */
    private List<NewsData> mTuiJianListData;
    /**
     * The user entry that toFocusRequest acts on. It is set to the first list entry in the
     * FROM_ZHUANLAN layout, or to the clicked row in the list layout. toFocusRequest dereferences
     * it without a null check.
     */
    private ArticleDetaiData.UserData mZuoJiaData;
    private List<ArticleDetaiData.UserData> mZuoJiaList;
    /**
     * Created only in the list layout branch of the detail response, so it stays null for
     * FROM_ZHUANLAN. toFocusRequest checks it before rebinding.
     */
    private ZuoJiaAdapter mZuoJiaAdapter;
    /**
     * Each instance has its own IWBAPI, registered against itself in onCreate.
     */
    public IWBAPI mWbApi;
    /**
     * replyClick writes a reply prefix plus nickname into this field and stores the replied user's
     * id as its tag. addComment reads only its text.
     */
    EditText mInput;
    /**
     * Value passed as the form argument of the four-argument start. It makes the detail response
     * show a single header for the first user instead of the list.
     */
    public static final String FROM_ZHUANLAN = "from_zhuanlan";
    /**
     * Page 0 stores the server's list object directly, and later pages addAll into that same
     * object. The adapter's click positions index into it.
     */
    private List<ArticleCommentListData.CommentData> mCommentListData;
    private ArticleCommentAdapter mCommentAdapter;
    FlowLayout mKeyWord;
    ImageView mTopAdImg, mBottomAdImg, mVideoImg, mVideoAd;
    StandardGSYVideoPlayer mVideoView;
    /**
     * Set to true for "video" and "voice" articles and to false otherwise, in the detail response.
     */
    private boolean isVideo;
    /**
     * mArticleImg comes from the KEY_NEWS_IMG extra and becomes the video poster. mArticleType
     * comes from the detail response, and only "video" switches the share thumbnail to the video
     * logo.
     */
    private String mArticleImg, mArticleType;
    /**
     * Loaded with the detail's bill address image. The "save" share item captures this view's
     * drawing cache as the saved picture.
     */
    ImageView mShareCacheImg;
    /**
     * Drives comment paging. Load-more starts disabled and is switched on only by a full comment
     * page.
     */
    AdvancedRefreshLayout mRefreshLayout;
    QMUIWebView mWebView;
    /**
     * Shown in place of the WebView when the main page fails; the retry button swaps the two back.
     */
    LinearLayout mNetErrorLayout;
    /**
     * Full URL of the article page. The WebView client compares failing URLs against it, and retry
     * reloads it.
     */
    private String mWevViewUrl;
    ImageView mBackImg;
    private boolean isShowAll;

    /**
     * Leaves KEY_DETAIL_FROM unset, so mFrom is null and any user list is shown as a scrolling
     * list rather than a single header.
     */
    public static void start(Context contet, String lid, String img) {
        Intent intent = new Intent(contet, ArticleDetailActivity.class);
        intent.putExtra(Constants.KEY_NEWS_ID, lid);
        intent.putExtra(Constants.KEY_NEWS_IMG, img);
        contet.startActivity(intent);
    }

    /**
     * Same as the three-argument form but also stores form under KEY_DETAIL_FROM. Passing
     * FROM_ZHUANLAN selects the single-user header.
     */
    public static void start(Context contet, String lid, String img, String form) {
        Intent intent = new Intent(contet, ArticleDetailActivity.class);
        intent.putExtra(Constants.KEY_NEWS_ID, lid);
        intent.putExtra(Constants.KEY_NEWS_IMG, img);
        intent.putExtra(Constants.KEY_DETAIL_FROM, form);
        contet.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNewsId = getIntent().getStringExtra(Constants.KEY_NEWS_ID);
        mFrom = getIntent().getStringExtra(Constants.KEY_DETAIL_FROM);
        mArticleImg = getIntent().getStringExtra(Constants.KEY_NEWS_IMG);
        // Must run before any share action can be tapped, since doWeiboShare and onActivityResult
        // use mWbApi.
        registerToWB();
        initView();
        initWebView();
        getArticleDetail();
        getArticleCommentList();
    }

    /**
     * Builds the Weibo AuthInfo from the app key, the redirect URL and the scope list, creates an
     * IWBAPI tied to this activity and registers it. Each activity instance therefore has its own
     * API object.
     */
    public void registerToWB() {
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWbApi = WBAPIFactory.createWBAPI(this);
        mWbApi.registerApp(this, authInfo);
    }

    /**
     * Wires the back button, the comment refresh and load-more handlers, the layout managers and
     * the comment adapter with its three click callbacks.
     */
    private void initView() {
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kept off until getArticleCommentList receives a page of at least 20 items.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError in getArticleCommentList steps
                // it back if the request fails. The 1000 ms finish is a fallback, and the response
                // handler also calls finishLoadMore.
                mPage++;
                getArticleCommentList();
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes the response replace the list instead of appending, so
                // pulling down always restarts at the first page.
                mPage = 0;
                getArticleCommentList();
                refreshLayout.finishRefresh(1000);
            }
        });

        mRecyclerViewComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mZuoJiaRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCommentAdapter = new ArticleCommentAdapter();
        // All three callbacks index mCommentListData by adapter position, so they rely on it being
        // the same list last passed to setListData.
        mCommentAdapter.setOnItemClickLinster(new ArticleCommentAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {

            }

            @Override
            public void replyClick(int position) {
                // Fills the input with the reply prefix and the nickname, and keeps the user id as
                // the view tag. addComment rejects the bare prefix, so the user must add text
                // after it.
                ArticleCommentListData.UserData lUserData = mCommentListData.get(position).getUser();
                mInput.setText("回复：@" + lUserData.getNickname());
                mInput.setTag(lUserData.getId());
            }

            @Override
            public void goodClick(int position) {
                // Likes one comment by id. A successful response reloads page 0 to show the new
                // state.
                sendCommentStar(mCommentListData.get(position).getId());
            }
        });
        mRecyclerViewComment.setAdapter(mCommentAdapter);
    }

    /**
     * Configures the player for this screen. It is called only from the detail response for video
     * and voice articles, before setUp and startPlayLogic. Volume and progress dialogs are
     * cleared, title and back button hidden, touch enabled, and the traffic tip turned off.
     */
    private void initVideoView() {
        mVideoView.setDialogVolumeProgressBar(null);//设置音量滑动条
        mVideoView.setDialogProgressBar(null);
        mVideoView.getTitleTextView().setVisibility(View.GONE);//设置标题
        mVideoView.getBackButton().setVisibility(View.GONE);//设置是否显示返回按钮
        mVideoView.setIsTouchWiget(true);//是否可以点击
        mVideoView.setNeedShowWifiTip(false);//设置流量提示
        mVideoView.setAutoFullWithSize(true);
        // Replaces the fullscreen button's click handler so fullscreen opens in a window over this
        // activity.
        mVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.startWindowFullscreen(ArticleDetailActivity.this, false, true);
            }
        });
    }


    /**
     * Applies the shared WebView settings, installs the client and the JavaScript bridge,
     * optionally sets the session cookie, and then loads the article URL built from the base URL
     * and mNewsId.
     */
    private void initWebView() {
        WebViewUtils.setDefaultWebSettings(mWebView);
        mWevViewUrl = API.getBaseUrl() + "api/home/article_h5/" + mNewsId;
        // Both flags are passed as true; the client subclass below only forwards them to
        // QMUIWebViewClient.
        mWebView.setWebViewClient(new MyWebViewClient(true, true));
        // The name "imagelistener" must match window.imagelistener in the script that
        // addImageClickListener injects; the single-argument constructor leaves imageUrls unset.
        mWebView.addJavascriptInterface(new MyJavaScripteInterface(this), "imagelistener");
        // The cookie is set before loadUrl so that the very first page request carries the
        // session. Logged-out users load the page with no cookie.
        if (UserManager.get().getCurrentUser() != null) {
            CookieManager.getInstance().setCookie(mWevViewUrl, "session=" + UserManager.get().getCurrentUser().getUser_session_id());
        }
        mWebView.loadUrl(mWevViewUrl);
    }

    /**
     * Dispatches view clicks by id. Comment, collect, like and follow first send logged-out users
     * to LoginActivity instead of acting.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_show_all:
                // Only toggles the flag.
                isShowAll = !isShowAll;
                break;
            case R.id.iv_fenxiang:
                // Share dialog items map "wx" to a WeChat chat, "pyq" to the WeChat timeline, "wb"
                // to Weibo and "save" to saving the share image. Any other item string matches no
                // case.
                ShareDialog lShareDialog = new ShareDialog(this).builder();
                lShareDialog.setOnItemClickCallBack(new ShareDialog.onItemClickCallback() {
                    @Override
                    public void onItemClick(String item) {
                        switch (item) {
                            case "wx":
                                toWxShare(SendMessageToWX.Req.WXSceneSession);
                                break;
                            case "pyq":
                                toWxShare(SendMessageToWX.Req.WXSceneTimeline);
                                break;
                            case "wb":
                                doWeiboShare();
                                break;
                            case "save":
                                // Asks for external storage write with request code 1000. Saving
                                // happens only in the callback when permission is granted, using
                                // the image loaded into mShareCacheImg. The file name is mTitle
                                // plus ".JPEG", so a title of "News" gives "News.JPEG".
                                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                checkPermission(1000, permissions, new permissionsCallBack() {
                                    @Override
                                    public void permissionsResult(boolean ok) {
                                        if (ok) {
                                            // 设置允许截图
                                            mShareCacheImg.setDrawingCacheEnabled(true);
                                            mShareCacheImg.buildDrawingCache();
                                            Bitmap lBitmap = Bitmap.createBitmap(mShareCacheImg.getDrawingCache());
                                            // 保存图片
                                            if (lBitmap != null)
                                                new SavePhoto(ArticleDetailActivity.this).saveBitmap(lBitmap, mTitle + ".JPEG");
                                        }
                                    }
                                });
                                break;
                        }
                        // Runs after the switch for every reported item, including "save" whether
                        // or not permission is granted, so each dialog choice adds one share
                        // count.
                        addShareNum();
                    }
                });
                lShareDialog.show();
                break;
            // A top-level comment uses parent id "0".
            case R.id.iv_pinlun:
                if (UserManager.get().getCurrentUser() == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    addComment("0");
                }
                break;
            // When the article is already collected the user must confirm in a dialog before
            // cancelCollect runs; collecting needs no confirmation.
            case R.id.iv_shoucang:
                if (UserManager.get().getCurrentUser() == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (isShouCang) {
                        cancelCollectDialog();
                    } else {
                        sendCollect();
                    }
                }
                break;
            // Same pattern as collect: liking is direct, and unliking goes through a confirm
            // dialog that calls articleStar again.
            case R.id.iv_dianzan:
                if (UserManager.get().getCurrentUser() == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (isDianZan) {
                        cancelArticleStarDialog();
                    } else {
                        articleStar();
                    }
                }
                break;
            // The decision comes from the label's current text rather than from mZuoJiaData. The
            // plain follow label sends the request straight away, and any other label asks for
            // confirmation first. Both paths use mZuoJiaData.
            case R.id.tv_state:
                if (UserManager.get().getCurrentUser() == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if ("关注".equals(mZuoJiaGuanzhu.getText().toString().trim())) {
                        toFocusRequest();
                    } else {
                        cancelDialog();
                    }
                }
                break;
            // Clears cache and history so the retry fetches fresh content, reloads mWevViewUrl,
            // and restores the WebView over the error layout.
            case R.id.tv_chongshi:
                mWebView.clearCache(true);
                mWebView.clearHistory();
                mWebView.requestFocus();
                mWebView.loadUrl(mWevViewUrl);
                mNetErrorLayout.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                break;
            case R.id.v_zuojia_layout:
                // The tag holds the user id set in the detail response's FROM_ZHUANLAN branch.
                WriterColumnActivity.start(this, (String) mZuoJiaLayout.getTag(), false);
                break;
            // These inline buttons call the share methods directly and skip addShareNum.
            case R.id.v_share_wx:
                toWxShare(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.v_share_pyq:
                toWxShare(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.v_share_wb:
                doWeiboShare();
                break;
        }
    }

    /**
     * Builds a WeChat webpage message from the share URL, title and description. Only "video"
     * articles get the video logo as thumbnail; "voice" and other types use the regular share
     * logo. The flag selects chat or timeline.
     */
    private void toWxShare(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mShareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mDes;
        Bitmap thumbBmp;
        if ("video".equals(mArticleType)) {
            thumbBmp = BitmapFactory.decodeResource(
                    getResources(), R.drawable.ic_beiguo_logo_shipin);
        } else {
            thumbBmp = BitmapFactory.decodeResource(
                    getResources(), R.drawable.ic_share_logo);
        }
        // setThumbImage turns the bitmap into the message's thumbnail bytes, which is why the
        // bitmap can be recycled on the next line.
        msg.setThumbImage(thumbBmp);
        thumbBmp.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the type plus the current millisecond time, so 12345 ms gives
        // "webpage12345". Each request gets a distinct tag as long as two are not made in the same
        // millisecond.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The flag comes straight from the callers: WXSceneSession for "wx" and WXSceneTimeline
        // for "pyq".
        req.scene = flag;
        // Sent through the app-wide WeChat API held in App.mWxApi, not through an object owned by
        // this activity.
        App.mWxApi.sendReq(req);
    }

    /**
     * A null type yields only the millisecond time; otherwise the type is used as a prefix.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) :
                type + System.currentTimeMillis();
    }

    /**
     * Builds a Weibo webpage share with a random UUID as identify, the same title, description and
     * share URL as the WeChat share, and the same type-based thumbnail. It is sent through this
     * activity's mWbApi.
     */
    private void doWeiboShare() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = mTitle;
        mediaObject.description = mDes;
        Bitmap thumb;

        if ("video".equals(mArticleType)) {
            thumb = BitmapFactory.decodeResource(
                    getResources(), R.drawable.ic_beiguo_logo_shipin);
        } else {
            thumb = BitmapFactory.decodeResource(
                    getResources(), R.drawable.ic_share_logo);
        }
        // The thumbnail is JPEG-compressed at quality 85 into thumbData before the bitmap is
        // recycled, so the bytes survive the recycle.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        mediaObject.thumbData = baos.toByteArray();
        thumb.recycle();
        mediaObject.actionUrl = mShareUrl;
        mediaObject.defaultText = mTitle;
        weiboMessage.mediaObject = mediaObject;
        mWbApi.shareMessage(weiboMessage, false);//调用微博的分享方法
    }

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
     * Two-action prompt: the first action only dismisses, and the login action dismisses and opens
     * LoginActivity.
     */
    private void loginDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("登录提示")
                .setMessage("登录后可查看更多内容?")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "登录", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Intent intent = new Intent(ArticleDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // GSYVideoManager is a global manager, so pausing and resuming follow this activity's
        // lifecycle for whatever player it currently holds.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by the global manager, not only this screen's player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWbApi != null) {
            // Forwards results to the Weibo SDK so its authorization flow can finish. The null
            // check covers results arriving when mWbApi was never created.
            mWbApi.authorizeCallback(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        // Every finish() call here, including the error and vip-cancel paths, goes through
        // finishWithoutTransition.
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

    }

    /**
     * Requests banner data with "4" as its first argument and shows only the first banner. Tapping
     * it jumps through BeiGuoJumpUtils. An empty or null banner list leaves the image with its
     * layout visibility.
     */
    private void getTopAdData() {

        NetDataRepo.newInstance().getBannerData(String.valueOf(4), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BannerListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BannerListData>> response) {
                        // Code 0 is treated as success; any other code shows nothing and gives no
                        // toast.
                        if (response != null && response.body().code == 0) {
                            BannerListData lBannerlist = response.body().data;
                            List<BannerData> lBanner = lBannerlist.getAd_content();
                            if (lBanner != null && lBanner.size() > 0) {
                                mTopAdImg.setVisibility(View.VISIBLE);
                                Glide.with(mTopAdImg.getContext())
                                        .load(lBanner.get(0).getImage())
                                        .placeholder(R.drawable.ic_default_news)
                                        .error(R.drawable.ic_default_news)
                                        .into(mTopAdImg);
                                mTopAdImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The listener captures the list from this response, so a
                                        // tap always jumps to that first banner.
                                        BeiGuoJumpUtils.BannerToJump(ArticleDetailActivity.this, lBanner.get(0));
                                    }
                                });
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
     * Same as getTopAdData but with the argument supplied by the caller: the detail response
     * passes 16 for video and voice articles and 6 otherwise.
     */
    private void getBottomAdData(int aData) {

        NetDataRepo.newInstance().getBannerData(String.valueOf(aData), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BannerListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BannerListData>> response) {
                        if (response != null && response.body().code == 0) {
                            BannerListData lBannerlist = response.body().data;
                            List<BannerData> lBanner = lBannerlist.getAd_content();
                            if (lBanner != null && lBanner.size() > 0) {
                                mBottomAdImg.setVisibility(View.VISIBLE);
                                Glide.with(mBottomAdImg.getContext())
                                        .load(lBanner.get(0).getImage())
                                        .placeholder(R.drawable.ic_default_news)
                                        .error(R.drawable.ic_default_news)
                                        .into(mBottomAdImg);
                                mBottomAdImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BeiGuoJumpUtils.BannerToJump(ArticleDetailActivity.this, lBanner.get(0));
                                    }
                                });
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
     * Fetches article metadata and builds the non-WebView parts of the screen from it. A non-zero
     * code shows the server message and closes the screen. An unreadable article opens the vip
     * dialog and returns before any field or view is filled. Otherwise it fills share data, icons,
     * media or ads, keywords and users, and then starts the recommendation request.
     */
    private void getArticleDetail() {

        NetDataRepo.newInstance().getArticleDetailData(mNewsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleDetaiData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ArticleDetaiData>> response) {
                        if (response != null) {
                            if (response.body().code != 0) {
                                Toasts.showShort(response.body().msg);
                                finish();
                                return;
                            }
                            ArticleDetaiData lData = response.body().data;
                            // Returning here means mTitle, mShareUrl, the icons and the
                            // recommendations all stay unset for a locked article.
                            if (!lData.isRead()) {
                                vipReadDialog();
                                return;
                            }
                            mTitle = lData.getTitle();
                            mDes = lData.getDescription();
                            mShareUrl = lData.getShare_address();
                            // This image is the one the "save" share item captures, so saving
                            // before it loads stores the placeholder.
                            Glide.with(mShareCacheImg.getContext())
                                    .load(lData.getBill_address())
                                    .placeholder(R.drawable.ic_default_news)
                                    .error(R.drawable.ic_default_news)
                                    .into(mShareCacheImg);
                            isShouCang = lData.isMy_collect();
                            if (isShouCang) {
                                mShouCang.setImageResource(R.drawable.ic_shoucang_hong);
                            } else {
                                mShouCang.setImageResource(R.drawable.ic_shoucang_33);
                            }
                            isDianZan = lData.isMy_start();
                            if (isDianZan) {
                                mDianZan.setImageResource(R.drawable.ic_dianzan_hong);
                            } else {
                                mDianZan.setImageResource(R.drawable.ic_dianzan_hei);
                            }
                            ArticleDetaiData.ExtraData lExtra = lData.getExtra();
                            mArticleType = lData.getType();
                            // "video" and "voice" share the player path: bottom ad with 16, top ad
                            // hidden, player configured, the stream URL from extra set up and
                            // started automatically. Any other type gets both ads and hides the
                            // video layout.
                            if ("video".equals(mArticleType) || "voice".equals(mArticleType)) {
                                isVideo = true;
                                getBottomAdData(16);
                                mTopAdImg.setVisibility(View.GONE);
                                initVideoView();
                                // The poster comes from the image passed in the start intent, not
                                // from the detail response; an empty extra leaves mVideoImg as it
                                // is.
                                if (!TextUtils.isEmpty(mArticleImg)) {
                                    Glide.with(mVideoImg.getContext())
                                            .load(mArticleImg)
                                            .placeholder(R.drawable.ic_default_news)
                                            .error(R.drawable.ic_default_news)
                                            .into(mVideoImg);
                                }
                                mVideoView.setUp(lExtra.getUrl(), false, "");
                                //设置自动开始播放
                                mVideoView.startPlayLogic();
                                mVideoLayout.setVisibility(View.VISIBLE);
                                String lVideoImage = lExtra.getVideo_image();
                                // The overlay ad is shown only when extra has a video image. Its
                                // close button hides it, and tapping it builds a BannerData from
                                // the extra's type and link so the shared jump logic can handle
                                // it.
                                if (!TextUtils.isEmpty(lVideoImage)) {
                                    mVideoAdLayout.setVisibility(View.VISIBLE);
                                    Glide.with(mVideoAd.getContext())
                                            .load(lVideoImage)
                                            .placeholder(R.drawable.ic_default_news)
                                            .error(R.drawable.ic_default_news)
                                            .into(mVideoAd);
                                    findViewById(R.id.iv_video_ad_close).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mVideoAdLayout.setVisibility(View.GONE);
                                        }
                                    });
                                    findViewById(R.id.iv_video_ad).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BannerData lBannerData = new BannerData();
                                            lBannerData.setType(lExtra.getVideo_image_type());
                                            lBannerData.setLink(lExtra.getVideo_image_link());
                                            BeiGuoJumpUtils.BannerToJump(ArticleDetailActivity.this, lBannerData);
                                        }
                                    });
                                } else {
                                    mVideoAdLayout.setVisibility(View.GONE);
                                }
                            } else {
                                isVideo = false;
                                getTopAdData();
                                getBottomAdData(6);
                                mVideoLayout.setVisibility(View.GONE);
                            }
                            // Called only after the code and read checks pass, so failed or locked
                            // articles load no recommendations.
                            getRelatedRecommend();
                            // Keywords are split on single spaces: "a b  c" gives ["a", "b", "",
                            // "c"], because two spaces leave an empty tag. Tapping a tag searches
                            // the keyword at the same index.
                            String[] lKeyWordList = lData.getKeywords().split(" ");
                            FlowItemAdapter lFlowItemAdapter = new FlowItemAdapter(ArticleDetailActivity.this);
                            lFlowItemAdapter.setOnItemClickLinster(new FlowItemAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int position) {
                                    SearchActivity.start(ArticleDetailActivity.this, lKeyWordList[position]);
                                }
                            });
                            lFlowItemAdapter.setListData(lKeyWordList);
                            // Clears existing children before the new adapter fills the layout.
                            mKeyWord.removeAllViews();
                            mKeyWord.setAdapter(lFlowItemAdapter);
                            // With FROM_ZHUANLAN only the first user is shown as a header and
                            // becomes mZuoJiaData. Otherwise all users are listed and mZuoJiaData
                            // is set only when a row's follow button is tapped. An empty or null
                            // list changes neither layout.
                            if (lData.getUserlist() != null && lData.getUserlist().size() > 0) {
                                mZuoJiaList = lData.getUserlist();
                                if (FROM_ZHUANLAN.equals(mFrom)) {
                                    mZuoJiaRecyclerViewLayout.setVisibility(View.GONE);
                                    mZuoJiaLayout.setVisibility(View.VISIBLE);
                                    mZuoJiaData = mZuoJiaList.get(0);
                                    Glide.with(mZuoJiaHead.getContext())
                                            .load(mZuoJiaData.getAvatar())
                                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                                            .placeholder(R.drawable.ic_default_head)
                                            .error(R.drawable.ic_default_head)
                                            .into(mZuoJiaHead);
                                    // A myconcerns value of "y" shows the followed label and
                                    // anything else the follow label. onClick later reads this
                                    // text to choose between following and confirming an unfollow.
                                    if ("y".equals(mZuoJiaData.getMyconcerns())) {
                                        mZuoJiaGuanzhu.setText("已关注");
                                    } else {
                                        mZuoJiaGuanzhu.setText("关注");
                                    }
                                    mZuoJiaName.setText(mZuoJiaData.getNickname());
                                    mZuoJiaDes.setText(mZuoJiaData.getDescription());
                                    // Stored so the header click can open that user's column.
                                    mZuoJiaLayout.setTag(mZuoJiaData.getId());
                                } else {
                                    mZuoJiaRecyclerViewLayout.setVisibility(View.VISIBLE);
                                    mZuoJiaLayout.setVisibility(View.GONE);
                                    mZuoJiaAdapter = new ZuoJiaAdapter();
                                    mZuoJiaAdapter.setOnItemClickLinster(new ZuoJiaAdapter.OnItemClickLinster() {
                                        @Override
                                        public void itemClick(int position) {
                                            // Opens the column of the tapped user by id.
                                            WriterColumnActivity.start(ArticleDetailActivity.this, mZuoJiaList.get(position).getId(), false);

                                        }

                                        @Override
                                        public void otherClick(int position) {
                                            if (UserManager.get().getCurrentUser() == null) {
                                                Intent intent = new Intent(ArticleDetailActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                            } else {
                                                ArticleDetaiData.UserData lData = mZuoJiaList.get(position);
                                                mZuoJiaData = lData;
                                                if ("y".equals(lData.getMyconcerns())) {
                                                    cancelDialog();
                                                } else {
                                                    toFocusRequest();
                                                }
                                            }
                                        }

                                    });
                                    mZuoJiaAdapter.setListData(mZuoJiaList);
                                    mZuoJiaRecyclerView.setAdapter(mZuoJiaAdapter);
                                }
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
     * Loads the related list for mNewsId and installs a new layout manager and adapter with each
     * response. Taps open the image detail for "image", the special page for "special", and this
     * activity again for any other type; that uses the three-argument start, so the new screen has
     * no origin extra.
     */
    private void getRelatedRecommend() {

        NetDataRepo.newInstance().getRelatedRecommendData(mNewsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ArticleListData>> response) {
                        if (response != null) {
                            ArticleListData lData = response.body().data;
                            mTuiJianListData = lData.getList();
                            mRecyclerViewNew.setLayoutManager(new LinearLayoutManager(ArticleDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                            HomeOtherAdapter lHomeOtherAdapter = new HomeOtherAdapter();
                            mRecyclerViewNew.setAdapter(lHomeOtherAdapter);
                            lHomeOtherAdapter.setListData(mTuiJianListData);
                            lHomeOtherAdapter.setOnItemClickLinster(new HomeOtherAdapter.OnItemClickLinster() {
                                @Override
                                public void itemClick(int position) {
                                    NewsData lNewsData = mTuiJianListData.get(position);
                                    switch (lNewsData.getType()) {
                                        case "image":
                                            ImageDetailActivity.start(ArticleDetailActivity.this, lNewsData.getId(), lNewsData.getTitle());
                                            break;
                                        case "special":
                                            HuoDongDetailActivity.start(ArticleDetailActivity.this, lNewsData);
                                            break;
                                        default:
                                            start(ArticleDetailActivity.this, lNewsData.getId(), lNewsData.getThumb());
                                    }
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
     * Requests page mPage of comments and either replaces or extends mCommentListData, then
     * rebinds the adapter. A page of 20 or more items enables load-more and anything smaller
     * disables it: 20 items allow another page, 7 do not, and a null list also disables it.
     */
    private void getArticleCommentList() {

        NetDataRepo.newInstance().getArticleCommentListData(mNewsId, null, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleCommentListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ArticleCommentListData>> response) {
                        if (response != null) {
                            ArticleCommentListData lData = response.body().data;
                            List<ArticleCommentListData.CommentData> lList = lData.getList();
                            // Page 0 takes the server list as is, even if null. Later pages append
                            // only when the list is non-null, so an empty later page leaves the
                            // shown list unchanged.
                            if (mPage == 0) {
                                mCommentListData = lList;
                                mRefreshLayout.finishRefresh();
                            } else {
                                if (lList != null) {
                                    mCommentListData.addAll(lList);
                                }
                                mRefreshLayout.finishLoadMore();
                            }
                            mCommentAdapter.setListData(mCommentListData);
                            if (lList != null && lList.size() >= 20) {
                                mRefreshLayout.setEnableLoadMore(true);
                            } else {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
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

    private void sendCommentStar(String aId) {

        // A successful like resets to page 0 and reloads, so any later pages already loaded are
        // replaced by the first page.
        NetDataRepo.newInstance().sendCommentStar(aId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> response) {
                        if (response != null) {
                            mPage = 0;
                            getArticleCommentList();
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
     * The same request is used to like and to unlike. On any non-null response the flag is flipped
     * and the icon repainted to match, so local state follows the number of successful calls.
     */
    private void articleStar() {

        NetDataRepo.newInstance().articleStar(mNewsId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> response) {
                        if (response != null) {
                            isDianZan = !isDianZan;
                            if (isDianZan) {
                                mDianZan.setImageResource(R.drawable.ic_dianzan_hong);
                            } else {
                                mDianZan.setImageResource(R.drawable.ic_dianzan_hei);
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
     * Confirming calls articleStar, which flips isDianZan from true back to false on success.
     */
    private void cancelArticleStarDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("取消点赞")
                .setMessage("确定取消点赞？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        articleStar();
                    }
                })
                .show();
    }

    /**
     * Confirming calls toFocusRequest for the current mZuoJiaData, whose "y" value makes the
     * request an unfollow.
     */
    private void cancelDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("取消关注")
                .setMessage("确定取消关注？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        toFocusRequest();
                    }
                })
                .show();
    }

    private void toFocusRequest() {

        // Sends the user's id, ctype and current myconcerns value together, so the same call
        // serves follow and unfollow. On success "y" becomes "n", and any other value, including
        // null, becomes "y"; the header label is updated to match.
        NetDataRepo.newInstance().getFocusAndCancel(mZuoJiaData.getId(), mZuoJiaData.getCtype(), mZuoJiaData.getMyconcerns()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> response) {
                        if (response != null) {
                            mZuoJiaData.setMyconcerns("y".equals(mZuoJiaData.getMyconcerns()) ? "n" : "y");
                            if ("y".equals(mZuoJiaData.getMyconcerns())) {
                                mZuoJiaGuanzhu.setText("已关注");
                            } else {
                                mZuoJiaGuanzhu.setText("关注");
                            }
                            // Finds the entry by reference, so it matches only the object that
                            // mZuoJiaData points to, and then rebinds the list adapter when one
                            // exists.
                            for (int i = 0; i < mZuoJiaList.size(); i++) {
                                if (mZuoJiaList.get(i) == mZuoJiaData) {
                                    mZuoJiaList.get(i).setMyconcerns(mZuoJiaData.getMyconcerns());
                                    break;
                                }
                            }
                            if (mZuoJiaAdapter != null) {
                                mZuoJiaAdapter.setListData(mZuoJiaList);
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
     * Marks the article collected and repaints the icon red on any non-null response; the response
     * body is not used.
     */
    private void sendCollect() {

        NetDataRepo.newInstance().sendCollect(mNewsId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> response) {
                        if (response != null) {
                            BaseBean lData = response.body().data;
                            isShouCang = true;
                            mShouCang.setImageResource(R.drawable.ic_shoucang_hong);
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
     * The dismiss-only action comes first. The second action dismisses and then calls
     * cancelCollect.
     */
    private void cancelCollectDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("取消收藏")
                .setMessage("是否确定取消收藏")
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

                })
                .show();
    }

    /**
     * Clears the collected flag and restores the normal icon on any non-null response.
     */
    private void cancelCollect() {
        NetDataRepo.newInstance().cancelCollect(mNewsId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> response) {
                        if (response != null) {
                            BaseBean lData = response.body().data;
                            isShouCang = false;
                            mShouCang.setImageResource(R.drawable.ic_shoucang_33);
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
     * Sends the input text as a comment on this article under parent aPid. Empty input or the bare
     * reply prefix is rejected with a toast and no request. Success only shows the moderation
     * notice; the input is not cleared and the list is not reloaded.
     */
    private void addComment(String aPid) {

        String lInput = mInput.getText().toString();
        if (TextUtils.isEmpty(lInput) || "回复：@".equals(lInput)) {
            Toasts.showLong("请输入评论内容");
            return;
        }

        NetDataRepo.newInstance().addComment(mNewsId, lInput, aPid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> response) {
                        if (response != null) {
                            BaseBean lData = response.body().data;
                            Toasts.showLong("评论成功，审核通过后方可对外展示～");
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
     * The dialog cannot be cancelled by back or outside touch, so the user must pick an action.
     * Cancel closes the article. The other action sends logged-out users to login with the dialog
     * still open, and logged-in users to MyMembersActivity after dismissing it.
     */
    private void vipReadDialog() {

        new QMUIDialog.MessageDialogBuilder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("温馨提示")
                .setMessage("该文章为金卡专属,去开通？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .addAction(0, "去开通", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        if (UserManager.get().getCurrentUser() == null) {
                            Intent intent = new Intent(ArticleDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            dialog.dismiss();
                            MyMembersActivity.start(ArticleDetailActivity.this);
                        }
                    }
                })
                .show();
    }


    /**
     * Reports one share for this article. The response is ignored and only failures produce a
     * toast.
     */
    private void addShareNum() {

        NetDataRepo.newInstance().addShareNum(mNewsId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> response) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }


    /**
     * Handles main-page load errors by showing the error layout, injects the image-click script
     * when a page finishes, sends non-http links to other apps, and rejects pages with SSL errors.
     */
    private class MyWebViewClient extends QMUIWebViewClient {

        public MyWebViewClient(boolean needDispatchSafeAreaInset, boolean disableVideoFullscreenBtnAlways) {
            super(needDispatchSafeAreaInset, disableVideoFullscreenBtnAlways);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only failures of the article page itself switch to the error layout; a failing image
            // or script inside the page has a different URL and is ignored. Only host lookup
            // failure, connection failure and timeout count.
            if (mWevViewUrl.equals(failingUrl)) {
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                    mNetErrorLayout.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Only the main page URL is checked, and only 404 and 500 switch to the error layout. For
         * example a 403 on the page, or a 404 on an image, leaves the WebView visible.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int code = errorResponse.getStatusCode();
            System.out.println("onReceivedHttpError code = " + code);
            if (mWevViewUrl.equals(request.getUrl().toString())) {
                if (404 == code || 500 == code) {
                    mNetErrorLayout.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Runs after every finished page load, so pages reached by navigation also get image click
         * handlers.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            addImageClickListener(view);
        }

        /**
         * Links whose URL does not start with "http" (which also covers "https") open through
         * ACTION_VIEW, such as "tel:123"; if no app handles them, the exception is printed and the
         * link is dropped. http and https links load in this same WebView. Both branches return
         * true.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.startsWith("http") && !url.startsWith("https")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView abort any load that hits an SSL error.
            handler.cancel();
        }

        /**
         * The script first collects every img src into an array, then gives each image an onclick
         * that passes its own src and that array to window.imagelistener.openImage. A script
         * failure on the Java side is swallowed.
         */
        private void addImageClickListener(WebView webView) {
            // 给网页中的图片添加点击事件，点击时通过 imagelistener 打开大图
            try {
                webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        " var array=new Array(); " +
                        " for(var j=0;j<objs.length;j++){ " +
                        "array[j]=objs[j].src;" +
                        " }" +
                        "for(var i=0;i<objs.length;i++) " +
                        " {  " +
                        "  objs[i].onclick=function() " +
                        "     {" +
                        "          window.imagelistener.openImage(this.src,array);" +
                        "      }" +
                        "  }" +
                        "})()");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Object exposed to page scripts as "imagelistener". The injected script calls the
     * two-argument openImage. The single-argument form reads imageUrls, which only the
     * two-argument constructor sets.
     */
    public class MyJavaScripteInterface {
        private String[] imageUrls;
        private Context context;

        public MyJavaScripteInterface(Context context, String[] imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        public MyJavaScripteInterface(Context context) {
            this.context = context;
        }

        /**
         * Opens BigImageActivity with every image URL and the tapped one as the selected image,
         * then logs each URL. Because the list comes from the script, the selection works without
         * any state stored in this object.
         */
        @JavascriptInterface
        public void openImage(String img, String[] imgs) {
            Intent intent = new Intent();
            intent.putExtra(BigImageActivity.KEY_IMAGE_URLS, imgs);
            intent.putExtra(BigImageActivity.KEY_IMAGE_SELECT, img);
            intent.setClass(context, BigImageActivity.class);
            context.startActivity(intent);
            for (int i = 0; i < imgs.length; i++) {
                Log.e("图片地址[]" + i, imgs[i].toString());
            }
        }

        /**
         * Uses the imageUrls array given to the constructor instead of a list from the page.
         */
        @JavascriptInterface
        public void openImage(String img) {
            Intent intent = new Intent();
            intent.putExtra(BigImageActivity.KEY_IMAGE_URLS, imageUrls);
            intent.putExtra(BigImageActivity.KEY_IMAGE_SELECT, img);
            intent.setClass(context, BigImageActivity.class);
            context.startActivity(intent);
            for (int i = 0; i < imageUrls.length; i++) {
                Log.e("图片地址img" + i, imageUrls[i].toString());
            }
        }
    }
}
