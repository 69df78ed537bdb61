// Stand-in for the Weibo SDK's access token (com.sina.weibo.sdk.auth.Oauth2AccessToken).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private final String mAccessToken;
    private final String mUid;

    public Oauth2AccessToken(String accessToken, String uid) {
        mAccessToken = accessToken;
        mUid = uid;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getUid() {
        return mUid;
    }
}
