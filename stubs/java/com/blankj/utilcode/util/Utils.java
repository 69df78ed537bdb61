// Stand-in for AndroidUtilCode's Utils (com.blankj.utilcode.util.Utils): keeps the application and its
// started activities for the other utils.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {
    private static Application sApp;
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    public static void init(Application app) {
        if (sApp == app) {
            return;
        }
        sApp = app;
        ACTIVITIES.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.remove(activity);
                ACTIVITIES.addLast(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ACTIVITIES.remove(activity);
                ACTIVITIES.addLast(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    /**
     * Package-private in this stub, unlike AndroidUtilCode, whose Utils.getApp() is public.
     */
    static Application getApp() {
        return sApp;
    }

    /** The last created or resumed activity that is not finishing, or null. */
    static Activity getTopActivity() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            if (!ACTIVITIES.get(i).isFinishing()) {
                return ACTIVITIES.get(i);
            }
        }
        return null;
    }
}
