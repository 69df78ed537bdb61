/*
 * Receives SDK callbacks: onCreate and onNewIntent hand each intent to App.mWxApi, which calls
 * back onResp. A successful login response carries an auth code, which toWatchLogin sends to the
 * server off the main thread. The server's answer decides between the phone-binding screen for a
 * first login and storing the user before MainActivity opens. Share results, cancellations,
 * denials and errors only close the activity.
 */
package com.mitano.businessspeed.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mitano.businessspeed.App;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.ThreePartiesLoginResponse;
import com.mitano.businessspeed.module.activity.BindMobilePhoneActivity;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 微信登录界面
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * These are response types from ConstantsAPI, used in onResp to tell an auth reply from a
     * message-send reply.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = ConstantsAPI.COMMAND_SENDAUTH;
    private static final int RETURN_MSG_TYPE_SHARE = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;

    private final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the newest intent when the activity is reused.
        setIntent(intent);
        App.mWxApi.handleIntent(intent, this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_wx;
    }

    /**
     * Requests coming from the SDK are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp: " + baseResp.errStr);
        Log.d(TAG, "onResp: 错误码" + baseResp.errCode);
        // Success, cancel and denial are acted on; any other code closes the activity. Success
        // with any other type leaves it as it is.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // Only SendAuth responses reach this cast, since the type was already
                        // checked against RETURN_MSG_TYPE_LOGIN.
                        String code = ((SendAuth.Resp) baseResp).code;
                        Log.d(TAG, "code received");
                        Toasts.showShort("授权登录中，请稍候～");
                        // The activity stays open here and finishes only after the login result is
                        // handled in ThreePartiesLoginValue.
                        toWatchLogin(code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        finish();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toasts.showShort("用户取消授权登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toasts.showShort("用户拒绝授权登录");
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * @param code
     * if is_first:true 跳绑定手机界面
     * else:跳主页，保存信息
     */
    private void toWatchLogin(String code) {
        // The request runs on the io scheduler, and results are delivered on the main thread,
        // where the handlers show toasts and start activities.
        NetDataRepo.newInstance().toWatchLogin(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ThreePartiesLoginResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ThreePartiesLoginResponse>> response) {
                        if (response != null) {
                            ThreePartiesLoginResponse value = response.body().data;
                            // Every response on this path is tagged "watch" before it is passed
                            // on.
                            value.setType("watch");
                            ThreePartiesLoginValue(value);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    private void ThreePartiesLoginValue(ThreePartiesLoginResponse value) {
        // A first login goes to BindMobilePhoneActivity with the whole response; otherwise a User
        // is built from the response fields and stored as the current user.
        if (value.isFirst()) {
            BindMobilePhoneActivity.start(this, value);
            finish();
        } else {
            User user = new User();
            user.setNickname(value.getNickname());
            user.setGender(value.getSex());
            user.setUser_session_id(value.getUser_session_id());
            user.setAvatar(value.getHeadimgurl());
            user.setId(value.getUser_id());
            UserManager.get().setCurrentUser(user);
            // This runs only after the user is stored and before MainActivity is opened.
            App.getInstance().initOkGo();
            toMain();
        }
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        // The enter and exit animations are set right after startActivity so that they apply to
        // this transition.
        overridePendingTransition(R.anim.push_bottom_in,R.anim.null_anim);
        finish();
    }
}
