// Stand-in for QMUI's QMUIWebViewClient (com.qmuiteam.qmui.widget.webview.QMUIWebViewClient): a plain
// WebViewClient; the safe-area and video-button flags are kept but have nothing to act on.
package com.qmuiteam.qmui.widget.webview;

import android.webkit.WebViewClient;

public class QMUIWebViewClient extends WebViewClient {
    private final boolean mNeedDispatchSafeAreaInset;
    private final boolean mDisableVideoFullscreenBtnAlways;

    public QMUIWebViewClient(boolean needDispatchSafeAreaInset, boolean disableVideoFullscreenBtnAlways) {
        mNeedDispatchSafeAreaInset = needDispatchSafeAreaInset;
        mDisableVideoFullscreenBtnAlways = disableVideoFullscreenBtnAlways;
    }
}
