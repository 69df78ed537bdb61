package com.mitano.businessspeed.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.App;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Test helper of the article tests: log in through the app's own requests, follow started screens, find shown texts. */
final class Screens {
    private static int sMobile = 0;

    private Screens() {
    }

    /** Logged out, with the app's header set accordingly. */
    static void loggedOut() {
        TestServer.get();
        UserManager.get().clearUser();
        App.getInstance().initOkGo();
    }

    /** A new reader logged in by SMS code, as LoginActivity does it. */
    static User login() {
        StandInServer server = TestServer.get();
        String mobile = "1370011" + String.format("%04d", ++sMobile);
        NetDataRepo.newInstance().getSmsCodeObservable(mobile).toBlocking().first();
        User user = NetDataRepo.newInstance().getLoginObservable(mobile, server.lastCode(mobile)).toBlocking().first().body().data;
        UserManager.get().setCurrentUser(user);
        App.getInstance().initOkGo();
        return user;
    }

    /** The screen the app started last, built from the Intent it sent. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String nextStarted() {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName();
    }

    static String texts(Activity activity) {
        return TestServer.texts(activity.getWindow().getDecorView());
    }

    static void waitText(Activity activity, String text) {
        TestServer.waitFor(() -> texts(activity).contains(text));
    }

    /** The shown view under root whose text is exactly this one. */
    static View find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void collect(View root, String text, java.util.List<View> out) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), text, out);
            }
        }
    }

    static void click(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text, v);
        v.performClick();
    }

    /** Taps a button of the dialog shown last (the last view of that text: a title may carry it too). */
    static void clickDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.List<View> all = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), text, all);
        View v = all.isEmpty() ? null : all.get(all.size() - 1);
        assertNotNull("no " + text + " in dialog", v);
        v.performClick();
    }
}
