/*
 * Signs a user in by one of four routes: phone number plus SMS code, WeChat, Weibo, or a watch
 * authorization code that arrives as an event. For the phone route, onClick checks the input,
 * getSmsCode asks for a code and starts a 60-second countdown, and loginRequest sends phone and
 * code, stores the returned User, re-initializes OkGo through App and closes. For Weibo, onCreate
 * calls registerToWB to create mWbApi, startClientAuth authorizes, onActivityResult forwards the
 * SDK result, and toWeiBoLogin exchanges the token with the server. The Weibo and watch routes
 * both end in ThreePartiesLoginValue, which either opens phone binding or saves a User and opens
 * MainActivity. Every request runs on the IO scheduler, is delivered on the main thread and is
 * bound to this activity's lifecycle.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitano.businessspeed.App;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.event.action.Actions;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.net.url.API;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.BaseBean;
import com.mitano.businessspeed.domain.ThreePartiesLoginResponse;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.VerificationCodeCountDownTimerUtils;
import com.lzy.okgo.model.Response;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The layout comes from getLayoutResId; bindToLifecycle and onEvent are inherited from
 * BaseActivity.
 */
public class LoginActivity extends BaseActivity {
    /**
     * The trimmed text must be exactly 11 characters before either the code request or the login
     * request is sent.
     */
    EditText mPhone;
    /**
     * Despite its name, this field is read as the SMS verification code, both in the check in
     * onClick and in loginRequest.
     */
    EditText mPsw;
    /**
     * The countdown timer created after a successful code request drives this view.
     */
    TextView mGetCode;
    /**
     * 微博授权令牌
     */
    private Oauth2AccessToken mAccessToken;
    /**
     * Set by registerToWB for this LoginActivity; its clicks and results use it.
     */
    public IWBAPI mWbApi;

    /**
     * registerToWB runs before the user can tap anything, so mWbApi is set by the time
     * startClientAuth or onActivityResult reads it; both do nothing while it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerToWB();
        initView();
    }

    /**
     * 注册到微博
     */
    public void registerToWB() {
        // The app key, redirect URL and scope list are passed to the Weibo SDK as they stand.
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWbApi = WBAPIFactory.createWBAPI(this);
        // The API object is created and registered per activity instance, so it is rebuilt each
        // time this screen is created.
        mWbApi.registerApp(this, authInfo);
    }

