// Stand-in for QMUI's QMUIWebView (com.qmuiteam.qmui.widget.webview.QMUIWebView): a plain WebView for layouts.
package com.qmuiteam.qmui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class QMUIWebView extends WebView {

    public QMUIWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
