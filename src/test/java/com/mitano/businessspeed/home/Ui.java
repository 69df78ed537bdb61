package com.mitano.businessspeed.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import com.mitano.businessspeed.App;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.common.Global;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.module.net.NetDataRepo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Test helper for the home and main-shell tests: login, finding and tapping shown texts, pulls. */
public final class Ui {
    private Ui() {
    }

    /** Each test starts logged out, with no screen of an earlier test still on the event bus. */
    public static void reset() throws Exception {
        TestServer.get();
        Global.user = null;
        App.getInstance().initOkGo();
        java.lang.reflect.Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        for (Object o : new ArrayList<>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(o);
        }
    }

    /** Logs in through the app's own requests with the SMS code the server sent. */
    public static void login(String mobile) {
        NetDataRepo.newInstance().getSmsCodeObservable(mobile).toBlocking().first();
        User user = NetDataRepo.newInstance().getLoginObservable(mobile, TestServer.get().lastCode(mobile))
                .toBlocking().first().body().data;
        UserManager.get().setCurrentUser(user);
        App.getInstance().initOkGo();
    }

    public static void waitText(final View root, final String text) {
        TestServer.waitFor(() -> find(root, text) != null);
    }

    /** Taps the shown text as a user would: the nearest view that handles clicks gets it. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("not shown: " + text + "\n" + TestServer.texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next activity the app started (any screen), or null. */
    public static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String nextClass() {
        Intent intent = next();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A finger pull of 300 px on the refresh layout: down refreshes, up loads more. */
    public static void pull(View refreshLayout, boolean up) {
        long t = SystemClock.uptimeMillis();
        float y0 = up ? 400 : 50, y1 = up ? 100 : 350;
        MotionEvent[] events = {MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0),
                MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (y0 + y1) / 2, 0),
                MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y1, 0),
                MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y1, 0)};
        for (MotionEvent e : events) refreshLayout.dispatchTouchEvent(e);
    }
}
