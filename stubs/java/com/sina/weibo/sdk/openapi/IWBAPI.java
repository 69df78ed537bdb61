// Stand-in for the Weibo SDK's API (com.sina.weibo.sdk.openapi.IWBAPI), with the signatures the app calls.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;

public interface IWBAPI {
    /** Request codes of the Weibo app's sign-in and share activities, answered in authorizeCallback. */
    int REQUEST_CODE_AUTH = 0x5701;
    int REQUEST_CODE_SHARE = 0x5702;

    void registerApp(Context context, AuthInfo authInfo);

    void authorize(WbAuthListener listener);

    void authorizeCallback(int requestCode, int resultCode, Intent data);

    void shareMessage(WeiboMultiMessage message, boolean clientOnly);
}
