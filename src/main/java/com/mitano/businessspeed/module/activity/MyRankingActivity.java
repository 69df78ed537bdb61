/*
 * Shows five tabs in a ViewPager, driven by a SlidingTabLayout, with each tab backed by its own
 * MyRankingFragment. start launches the screen, and onCreate sets up the title bar and builds one
 * fragment per tab. Any finish call leaves through finishWithoutTransition.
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
import com.mitano.businessspeed.module.fragment.MyRankingFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import butterknife.BindView;

public class MyRankingActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * Launches the screen with an explicit intent that carries no extras, so each fragment's setup
     * comes only from the tag array in initView.
     */
    public static void start(Context contet) {
        Intent intent = new Intent(contet, MyRankingActivity.class);
        contet.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Only the left title-bar button acts, and it closes the screen; the right one does
        // nothing here.
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                MyRankingActivity.this.finish();
            }

            @Override
            public void onClickRight() {

            }
        });

        ArrayList<Fragment> list = new ArrayList<>();
        String[] tabs = {"发稿", "点赞", "评论", "阅读", "转发分享"};

        // tags must stay index-aligned with tabs and be at least as long, because the loop runs to
        // tabs.length and reads tags[i]: tab 0 gets "fg" and tab 4 gets "share".
        String[] tags = {"fg", "star", "comment", "read", "share"};
        for (int i = 0; i < tabs.length; i++) {
            list.add(MyRankingFragment.newInstance(tags[i]));
        }

        // Titles and fragments are paired by position, so list must be built in the same order as
        // tabs.
        mTabLayout.setViewPager(mViewPager, tabs, this, list);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_ranking;
    }

    @Override
    public void finish() {
        // Every finish, including the one from the back arrow, is routed through the base class's
        // finishWithoutTransition.
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

    }
}
