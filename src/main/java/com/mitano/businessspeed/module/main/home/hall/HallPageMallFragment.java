/*
 * Shows the mall home page in a WebView. When a user is logged in, it gives the page that user's
 * session id both as a cookie and with the load request. The WebView is looked up and configured
 * in onViewCreated, which then performs the first load. reLoadWebView() needs mWebView set, so it
 * may only run after that.
 */
package com.mitano.businessspeed.module.main.home.hall;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebViewClient;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.utils.WebViewUtils;
import com.mitano.businessspeed.widget.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.Map;

//客厅-商城：商城首页的 H5，登录后带 session cookie
public class HallPageMallFragment extends BaseMultiStateFragment {

    // 与“我的-商城订单”相同的商城首页
    private static final String MALL_URL = "https://mall.example/wscshop/showcase/homepage?kdt_id=00000000";

    /**
     * Found in onViewCreated rather than bound, so it stays null until then.
     */
    AdvancedWebView mWebView;

    public static HallPageMallFragment newInstance() {
        HallPageMallFragment fragment = new HallPageMallFragment();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = view.findViewById(R.id.web_view);
        WebViewUtils.setDefaultWebSettings(mWebView);
        // 商城内的链接留在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        reLoadWebView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hall_page_mall;
    }

    @Override
    public void retryFetchData() {

    }

    /**
     * 回到商城首页（HallFragment 的返回按钮）。
     */
    public void reLoadWebView() {
        User currentUser = UserManager.get().getCurrentUser();
        if (currentUser != null) {
            String session = currentUser.getUser_session_id();
            Map<String, String> header = new HashMap<>();
            header.put("Content-Type", "application/x-www-form-urlencoded");
            header.put("session=", session);
            // The cookie is written before loadUrl, so the first request for the page already
            // carries it.
            setCookie(MALL_URL, session);
            mWebView.loadUrl(MALL_URL, header);
        } else {
            mWebView.loadUrl(MALL_URL);
        }
    }

    private void setCookie(String url, String session) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        // Old session cookies are dropped first, so a cookie from an earlier login does not linger
        // beside the new one.
        manager.removeSessionCookies(null);
        manager.setCookie(url, "session=" + session);
        // flush() persists cookies from API 22 on; older systems need CookieSyncManager.sync() to
        // do the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            manager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }
}
