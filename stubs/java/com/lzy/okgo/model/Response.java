// Stand-in for OkGo 3's call result (com.lzy.okgo.model.Response): the converted body and the raw OkHttp response.
package com.lzy.okgo.model;

public class Response<T> {
    private final T mBody;
    private final okhttp3.Response mRawResponse;

    public Response(T body, okhttp3.Response rawResponse) {
        mBody = body;
        mRawResponse = rawResponse;
    }

    public T body() {
        return mBody;
    }

    /** True for an HTTP 2xx answer. */
    public boolean isSuccessful() {
        return mRawResponse != null && mRawResponse.isSuccessful();
    }
}
