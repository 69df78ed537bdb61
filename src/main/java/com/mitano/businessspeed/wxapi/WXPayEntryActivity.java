/*
 * Receives payment results from the SDK, using the API obtained through WxUtils.initWX. Every
 * result closes the activity, and a success also posts a "PAY_SUCCESS" Event on the default
 * EventBus for subscribers elsewhere.
 */
package com.mitano.businessspeed.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.utils.WxUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivityLog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxUtils.initWX(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp: " + baseResp.errStr);
        Log.d(TAG, "onResp: 错误码" + baseResp.errCode);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The event is posted before finish(), so subscribers are notified even though
                // this screen closes right away.
                EventBus.getDefault().post(new Event("PAY_SUCCESS"));
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toasts.showShort("用户取消授支付");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // A denial shows only the numeric error code.
                Toasts.showShort("错误码：" + baseResp.errCode);
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
