/*
 * Opens the course catalogue on its own screen: start puts the given id into the Intent, onCreate
 * reads it back into mPid, and initView hosts one KeChengMuLuFragment built from that id with an
 * empty type.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.module.fragment.KeChengMuLuFragment;

/**
 * 功能:初角课程详情 目录页面
 */
public class ChuJiaoMuLuActivity extends BaseActivity {

    TitleBar mTitleBar;
    private String mPid;

    public static void start(Context context, String id) {
        Intent starter = new Intent(context, ChuJiaoMuLuActivity.class);
        starter.putExtra("DETAIL_ID", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Is null when the activity is launched without the extra; the value goes to the fragment
        // without a check.
        mPid = getIntent().getStringExtra("DETAIL_ID");
        initView();
    }

    private void initView() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });

        // replace removes whatever the container already holds, so a recreated activity ends up
        // with one catalogue fragment instead of a stacked copy.
        KeChengMuLuFragment fragment = KeChengMuLuFragment.newInstance(mPid,"");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_chujiao_mulu;
    }

    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
    }
}
