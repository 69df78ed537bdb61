package com.mitano.businessspeed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.mitano.businessspeed.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Function;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Test helper: the stand-in API server on this machine, with the app pointed at it, and a wait
 * that runs the main looper while the app's requests finish on their background threads.
 */
public final class TestServer {
    private static StandInServer sServer;

    private TestServer() {
    }

    public static synchronized StandInServer get() {
        // ButterKnife turns its click debounce back on through a post to the main looper, which
        // Robolectric drops at a test's end; a test that ends right after a click would leave
        // every click of the next tests dead.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (sServer == null) {
            sServer = StandInServer.start(0);
        }
        System.setProperty("businessspeed.base_url", sServer.baseUrl());
        return sServer;
    }

    private static final Map<String, Function<String, String>> sAnswers = Collections.synchronizedMap(new HashMap<>());
    private static final Interceptor ANSWERS = chain -> {
        Request request = chain.request();
        String start = "";
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) if ("start".equals(form.name(i))) start = form.value(i);
        }
        for (Map.Entry<String, Function<String, String>> e : new HashMap<>(sAnswers).entrySet()) {
            if (!request.url().encodedPath().endsWith(e.getKey())) continue;
            String json = e.getValue().apply(start);
            if (json == null) throw new IOException("offline");
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
        }
        return chain.proceed(request);
    };

    /**
     * Until App.initOkGo next builds the app's HTTP client, requests whose path ends so get the
     * JSON that the function makes of their start field instead of the server's reply, or fail
     * as with no network (IOException "offline") where it makes null.
     */
    public static void answer(String path, Function<String, String> byStart) {
        OkGo okGo = OkGo.getInstance();
        if (!okGo.getOkHttpClient().interceptors().contains(ANSWERS)) {
            sAnswers.clear();
            okGo.setOkHttpClient(okGo.getOkHttpClient().newBuilder().addInterceptor(ANSWERS).build());
        }
        sAnswers.put(path, byStart);
    }

    /** The same JSON reply, or failure for null, for every request of the path (see above). */
    public static void answer(String path, String json) {
        answer(path, start -> json);
    }

    /** A reply of code 0 with this data. */
    public static String reply(String data) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /** A JSON array of n items, each the format with its index (from on) as argument 1. */
    public static String items(String format, int from, int n) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = from; i < from + n; i++) sb.append(i > from ? "," : "").append(String.format(format, i));
        return sb.append("]").toString();
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 20 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under the view, in order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

}
