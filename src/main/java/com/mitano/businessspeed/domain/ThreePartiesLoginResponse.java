/*
 * Carries a third-party login result: the provider openid, profile fields, the app's
 * user_session_id and user_id, an is_first flag and a client-set type.
 */
package com.mitano.businessspeed.domain;

/**
 * 微博/微信登录结果；经 Intent 传递，故可序列化。type 由客户端设为 "weibo" 或 "watch"
 */
public class ThreePartiesLoginResponse extends BaseBean {

    private String openid;
    private String nickname;
    private String sex;
    private String headimgurl;
    private String user_session_id;
    private String user_id;
    /**
     * Defaults to false when the JSON omits is_first.
     */
    private boolean is_first;
    private String type;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUser_session_id() {
        return user_session_id;
    }

    public String getUser_id() {
        return user_id;
    }

    // 接口字段为 is_first
    public boolean isFirst() {
        return is_first;
    }

    public String getType() {
        return type;
    }

    /**
     * The only setter; the client assigns type after parsing.
     */
    public void setType(String type) {
        this.type = type;
    }
}
