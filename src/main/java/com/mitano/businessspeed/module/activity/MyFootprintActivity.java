/*
 * Hosts four MyFootprintFragment tabs in a ViewPager driven by a SlidingTabLayout. The screen
 * opens on the tab whose index arrives in the intent extra.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.module.fragment.MyFootprintFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 我的足迹页；
 */
public class MyFootprintActivity extends BaseActivity {
    /**
     * Intent extra key that carries the starting tab index from start to onCreate.
     */
    public static final String KEY_TYPE = "key_type";

    /**
     * These values are tab indices that follow the order of the titles array in initView, so
     * reordering one means reordering the other.
     */
    public static final int TYPE_SHOUCANG = 0;
    public static final int TYPE_PINGLUN = 1;
    public static final int TYPE_DIANZAN = 2;
    public static final int TYPE_LISHI = 3;

    private int mType;

    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    TitleBar mTitleBar;

    public static void start(Context contet, int type) {
        Intent starter = new Intent(contet, MyFootprintActivity.class);
        starter.putExtra(KEY_TYPE, type);
        contet.startActivity(starter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_footprint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the screen opens on the first tab.
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_SHOUCANG);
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
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        String[] titles = new String[]{"收藏", "评论", "点赞", "历史"};
        // The count of 4 matches the titles array; each fragment is created with its tab title.
        for (int i = 0; i < 4; i++) {
            fragmentList.add(MyFootprintFragment.newInstance(titles[i]));
        }
        mTabLayout.setViewPager(mViewPager, titles, this, fragmentList);
        // Selected after setViewPager so the pager and its fragments exist; mType is not
        // range-checked here.
        mTabLayout.setCurrentTab(mType);
    }

    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public void onEvent(final Event event) {
        super.onEvent(event);
    }
}
