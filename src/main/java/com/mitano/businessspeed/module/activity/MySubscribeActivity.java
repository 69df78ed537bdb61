/*
 * Shows a vertical list backed by a new MySubscribeAdapter under a title bar whose left button
 * closes the screen. start() launches it from any Context. onCreate finds the two views by id
 * itself instead of through a generated binder, and finish() is overridden so every exit goes
 * through finishWithoutTransition.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.module.adapter.MySubscribeAdapter;

/**
 * 我的订阅：MySubscribeAdapter 每行一个横向的 MySubscribeChildAdapter 列表；尚无订阅接口，列表按适配器的默认行显示。
 */
public class MySubscribeActivity extends BaseActivity {

    TitleBar mTitleBar;
    RecyclerView mRecyclerView;

    public static void start(Context contet) {
        Intent intent = new Intent(contet, MySubscribeActivity.class);
        contet.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups follow super.onCreate because findViewById returns null for ids that are not
        // in the current content view.
        mTitleBar = findViewById(R.id.title_bar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });
        // Vertical and not reversed, so rows stack top to bottom in adapter order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(new MySubscribeAdapter());
    }

    @Override
    public void finish() {
        // Also reached from the title bar's left button, so that exit takes the same path as any
        // other finish.
        finishWithoutTransition();
    }
}
