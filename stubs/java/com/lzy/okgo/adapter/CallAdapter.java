// Stand-in for OkGo 3's call adapter (com.lzy.okgo.adapter.CallAdapter): turns a request into R.
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.PostRequest;

public interface CallAdapter<T, R> {
    R adapt(PostRequest<T> request);
}
