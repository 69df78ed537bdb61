package com.mitano.businessspeed.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Test helper for the home tests: a finger pull on a refresh layout. */
public final class Gesture {
    private Gesture() {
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
