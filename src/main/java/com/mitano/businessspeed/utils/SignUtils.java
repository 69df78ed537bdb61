/*
 * Signs a request with the MD5 of key, path, time and key joined in that order; for example, path
 * "/a" at time 100 hashes key + "/a100" + key.
 */
package com.mitano.businessspeed.utils;

import cc.shinichi.library.tool.text.MD5Util;

public class SignUtils {
    private static final String key = "YOUR_SIGN_KEY";

    //密钥+请求路径+时间戳+密钥，然后将该字符串MD5加密；
    public static String getSing(String requestPath, long time) {
        return MD5Util.md5Encode(key + requestPath + time + key);
    }

}
