/*
 * Base RxJava 1 subscriber for network calls. onStart warns when the device is offline and, if the
 * subscriber was built with an Activity, shows a loading dialog. onCompleted and onError dismiss
 * that dialog, and onError maps network exceptions to one shared toast. Subclasses supply onNext
 * and may extend these callbacks.
 */
package com.mitano.businessspeed.component.net.observer;

import android.app.Activity;

import com.blankj.utilcode.util.NetworkUtils;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.widget.loadingdialog.LoadingDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

public abstract class ResponseSubscriber<T> extends Subscriber<T> {


    /**
     * When true, the network toasts in onStart and onError are all skipped; only the boolean
     * constructor sets it.
     */
    private boolean mNotDisplayErrorToast;
    private LoadingDialog mLoadingDialog;
    /**
     * Held weakly so a pending request does not keep a finished Activity alive; if the Activity is
     * already gone by onStart, no dialog is shown.
     */
    private WeakReference<Activity> mActivityWeakReference;

    public ResponseSubscriber() {
       
    }

    public ResponseSubscriber(Activity context) {
        mActivityWeakReference = new WeakReference<>(context);
    }

    public ResponseSubscriber(boolean notDisplayErrorToast) {
        this.mNotDisplayErrorToast = notDisplayErrorToast;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The offline toast is only a warning: the request still runs, and its failure can toast
        // again through onError.
        if (!NetworkUtils.isConnected() && !mNotDisplayErrorToast) {
            Toasts.showShort(R.string.common_network_error);
        }
        if (mActivityWeakReference != null && mActivityWeakReference.get() != null) {
            showLoadingDialog(mActivityWeakReference.get());
        }
    }


    @Override
    public void onCompleted() {
        if (mLoadingDialog != null) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mLoadingDialog != null) {
            dismissLoadingDialog();
        }
        if (e == null) {
            return;
        }

        // UnknownHostException and SocketTimeoutException are both IOExceptions, so these branches
        // give the same toast as the general IOException branch below.
        if (e instanceof UnknownHostException) {
            if (!mNotDisplayErrorToast) {
                Toasts.showShort(R.string.common_network_error);
            }

        } else if (e instanceof SocketTimeoutException) {
            if (!mNotDisplayErrorToast) {
                Toasts.showShort(R.string.common_network_error);
            }
        } else if (e instanceof IOException) {
            // Any other IOException shows the network toast unless toasts are suppressed. Other
            // error types show nothing here and are left to overrides.
            if (!mNotDisplayErrorToast) {
                Toasts.showShort(R.string.common_network_error);
            }

        }
    }

   
    private void showLoadingDialog(Activity activity) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(activity);
            mLoadingDialog.setLabel(R.string.common_loading_text);
        }
        mLoadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
