// Stand-in for the Weibo SDK's factory (com.sina.weibo.sdk.openapi.WBAPIFactory). Sign-in and share are
// asked of the Weibo app (package com.sina.weibo) for a result; without it the answer is an error.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String ACTION_AUTHORIZE = "com.sina.weibo.action.AUTHORIZE";

    public static IWBAPI createWBAPI(Context context) {
        return new WBAPI(context);
    }

    private static class WBAPI implements IWBAPI {
        private final Context mContext;
        private AuthInfo mAuthInfo;
        private WbAuthListener mAuthListener;

        WBAPI(Context context) {
            mContext = context;
        }

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            mAuthInfo = authInfo;
        }

        @Override
        public void authorize(WbAuthListener listener) {
            mAuthListener = listener;
            Intent intent = new Intent(ACTION_AUTHORIZE).setPackage(WEIBO_PACKAGE);
            if (mAuthInfo != null) {
                intent.putExtra("appKey", mAuthInfo.getAppKey())
                        .putExtra("redirectUri", mAuthInfo.getRedirectUrl())
                        .putExtra("scope", mAuthInfo.getScope());
            }
            if (!startForResult(intent, REQUEST_CODE_AUTH)) {
                mAuthListener = null;
                listener.onError(new UiError(-1, "Weibo app not available"));
            }
        }

        @Override
        public void authorizeCallback(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE_AUTH && mAuthListener != null) {
                WbAuthListener listener = mAuthListener;
                mAuthListener = null;
                String token = data == null ? null : data.getStringExtra("access_token");
                if (resultCode == Activity.RESULT_OK && token != null) {
                    listener.onComplete(new Oauth2AccessToken(token, data.getStringExtra("uid")));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    listener.onCancel();
                } else {
                    listener.onError(new UiError(resultCode, "authorize failed"));
                }
            } else if (requestCode == REQUEST_CODE_SHARE && mContext instanceof WbShareCallback) {
                WbShareCallback callback = (WbShareCallback) mContext;
                if (resultCode == Activity.RESULT_OK) {
                    callback.onComplete();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new UiError(resultCode, "share failed"));
                }
            }
        }

        /** The web page goes to the Weibo app as a text share; the result reaches the activity's WbShareCallback. */
        @Override
        public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
            WebpageObject page = message.mediaObject;
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).setType("text/plain");
            if (page != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, page.title)
                        .putExtra(Intent.EXTRA_TEXT, page.defaultText == null ? page.actionUrl : page.defaultText + " " + page.actionUrl);
            }
            if (!startForResult(intent, REQUEST_CODE_SHARE) && mContext instanceof WbShareCallback) {
                ((WbShareCallback) mContext).onError(new UiError(-1, "Weibo app not available"));
            }
        }

        private boolean startForResult(Intent intent, int requestCode) {
            if (!(mContext instanceof Activity) || intent.resolveActivity(mContext.getPackageManager()) == null) {
                return false;
            }
            try {
                ((Activity) mContext).startActivityForResult(intent, requestCode);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
    }
}
