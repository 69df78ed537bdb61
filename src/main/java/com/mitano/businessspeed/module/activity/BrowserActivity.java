/*
 * Shows a web page in an in-app WebView under a title bar, and can share that page to a WeChat
 * chat, WeChat Moments or Weibo. Callers start it through launchActivity, which packs the URL,
 * title, title-change flag and share flag into Intent extras. onCreate registers the Weibo API,
 * reads the extras back in parseArguments, wires the title bar and WebView in initView, and then
 * loads the page. When a user is signed in, loadUrl stores that user's session id as a cookie for
 * the page URL before loading. Weibo share outcomes come back through the WbShareCallback methods
 * and onActivityResult.
 */
package com.mitano.businessspeed.module.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitano.businessspeed.App;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.event.action.Actions;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.utils.JsInterface;
import com.mitano.businessspeed.utils.WebViewUtils;
import com.mitano.businessspeed.widget.ShareDialog;
import com.mitano.businessspeed.widget.webview.AdvancedWebView;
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
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BrowserActivity extends BaseActivity implements WbShareCallback {

    /**
     * These keys are written by launchActivity and read by parseArguments, so renaming one side
     * alone loses the value.
     */
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_TITLE_FORCE_CHANGE = "extra_title_force_change";
    private static final String EXTRA_SHARE = "extra_share";

    /**
     * Created and registered in registerToWB at the start of onCreate; doWeiboShare and
     * onActivityResult both check it for null before use.
     */
    public IWBAPI mWbApi;
    AdvancedWebView mWebView;
    TitleBar mTitleBar;
    private String mUrl;
    private String mTitle;
    private boolean mForceTitleChange;
    /**
     * Decides in initView whether the title bar shows the share icon or hides its right side.
     */
    private boolean mShare;

    /**
     * This goes through the three-argument overload, so the title is null and both
     * forceTitleChange and share become false.
     */
    public static void launchActivity(Context context, String url) {
        launchActivity(context, url, null);
    }

    public static void launchActivity(Context context, String url, String title, boolean share) {
        launchActivity(context, url, title, false, share);
    }

    public static void launchActivity(Context context, String url, String title) {
        launchActivity(context, url, title, false, false);
    }

    /**
     * Every overload ends here, and every extra is always written, so parseArguments' default of
     * true for share applies only to intents built some other way.
     */
    public static void launchActivity(Context context, String url, String title, boolean forceTitleChange, boolean share) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TITLE_FORCE_CHANGE, forceTitleChange);
        intent.putExtra(EXTRA_SHARE, share);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens before the views are set up, so the Weibo API exists before any
        // share button can be tapped.
        registerToWB();

        parseArguments();

        initView();

        // An empty or missing URL leaves the WebView blank, while the title bar is still set up.
        if (!TextUtils.isEmpty(mUrl)) {
            loadUrl();
        }
    }

    /**
     * Builds the AuthInfo from an app key, a redirect URL and a comma-separated scope list, then
     * creates the API for this activity and registers it with those values.
     */
    public void registerToWB() {
        AuthInfo authInfo = new AuthInfo(this,"YOUR_WEIBO_APP_KEY","https://api.weibo.com/oauth2/default.html","email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write");
        //1.初始化微博的分享SDK
        mWbApi = WBAPIFactory.createWBAPI(this);
        /**
         * 2.注册到新浪微博
         *
         */
        mWbApi.registerApp(this, authInfo);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_browser;
    }

    /**
     * Back first walks the WebView's own history, and the activity closes only when there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void parseArguments() {
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra(EXTRA_URL);
            mTitle = getIntent().getStringExtra(EXTRA_TITLE);
            mForceTitleChange = getIntent().getBooleanExtra(EXTRA_TITLE_FORCE_CHANGE, false);
            // When the extra is absent, sharing defaults to on.
            mShare = getIntent().getBooleanExtra(EXTRA_SHARE, true);
        }
    }

    /**
     * Must run after parseArguments, because it reads mShare and mTitle.
     */
    private void initView() {
        if (mShare) {
            mTitleBar.showRightImage(R.drawable.ic_fenxiang_bai);
        } else {
            mTitleBar.hideRightLayout();
        }
        // The left button closes the activity at once, without walking the WebView history as
        // onBackPressed does.
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

                // The dialog reports the chosen target as a short string key, and keys with no
                // case below are ignored.
                ShareDialog shareDialog = new ShareDialog(BrowserActivity.this).builder();
                shareDialog.setOnItemClickCallBack(new ShareDialog.onItemClickCallback() {
                    @Override
                    public void onItemClick(String type) {
                        switch (type) {
                            case "wx":
                                // WXSceneSession sends to a single chat, while WXSceneTimeline
                                // below posts to Moments.
                                toWxShare(SendMessageToWX.Req.WXSceneSession);
                                break;
                            case "pyq":
                                toWxShare(SendMessageToWX.Req.WXSceneTimeline);
                                break;
                            case "wb":
                                doWeiboShare();
                                break;
                            // The "save" choice only shows a toast and shares nothing.
                            case "save":
                                Toasts.showShort("暂无海报");
                                break;
                        }
                    }
                });
                shareDialog.show();

            }
        });
        mTitleBar.setTitleText(mTitle);
        WebViewUtils.setDefaultWebSettings(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Exposes a JsInterface instance to page scripts under the global name "android".
        mWebView.addJavascriptInterface(new JsInterface(), "android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links keep loading inside this WebView, and returning true tells
                // the WebView this method has handled the URL.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    // Other schemes are handed to whatever app handles ACTION_VIEW; if no app
                    // does, the exception is printed and the URL is still reported as handled, so
                    // the WebView stays on its current page.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage("SSL认证失败，已停止访问");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acting on ACTION_UP alone keeps one back press from cancelling twice,
                        // once for key-down and once for key-up.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * With a signed-in user, the session id is written as a cookie and extra headers are passed
     * with the request; with no user, the URL loads plain.
     */
    private void loadUrl() {
        User currentUser = UserManager.get().getCurrentUser();
        if (currentUser != null) {
            String session = currentUser.getUser_session_id();
            Map<String, String> map = new HashMap<>();
            map.put("Content-Type", "application/x-www-form-urlencoded");
            map.put("session=", session);
            // The cookie is set before loadUrl so that the first request already carries it.
            setCookie(mUrl, session);
            mWebView.loadUrl(mUrl, map);
        } else {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * For example, session "abc" gives the cookie "session=abc" for the page URL. The cookie is
     * then pushed to storage, through flush on API 22 and later or CookieSyncManager on older
     * versions.
     */
    private void setCookie(String url, String session) {
        String cookieString = "session=" + session;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clears the existing session cookies, those without an expiry, before the new one is set.
        cookieManager.removeSessionCookies(null);
        cookieManager.setCookie(url, cookieString);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * An event whose action equals Actions.WENJUANDIAOCHA opens AllClassifyActivity and closes
     * this page; all other actions are ignored here.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event == null) {
            return;
        }
        if (event.getAction().equals(Actions.WENJUANDIAOCHA)) {
            AllClassifyActivity.start(this);
            finish();
        }
    }

    /**
     * Returns silently if registration produced no API. Otherwise it builds a webpage message with
     * a random UUID as its identifier and a title and description that fall back to a fixed text
     * when mTitle is empty.
     */
    private void doWeiboShare() {
        if (mWbApi == null) {
            return;
        }
        //1.初始化微博分享的消息体
        WeiboMultiMessage message = new WeiboMultiMessage();
        /*****************************************分享网页到微博*******************************************************/
        //2.网页分享
        WebpageObject webpageObject = new WebpageObject();
        //设置分享唯一标识
        webpageObject.identify = UUID.randomUUID().toString();
        //设置分享的标题
        webpageObject.title = TextUtils.isEmpty(mTitle) ? "来自贝果的精彩内容" : mTitle;
        //设置分享内容的描述
        webpageObject.description = !TextUtils.isEmpty(mTitle) ? mTitle : "来自贝果的精彩内容";
        //设置分享的缩略图信息
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_logo);
        //压缩图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes the logo as JPEG at quality 85 to build the thumbnail bytes; the bitmap is
        // recycled only after those bytes have been copied into thumbData.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        webpageObject.thumbData = baos.toByteArray();
        bitmap.recycle();
        //设置网页的跳转链接
        webpageObject.actionUrl = mUrl;
        // defaultText takes mTitle as it is, so it is null when no title was passed.
        webpageObject.defaultText = mTitle;
        //3.把发送网页内容设置微博分享信息体
        message.mediaObject = webpageObject;
        //4.微博分享
        mWbApi.shareMessage(message, false);
    }

    /**
     * The Weibo SDK calls these three methods through WbShareCallback, and each outcome only shows
     * a toast.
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
     */
    private void toWxShare(int type) {

        //1. 初始化一个WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        // The shared link is the URL the activity was launched with, not the page the WebView
        // shows after the user navigates.
        webpageObject.webpageUrl = mUrl;
        //2. 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        // Uses the same title and description fallback as doWeiboShare.
        msg.title = TextUtils.isEmpty(mTitle) ? "来自贝果的精彩内容" : mTitle;
        msg.description = !TextUtils.isEmpty(mTitle) ? mTitle : "来自贝果的精彩内容";

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_logo);
        // The bitmap is recycled right after setThumbImage, so the message must not depend on the
        // bitmap object afterwards.
        msg.setThumbImage(thumb);
        thumb.recycle();

        // 3. 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives an id such as "webpage1234", where 1234 is the current millisecond count.
        req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // The scene is the constant chosen in the share dialog callback, either a chat or Moments.
        req.scene = type;
        // 4. 发送请求
        App.mWxApi.sendReq(req);

    }

    /**
     * A null type gives the bare millisecond count; otherwise the type is prefixed, so "webpage"
     * and 1234 give "webpage1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Every activity result goes to super first and is then forwarded to the Weibo API, so its
     * authorization flow can finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWbApi != null) {
            mWbApi.authorizeCallback(requestCode, resultCode, data);
        }
    }
}