    /**
     * Dispatches on the tapped view's id; ids not listed fall through and do nothing.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                String phone = mPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toasts.showShort("请输入手机号码");
                    return;
                }
                // Only the length is checked. Any 11 characters pass, while 10 or 12 characters
                // show the invalid-number toast.
                if (phone.length() != 11) {
                    Toasts.showShort("手机号不合法");
                    return;
                }
                // getSmsCode reads mPhone again itself rather than taking the validated value.
                getSmsCode();
                break;
            case R.id.tv_login:
                // The phone checks are repeated here because login can be tapped without
                // requesting a code first. The code only has to be non-empty.
                String loginPhone = mPhone.getText().toString().trim();
                if (TextUtils.isEmpty(loginPhone)) {
                    Toasts.showShort("请输入手机号码");
                    return;
                }
                if (loginPhone.length() != 11) {
                    Toasts.showShort("手机号不合法");
                    return;
                }
                String code = mPsw.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toasts.showShort("请输入验证码");
                    return;
                }
                loginRequest();
                break;
            case R.id.v_wx_login:
                //微信登录
                SendAuth.Req req = new SendAuth.Req();
                // Only the request is sent here; WeChat's reply is not handled in this method.
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                App.mWxApi.sendReq(req);
                break;
            case R.id.v_wb_login:
                //微博登录
                startClientAuth();
                break;
        }
    }

    private void loginRequest() {
        final String username = mPhone.getText().toString().trim();
        // Sends the phone and the SMS code typed into mPsw as the two login arguments.
        NetDataRepo.newInstance().getLoginObservable(username, mPsw.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> responseResponse) {
                        // Only the response wrapper is null-checked before body().data is read.
                        if (responseResponse != null) {
                            User user = responseResponse.body().data;
                            // The user is stored first and OkGo re-initialized afterwards; keep
                            // this order if initOkGo reads the current user.
                            UserManager.get().setCurrentUser(user);
                            App.getInstance().initOkGo();
                            // A literal "n" opens the question page with id=1 on the base URL. Any
                            // other value, including null, skips it. The activity finishes in both
                            // cases.
                            if ("n".equals(user.getIsask())) {
                                String url = API.getBaseUrl()+"/frontend/Index/qaskanswer?id=1";
                                BrowserActivity.launchActivity(LoginActivity.this, url);
                            }
                            // The phone route only finishes this screen, unlike the third-party
                            // route, which starts MainActivity through toMain.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Every finish call, including the ones from toMain and loginRequest, goes through
     * finishWithoutTransition.
     */
    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    /**
     * 获取验证码
     */
    private void getSmsCode() {
        String phone = mPhone.getText().toString().trim();
        NetDataRepo.newInstance().getSmsCodeObservable(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> responseResponse) {
                        if (responseResponse != null) {
                            Toasts.showShort("验证码发送成功！");
                            // Runs 60000 ms in 1000 ms ticks on mGetCode. Each successful send
                            // creates and starts a new timer.
                            VerificationCodeCountDownTimerUtils timer
                                    = new VerificationCodeCountDownTimerUtils(mGetCode, 60000, 1000);
                            timer.start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShort(e.getMessage());
                    }
                });
    }

    @Override
    public void onEvent(Event event) {
        // The superclass handles the event first; a null event is then ignored.
        super.onEvent(event);
        if (event == null) {
            return;
        }
        switch (event.getAction()) {
            case Actions.WATCH_AUTH:
                // The watch code is read from the event bundle under the key "data". WATCH_AUTH is
                // the only action handled here.
                toWatchLogin(event.getBundle().getString("data"));
                break;
        }
    }

    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so MainActivity
        // becomes the only screen and back does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.null_anim);
        finish();
    }

    /**
     * -----------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------
     * 以下代码用于微博登录
     * -----------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------
     */
    private void startClientAuth() {
        if (mWbApi == null) {
            return;
        }
        // onComplete stores the token before toWeiBoLogin reads it. The toast is shown while the
        // server request is still in flight.
        mWbApi.authorize(new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                mAccessToken = oauth2AccessToken;
                toWeiBoLogin();
                Toasts.showLong("授权处理中，请稍后～");
            }

            @Override
            public void onError(UiError uiError) {
                Toasts.showLong("授权异常");
            }

            @Override
            public void onCancel() {
                Toasts.showLong("取消授权");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWbApi != null) {
            // Authorization results that come back through an activity result reach the Weibo SDK
            // only through this forwarding.
            mWbApi.authorizeCallback(requestCode, resultCode, data);
        }
    }

    /**
     * 微博登录
     */
    private void toWeiBoLogin() {
        // Sends the Weibo access token and uid; the server answers with the same response type the
        // watch route uses.
        NetDataRepo.newInstance().toWeiBoLogin(mAccessToken.getAccessToken(), mAccessToken.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ThreePartiesLoginResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ThreePartiesLoginResponse>> responseResponse) {
                        if (responseResponse != null) {
                            ThreePartiesLoginResponse threePartiesLoginResponse = responseResponse.body().data;
                            // The type field records which route produced the response before it
                            // is handed on.
                            threePartiesLoginResponse.setType("weibo");
                            ThreePartiesLoginValue(threePartiesLoginResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShort(e.getMessage());
                    }
                });
    }

    /**
     * 手表授权登录
     *
     * @param code 授权返回的 code 用于登录
     */
    private void toWatchLogin(String code) {
        NetDataRepo.newInstance().toWatchLogin(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ThreePartiesLoginResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ThreePartiesLoginResponse>> responseResponse) {
                        if (responseResponse != null) {
                            ThreePartiesLoginResponse threePartiesLoginResponse = responseResponse.body().data;
                            // Marked "watch" so the shared handler receives the route name
                            // alongside the data.
                            threePartiesLoginResponse.setType("watch");
                            ThreePartiesLoginValue(threePartiesLoginResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShort(e.getMessage());
                    }
                });
    }

    /**
     * On first login, opens the phone-binding screen with the whole response and leaves this
     * activity open. Otherwise, maps headimgurl to avatar, sex to gender and user_id to id, stores
     * the user and re-initializes OkGo as the phone route does, then calls toMain.
     */
    private void ThreePartiesLoginValue(ThreePartiesLoginResponse threePartiesLoginResponse) {
        if (threePartiesLoginResponse.isFirst()) {
            // 首次登录，跳转绑定手机界面
            BindMobilePhoneActivity.start(this, threePartiesLoginResponse);
        } else {
            // 非首次登录，保存用户并跳转主界面
            User user = new User();
            user.setNickname(threePartiesLoginResponse.getNickname());
            user.setGender(threePartiesLoginResponse.getSex());
            user.setUser_session_id(threePartiesLoginResponse.getUser_session_id());
            user.setAvatar(threePartiesLoginResponse.getHeadimgurl());
            user.setId(threePartiesLoginResponse.getUser_id());
            UserManager.get().setCurrentUser(user);
            App.getInstance().initOkGo();
            toMain();
        }
    }

    private void initView() {

    }
}
