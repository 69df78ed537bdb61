package com.mitano.businessspeed.read;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.App;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.module.start.AdvertisementActivity;
import com.mitano.businessspeed.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Test helper for the read and hall tests: acting on screens the way a user does. */
public final class Ui {
    private Ui() {
    }

    /** The main screen from the app's launcher start, switched to a bottom tab by tapping it. */
    public static MainActivity mainOnTab(int index) {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(AdvertisementActivity.class, launch).setup().get();
        for (int i = 0; i < 6; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent toMain = next(splash);
        if (toMain == null) throw new AssertionError("the start screen did not go on");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The root view of the shown fragment of the given class. */
    public static View fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) return f.getView();
        }
        return null;
    }

    /** Waits until the text shows under the view. */
    public static void waitText(View root, String text) {
        TestServer.waitFor(() -> TestServer.texts(root).contains(text));
    }

    public static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text, or the nearest view around it that takes taps. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("not shown: " + text + "\n" + TestServer.texts(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A plain screen that a start method may start from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen the activity started last, or null. */
    public static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in through the app's own requests with the texted code and keeps the user. */
    public static User login(String mobile) {
        StandInServer server = TestServer.get();
        NetDataRepo.newInstance().getSmsCodeObservable(mobile).toBlocking().first();
        User user = NetDataRepo.newInstance().getLoginObservable(mobile, server.lastCode(mobile)).toBlocking().first().body().data;
        UserManager.get().setCurrentUser(user);
        App.getInstance().initOkGo();
        return user;
    }
}
