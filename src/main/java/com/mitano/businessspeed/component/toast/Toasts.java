/*
 * Shows short or long toasts from a static helper that holds the Application in a WeakReference
 * set by install. Each show call wraps the message in an Observable subscribed on the Android main
 * thread, so the toast is built there with the application context, and a
 * WindowManager.BadTokenException thrown while showing it is swallowed. The int overloads resolve
 * a string resource through the same application and then take the string path. install must run
 * before any show call, because getApplication dereferences the reference field.
 */
package com.mitano.businessspeed.component.toast;

import android.app.Application;
import android.view.WindowManager;
import android.widget.Toast;

import com.mitano.businessspeed.component.rxextension.SubscriberExtension;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Toast extension for toasting anywhere without callback crash.
 * <p>
 * Usage
 * <pre>{@code
 *
 * install(application)
 *
 * Toasts.showShort(R.string.msg_success)
 * }</pre>
 */

public class Toasts {

    /**
     * Null until install is called, so getApplication throws NullPointerException before that.
     */
    private static WeakReference<Application> mWeakReferenceApplication;

    public static void install(Application application) {
        mWeakReferenceApplication = new WeakReference<>(application);
    }

    public static void showShort(String msg) {
        // A null message returns without showing anything.
        if (msg == null) return;
        Observable.just(msg)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<String>() {
                    @Override
                    public void onCall(String s) {
                        try {
                            Toast.makeText(getApplication(), s, Toast.LENGTH_SHORT).show();
                        } catch (WindowManager.BadTokenException ignore) {

                        }
                    }
                });
    }

    public static void showShort(int msgId) {
        // getString runs on the caller's thread, before the hop to the main thread.
        showShort(getApplication().getString(msgId));
    }

    public static void showLong(String msg) {
        if (msg == null) return;
        Observable.just(msg)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<String>() {
                    @Override
                    public void onCall(String s) {
                        try {
                            Toast.makeText(getApplication(), s, Toast.LENGTH_LONG).show();
                        } catch (WindowManager.BadTokenException ignore) {

                        }
                    }
                });
    }

    public static void showLong(int msgId) {
        showLong(getApplication().getString(msgId));
    }

    private static Application getApplication() {
        return mWeakReferenceApplication.get();
    }
}
