/*
 * Finishes a third-party login by binding a phone number. The activity is started with the
 * serialized third-party login reply; the user asks for an SMS code and then confirms. onClick
 * checks the inputs, getSmsCode starts a 60-second countdown on the code label once a code is
 * sent, and confirm picks the "watch" or "weibo" bind request from the reply's type. Both bind
 * requests send the params from getRequest. On success they store the returned user, run the app's
 * OkGo setup again and restart MainActivity in a fresh task.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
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
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.BaseBean;
import com.mitano.businessspeed.domain.ThreePartiesLoginResponse;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.VerificationCodeCountDownTimerUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定手机号
 */
public class BindMobilePhoneActivity extends BaseActivity {
    EditText mPhone, mPsw;
    TextView mGetCode;

    /**
     * Third-party profile read from the intent. Its type picks the bind request, and its fields
     * fill the request params.
     */
    private ThreePartiesLoginResponse mData;

    public static final String KEY_DATA = "KEY_DATA";

    /**
     * @param contet 上下文
     */
    public static void start(Context contet, ThreePartiesLoginResponse data) {
        Intent intent = new Intent(contet, BindMobilePhoneActivity.class);
        intent.putExtra(KEY_DATA, data);
        contet.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getSerializableExtra returns what start put in, and the cast requires it to be a
        // ThreePartiesLoginResponse.
        mData = (ThreePartiesLoginResponse) getIntent().getSerializableExtra(KEY_DATA);

        initView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_mobile_phone;
    }

    void onClick(View view) {
        // Both inputs are trimmed only at the ends. An 11-digit number typed with surrounding
        // spaces still passes, but inner spaces count toward the length.
        String phone = mPhone.getText().toString().trim();
        String code = mPsw.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The checks run in order (empty phone, empty code, then length), and only the
                // first failure is toasted. The length check counts characters, not digits.
                if (TextUtils.isEmpty(phone)) {
                    Toasts.showShort("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toasts.showShort("请输入验证码");
                    return;
                }
                if (phone.length() != 11) {
                    Toasts.showShort("手机号不合法");
                    return;
                }
                // A type other than "watch" or "weibo" passes every check but sends nothing.
                if ("watch".equals(mData.getType())) {
                    toBindWatch();

                } else if ("weibo".equals(mData.getType())) {
                    toBindWeiBo();
                }

                break;
            case R.id.tv_get_code:
                // Asking for a code needs only the phone; the code field is not checked here.
                if (TextUtils.isEmpty(phone)) {
                    Toasts.showShort("请输入手机号码");
                    return;
                }
                if (phone.length() != 11) {
                    Toasts.showShort("手机号不合法");
                    return;
                }

                getSmsCode();

                break;
        }
    }

    /**
     * 发送验证码
     */
    private void getSmsCode() {
        String phone = mPhone.getText().toString().trim();

        NetDataRepo.newInstance()
                .getSmsCodeObservable(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> response) {
                        if (response != null) {
                            Toasts.showShort("验证码发送成功！");
                            // The countdown runs for 60000 ms in 1000 ms ticks, which is 60 ticks,
                            // on the get-code label. It starts only after a reply arrives.
                            new VerificationCodeCountDownTimerUtils(mGetCode, 60000, 1000).start();

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Toasts.showShort(throwable.getMessage());
                    }
                });


    }

    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
    }

    private void initView() {

    }

    /**
     * Builds the bind params from the two input fields plus openid, nickname, sex and headimgurl
     * from mData. Both bind requests share these params.
     */
    private HttpParams getRequest() {
        String phone = mPhone.getText().toString().trim();
        String code = mPsw.getText().toString().trim();

        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("openid", mData.getOpenid());
        params.put("nickname", mData.getNickname());
        params.put("sex", mData.getSex());
        params.put("headimgurl", mData.getHeadimgurl());
        return params;
    }

    /**
     * 绑定微博
     */
    private void toBindWeiBo() {

        NetDataRepo.newInstance()
                .toBindWeiBo(getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // A bind counts only when the response is non-null and successful;
                        // otherwise nothing happens and the user stays on this page.
                        if (response != null && response.isSuccessful()) {
                            Toasts.showShort("绑定成功");
                            // 登录成功
                            User data = response.body().data;
                            UserManager.get().setCurrentUser(data);

                            // 重置网络请求事件
                            App.getInstance().initOkGo();

                            // toMain clears the task first, so the question page that a user
                            // whose isask is "n" gets opens on top of main.
                            toMain();
                            if ("n".equals(data.getIsask())) {
                                BrowserActivity.launchActivity(BindMobilePhoneActivity.this,
                                        "http://news.example/frontend/Index/qaskanswer?id=1");
                            }


                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Toasts.showShort(throwable.getMessage());
                    }
                });

    }

    /**
     * 绑定微信
     */
    private void toBindWatch() {

        NetDataRepo.newInstance()
                .toBindWatch(getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // Unlike the weibo path, no question page follows a successful bind here.
                        if (response != null && response.isSuccessful()) {
                            Toasts.showShort("绑定成功");
                            // 登录成功
                            User data = response.body().data;
                            UserManager.get().setCurrentUser(data);
                            // 重置网络请求事件
                            App.getInstance().initOkGo();


                            toMain();


                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Toasts.showShort(throwable.getMessage());
                    }
                });

    }

    /**
     * Starts MainActivity in a new task with the old task cleared, then finishes this activity
     * through finishWithoutTransition.
     */
    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Called right after startActivity, so push_bottom_in applies to the incoming
        // MainActivity.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.null_anim);
        finish();
    }

}
