/*
 * Server reply envelope with code, payload and message; isSuccess treats only code 0 as success.
 */
package com.mitano.businessspeed.component.net.response;

import com.mitano.businessspeed.domain.BaseBean;

/**
 * 网络 数据 统一返回model . 可统一返回数据和提示
 *
 */

public class HttpResponse <T> extends BaseBean {
    public int code;
    public T data;
    public String msg;

    public boolean isSuccess(){
        return code == 0;
    }
}
