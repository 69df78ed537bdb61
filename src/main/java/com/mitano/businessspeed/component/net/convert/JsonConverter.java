/*
 * Turns an OkHttp response into the type named by the anonymous subclass's type argument, parsing
 * the body stream with Gson.
 */
package com.mitano.businessspeed.component.net.convert;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkGo 转换器：用匿名子类 new JsonConverter<HttpResponse<X>>() {} 声明的类型，以 Gson 解析响应体。
 * 非 0 的 code 原样交给调用方处理。
 */
public class JsonConverter<T> implements Converter<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        // Needs a subclass with a concrete argument; a plain new JsonConverter<X>() has Object as
        // its superclass, and this cast then fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // try-with-resources closes the body once parsing ends or throws.
        try (ResponseBody body = response.body()) {
            return new Gson().fromJson(body.charStream(), type);
        }
    }
}
