/*
 * Shows the settings screen: three rows open web pages in BrowserActivity, each with a fixed
 * title, and a logout row clears the signed-in user and restarts the app at MainActivity. The
 * title bar's left button closes the screen and its right button does nothing. Every close, from
 * the back arrow or after logout, goes through the finish() override.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitano.businessspeed.App;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.net.url.API;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.module.main.MainActivity;

/**
 * 设置：关于我们、隐私政策、用户协议（H5）和退出登录。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    TitleBar mTitleBar;

    /**
     * Puts no extras on the intent, because the screen reads none.
     */
    public static void start(Context contet) {
        Intent intent = new Intent(contet, SettingActivity.class);
        contet.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });
        // All four rows share this activity as their listener, and onClick() tells them apart by
        // view id.
        findViewById(R.id.v_about_layout).setOnClickListener(this);
        findViewById(R.id.v_privacy_layout).setOnClickListener(this);
        findViewById(R.id.v_agreement_layout).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_about_layout:
                BrowserActivity.launchActivity(this, API.getGuanYuWoMenUrl(), "关于我们");
                break;
            case R.id.v_privacy_layout:
                BrowserActivity.launchActivity(this, API.getYinSiUrl(), "隐私政策");
                break;
            case R.id.v_agreement_layout:
                BrowserActivity.launchActivity(this, API.getYongUrl(), "用户协议");
                break;
            case R.id.tv_logout:
                // 清除用户后重建 OkGo，usersession 头随之为空；重开首页，点“我的”即进入登录
                UserManager.get().clearUser();
                App.getInstance().initOkGo();
                // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so
                // pressing back from the new MainActivity cannot return to this screen or to any
                // screen opened while signed in.
                startActivity(new Intent(this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                // Ends this instance explicitly as well, through the same transition-less finish
                // as the back arrow.
                finish();
                break;
        }
    }

    /**
     * Routes every finish() of this screen through BaseActivity's finishWithoutTransition().
     */
    @Override
    public void finish() {
        finishWithoutTransition();
    }
}
