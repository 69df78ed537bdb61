/*
 * Loads a server-rendered page for one detail id into a QMUIWebView. newInstance stores the id in
 * the arguments, and onViewCreated reads it back and calls initWebView, which applies the shared
 * WebView settings and then calls loadUrl. loadUrl builds the address from the API base URL and
 * the id. When a user is logged in, it stores that user's session id as a cookie for the address
 * and loads the page with extra headers; otherwise it loads the plain address.
 */
package com.mitano.businessspeed.module.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.net.url.API;
import com.mitano.businessspeed.component.ui.BaseMultiStateFragment;
import com.mitano.businessspeed.utils.WebViewUtils;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

public class ChuJiaoDetailFragment extends BaseMultiStateFragment {

    /**
     * The id travels in the arguments under "DETAIL_ID". A fragment made with the bare constructor
     * has no arguments, so onViewCreated would throw when it calls getString on them.
     */
    public static ChuJiaoDetailFragment newInstance(String detailId) {
        ChuJiaoDetailFragment fragment = new ChuJiaoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DETAIL_ID", detailId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.web_view) QMUIWebView mWebView;
    private String mId;

    @Override
    public void retryFetchData() {

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initWebView, because loadUrl builds the address from mId.
        mId = getArguments().getString("DETAIL_ID");
        initWebView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_chujiao_detail;
    }

    private void initWebView() {
        WebViewUtils.setDefaultWebSettings(mWebView);
        loadUrl();
    }

    private void loadUrl() {
        // For id "15" this gives the base URL followed by "/api/home/parlour_h5/15"; a null id is
        // appended as the text "null".
        String loadUrl = API.getBaseUrl() + "/api/home/parlour_h5/" + mId;

        User currentUser = UserManager.get().getCurrentUser();
        if (currentUser != null) {
            String sessionId = currentUser.getUser_session_id();

            Map<String, String> header = new HashMap<>();
            header.put("Content-Type", "application/x-www-form-urlencoded");
            header.put("session=", sessionId);

            // The cookie is stored before loadUrl so that the first request for the page can carry
            // it.
            setCookie(loadUrl, sessionId);
            mWebView.loadUrl(loadUrl, header);
        } else {
            mWebView.loadUrl(loadUrl);
        }

    }

    private void setCookie(String url, String sessionId) {
        String sessionCookie = "session=" + sessionId;
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        // Session cookies already held are cleared first, so the session cookie written next comes
        // from the current user.
        manager.removeSessionCookies(null);
        manager.setCookie(url, sessionCookie);
        // flush writes the cookie store to persistent storage on API 22 and later; older versions
        // do the same through CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

}
