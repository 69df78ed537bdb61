/*
 * OkHttp interceptor that passes each request through untouched unless API.DEBUG is set; with it
 * set, it logs the URL, connection and headers, then up to 1 MiB of the response body.
 */
package com.mitano.businessspeed.component.net;

import android.util.Log;

import java.io.IOException;

import com.mitano.businessspeed.component.net.url.API;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor{
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!API.DEBUG) {
            return chain.proceed(request);
        }
        Log.i("----Request---",String.format("发送请求 %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));
        Response response = chain.proceed(request);
        // peekBody copies up to 1 MiB into a separate body, so the response returned below can
        // still be read in full by its caller.
        Log.i("----response---",response.peekBody(1024 * 1024).string());
        return response;
    }
}
