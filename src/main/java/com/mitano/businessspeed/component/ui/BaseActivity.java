/*
 * Gives every activity a fixed startup order: inflate getLayoutResId, bind views, then join the
 * default EventBus until onDestroy. It also runs a one-at-a-time permission flow. checkPermission
 * either answers at once or stores the callback and request code. onRequestPermissionsResult later
 * matches the code, clears the callback and reports whether every permission was granted.
 */
package com.mitano.businessspeed.component.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.mitano.businessspeed.component.event.Event;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * activity基类。设置布局、绑定控件、注册EventBus，并处理运行时权限。
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Holds one pending request; a second checkPermission before the answer replaces the first
     * callback, which is then never called.
     */
    private permissionsCallBack mPermissionsCallBack;
    private int mPermissionsRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bind, because ButterKnife looks up views in the inflated content.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    public abstract int getLayoutResId();

    @Subscribe
    public void onEvent(Event event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected void initImmersionBar() {
    }

    // 关闭时不要转场动画
    protected void finishWithoutTransition() {
        super.finish();
        // Must follow finish so the closing animation is replaced with none.
        overridePendingTransition(0, 0);
    }

    public void closeKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 检查权限，已有时直接回调，否则申请后在onRequestPermissionsResult中回调
    public void checkPermission(int requestCode, String[] permissions, permissionsCallBack callBack) {
        // An empty permissions array leaves granted true and calls back at once.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callBack.permissionsResult(true);
        } else {
            mPermissionsCallBack = callBack;
            mPermissionsRequestCode = requestCode;
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or with nothing pending, are ignored.
        if (mPermissionsCallBack == null || requestCode != mPermissionsRequestCode) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as denied; [GRANTED,
        // DENIED] also yields false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        permissionsCallBack callBack = mPermissionsCallBack;
        // Cleared before the call so a callback that starts a new checkPermission keeps its newly
        // stored callback.
        mPermissionsCallBack = null;
        callBack.permissionsResult(granted);
    }

    public interface permissionsCallBack {
        void permissionsResult(boolean granted);
    }
}
