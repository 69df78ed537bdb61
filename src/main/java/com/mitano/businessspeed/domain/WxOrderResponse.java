/*
 * Holds the WeChat Pay order fields returned by the server: appid, mch_id, prepay_id, noncestr,
 * timestamp and sign, all read-only strings.
 */
package com.mitano.businessspeed.domain;

/**
 * 微信支付下单结果
 */
public class WxOrderResponse {

    private String appid;
    private String mch_id;
    private String prepay_id;
    private String noncestr;
    /**
     * Kept as a string, so no numeric conversion happens on parse.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
