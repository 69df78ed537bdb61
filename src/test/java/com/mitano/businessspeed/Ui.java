package com.mitano.businessspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.home.Gesture;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.module.start.AdvertisementActivity;
import com.mitano.businessspeed.server.StandInServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Test helper shared by all areas: log in or out, act on screens the way a user does, follow started screens. */
public final class Ui {
    private static int sMobile = 0;

    private Ui() {
    }

    /** Logs in through the app's own requests with the SMS code the server sent, and keeps the user as LoginActivity does. */
    public static User login(String mobile) {
        StandInServer server = TestServer.get();
        NetDataRepo.newInstance().getSmsCodeObservable(mobile).toBlocking().first();
        User user = NetDataRepo.newInstance().getLoginObservable(mobile, server.lastCode(mobile)).toBlocking().first().body().data;
        UserManager.get().setCurrentUser(user);
        App.getInstance().initOkGo();
        return user;
    }

    /** A new reader logged in. */
    public static User login() {
        return login("1370011" + String.format("%04d", ++sMobile));
    }

    /** Logged out, with the app's header set accordingly. */
    public static void logout() {
        TestServer.get();
        UserManager.get().clearUser();
        App.getInstance().initOkGo();
    }

    /** Logged out, with no screen of an earlier test still on the event bus. */
    public static void reset() throws Exception {
        logout();
        Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        for (Object o : new ArrayList<>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(o);
        }
    }

    /** The main screen from the app's launcher start, switched to a bottom tab by tapping it. */
    public static MainActivity mainOnTab(int index) {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        open(AdvertisementActivity.class, launch);
        for (int i = 0; i < 6; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent toMain = next();
        if (toMain == null) throw new AssertionError("the start screen did not go on");
        return tab(open(MainActivity.class, toMain), index);
    }

    /** Taps a tab of the main screen's bottom bar (the SmoothTabLayout after the fragment container). */
    public static MainActivity tab(MainActivity main, int index) {
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A plain screen that a start method may start from. */
    public static Activity host() {
        return open(Activity.class, null);
    }

    /** The root view of the shown fragment of the given class, or null. */
    public static View fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) return f.getView();
        }
        return null;
    }

    /** The next screen the app started, or null. */
    public static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class (or else the action) of the next screen the app started, or null. */
    public static String nextClass() {
        Intent i = next();
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    /** The Intent of the next screen the app started, which must be of the given class. */
    public static Intent started(Class<?> type) {
        Intent intent = next();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen the app started, built from the Intent it sent. */
    public static <T extends Activity> T next(Class<T> type) {
        return open(type, started(type));
    }

    public static String texts(Activity activity) {
        return TestServer.texts(activity.getWindow().getDecorView());
    }

    /** Waits until the text shows under the view as whole (trimmed) lines of TestServer.texts. */
    public static void waitText(View root, String text) {
        TestServer.waitFor(() -> ("\n" + TestServer.texts(root).replaceAll("(?m)^[ \\t]+|[ \\t]+$", "")).contains("\n" + text + "\n"));
    }

    public static void waitText(Activity activity, String text) {
        waitText(activity.getWindow().getDecorView(), text);
    }

    /** The shown TextViews under the view whose text is this one, in order. */
    private static List<TextView> all(View view, String text, List<TextView> out) {
        if (!view.isShown()) return out;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), text, out);
        }
        return out;
    }

    public static TextView find(View root, String text) {
        List<TextView> found = all(root, text, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the shown text, or the nearest view around it that takes taps. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("not shown: " + text + "\n" + TestServer.texts(root));
        tap(view);
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /**
     * Pulls the refresh layout up for the list's next page, at the list's end, once the layout
     * has settled from an earlier pull.
     */
    public static void loadMore(RecyclerView list, View refreshLayout) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.waitFor(() -> !list.canScrollVertically(1));
        Gesture.pull(refreshLayout, true);
    }

    /** Whether a pull up on the refresh layout would load more. */
    public static boolean loadMoreOn(View refreshLayout) {
        try {
            Field f = SmartRefreshLayout.class.getDeclaredField("mEnableLoadMore");
            f.setAccessible(true);
            return f.getBoolean(refreshLayout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app has shown the failure of a request that TestServer.answer took offline. */
    public static void waitOffline() {
        TestServer.waitFor(() -> "offline".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Taps a button of the dialog shown last (the last view of that text: a title may carry it too). */
    public static void clickDialog(String text) {
        List<TextView> found = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, new ArrayList<>());
        if (found.isEmpty()) throw new AssertionError("no " + text + " in dialog");
        tap(found.get(found.size() - 1));
    }

    /**
     * Taps the view, or the nearest view around it that takes taps, then runs the main looper:
     * butterknife's click debouncer takes further taps only once the runnable it posts has run.
     */
    public static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
