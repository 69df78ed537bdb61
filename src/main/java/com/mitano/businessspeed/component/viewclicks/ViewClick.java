package com.mitano.businessspeed.component.viewclicks;

import android.view.View;

import com.mitano.businessspeed.component.rxextension.SubscriberExtension;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Provide easier method of listening the click event
 * <p>
 * Usage:
 * <pre>{@code
 * ViewClick.clicks(view)
 *          .compose(bindLifecycle())
 *          .subscribe(new SubscriberExtension<Void>() {
 *            ...
 *          })
 * }</pre>
 * OR
 * <pre>{@code
 * ViewClick.clicks(view, new View.OnClickListener() {
 *   public void onClick(View v) {
 *     ...
 *   }
 * });
 * }</pre>
 *
 * @see #DEFAULT_WINDOW_DURATION the default duration of filtering click event
 * @see #clicks(View) the default method of listening the click event with the default duration
 * @see #clicks(View, long) the overall method of listening the click event with designed duration
 * @see #clicks(View, View.OnClickListener) the simple way of listening the click event by interface with the default duration
 * @see #clicks(View, long, View.OnClickListener) the full way of listening the click event by interface with designed duration
 */

public class ViewClick {
    /**
     * In milliseconds. Taps at 0 and 300 ms give one event; a tap at 600 ms gives a second.
     */
    private static final long DEFAULT_WINDOW_DURATION = 500L;

    /**
     * @see #clicks(View, long)
     */
    public static Observable<Void> clicks(View view) {
        return clicks(view, DEFAULT_WINDOW_DURATION);
    }

    /**
     * @see #clicks(View, long, View.OnClickListener)
     */
    public static void clicks(final View view, final View.OnClickListener l) {
        // The Subscription is not returned, so callers have no handle to unsubscribe.
        clicks(view, DEFAULT_WINDOW_DURATION)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // A null listener is allowed; clicks are then taken and nothing runs.
                        if (l != null) l.onClick(view);
                    }
                });
    }

    /**
     * Listening the click event of <i>view</i>.
     *
     * @param windowDuration the time window. Only the initial (the very first) event within this period is emitted;
     *                       the rest are ignored until the window expires
     */
    public static Observable<Void> clicks(View view, long windowDuration) {
        // RxView.clicks installs the view's click listener, so it replaces any listener set
        // earlier. Subscribing on the main thread keeps that call on the UI thread.
        return RxView.clicks(view)
                .throttleFirst(windowDuration, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @see #clicks(View, long)
     */
    public static void clicks(final View view, long windowDuration, final View.OnClickListener l) {
        // The Subscription is not returned, so callers have no handle to unsubscribe.
        clicks(view, windowDuration)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // A null listener is allowed; clicks are then taken and nothing runs.
                        if (l != null) l.onClick(view);
                    }
                });
    }
}
