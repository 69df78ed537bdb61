// Stand-in for OkGo 3's POST request (com.lzy.okgo.request.PostRequest): a form-encoded OkHttp POST
// carrying OkGo's common headers and params followed by this request's own.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest<T> {
    private final String mUrl;
    private final HttpHeaders mHeaders = new HttpHeaders();
    private final HttpParams mParams = new HttpParams();
    private Converter<T> mConverter;

    public PostRequest(String url) {
        mUrl = url;
    }

    public PostRequest<T> headers(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        mParams.put(key, value);
        return this;
    }

    public PostRequest<T> params(HttpParams params) {
        mParams.put(params);
        return this;
    }

    public PostRequest<T> converter(Converter<T> converter) {
        mConverter = converter;
        return this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** Runs the call on the current thread, retrying I/O failures OkGo's retry count times. */
    public Response<T> execute() throws Exception {
        OkGo okGo = OkGo.getInstance();
        HttpHeaders headers = new HttpHeaders();
        headers.put(okGo.getCommonHeaders());
        headers.put(mHeaders);
        HttpParams params = new HttpParams();
        params.put(okGo.getCommonParams());
        params.put(mParams);

        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                body.add(e.getKey(), value);
            }
        }
        Request.Builder request = new Request.Builder().url(mUrl).post(body.build());
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            request.header(e.getKey(), e.getValue());
        }

        okhttp3.Response raw;
        for (int attempt = 0; ; attempt++) {
            try {
                raw = okGo.getOkHttpClient().newCall(request.build()).execute();
                break;
            } catch (IOException e) {
                if (attempt >= okGo.getRetryCount()) {
                    throw e;
                }
            }
        }
        try {
            return new Response<>(mConverter.convertResponse(raw), raw);
        } catch (Exception | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new Exception(t);
        } finally {
            raw.close();
        }
    }
}
