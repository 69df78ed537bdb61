// Stand-in for QMUI arch's QMUISwipeBackActivityManager (not served): the app only initialises it with
// its Application; no activity of the app swipes back.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {
    private static QMUISwipeBackActivityManager sInstance;
    private final Application mApplication;

    private QMUISwipeBackActivityManager(Application application) {
        mApplication = application;
    }

    public static void init(Application application) {
        sInstance = new QMUISwipeBackActivityManager(application);
    }
}
