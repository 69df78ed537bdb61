// Stand-in for OkRx's adapter (com.lzy.okrx.adapter.ObservableResponse): an Observable that runs the
// request on the subscribing thread at each subscribe and emits the Response or the error.
package com.lzy.okrx.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.Callable;

import rx.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(final PostRequest<T> request) {
        return Observable.fromCallable(new Callable<Response<T>>() {
            @Override
            public Response<T> call() throws Exception {
                return request.execute();
            }
        });
    }
}
