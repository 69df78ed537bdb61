/*
 * Shows the detail screen for one hall item. The item arrives as a serializable Intent extra set
 * by start, and onCreate finishes early when it is missing; otherwise it builds the title bar and
 * tab strip, then fills the header image and text. The tab labels depend on the item's type.
 * selectTab maps a tab position to a label and the label to a child fragment, creating each
 * fragment the first time its tab is picked and only hiding or showing it afterwards, so each one
 * keeps its state while the user switches tabs.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.HallItemData;
import com.mitano.businessspeed.module.fragment.ChuJiaoDetailFragment;
import com.mitano.businessspeed.module.fragment.KeChengMuLuFragment;
import com.mitano.businessspeed.module.fragment.PingLunFragment;
import com.mitano.businessspeed.module.fragment.XiangGuanTuiJianFragment;
import com.mitano.businessspeed.utils.MyTimeUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class ChuJiaoKeChengDetailActivity extends BaseActivity {

    TitleBar mTitleBar;
    ImageView mImg;
    TextView mTitle;
    TextView mDes;
    SegmentTabLayout mTabLayout;
    /**
     * Set in initView before the first selectTab call; selectTab reads its labels from here, so it
     * must be filled before any tab is selected.
     */
    private String[] mTabTitle = null;
    private HallItemData mItemData;
    /**
     * Each fragment field stays null until its tab is first selected; a non-null value means that
     * fragment has already been added to the tab container.
     */
    private ChuJiaoDetailFragment mDetailFragment;
    private PingLunFragment mCommentFragment;
    private XiangGuanTuiJianFragment mTuiJianFragment;
    private KeChengMuLuFragment mMuLuFragment;

    public static void start(Context contet, HallItemData data) {
        Intent starter = new Intent(contet, ChuJiaoKeChengDetailActivity.class);
        starter.putExtra("ITEM_DATA", data);
        contet.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the extra there is no item to show, so the screen finishes and returns before
        // initView or setViewData can dereference a null item.
        mItemData = (HallItemData) getIntent().getSerializableExtra("ITEM_DATA");
        if (mItemData == null) {
            finish();
            return;
        }

        initView();
        setViewData();
    }

    private void initView() {
        mTitleBar.setTitleText(mItemData.getTitle());
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });

        if ("voice".equals(mItemData.getType())) {//音频
            // For voice items position 0 is 详情, while for every other type position 0 is 目录, so
            // the same tab index opens a different fragment depending on the type.
            mTabTitle = new String[]{"详情", "目录", "相关推荐"};
        } else {
            mTabTitle = new String[]{"目录", "相关推荐"};
        }

        mTabLayout.setTabData(mTabTitle);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Fills the container with the first label's fragment on open, because the tab listener
        // fires only when the user taps.
        selectTab(0);
    }

    private void setViewData() {
        mTitle.setText(mItemData.getTitle());
        mDes.setText(MyTimeUtils.getShowTime(mItemData.getCreated()));

        // Loads the thumbnail clipped to 10-pixel rounded corners, showing the default news
        // drawable while it loads and if it fails.
        Glide.with(mImg.getContext())
                .load(mItemData.getThumb())
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(mImg);
    }

    private void selectTab(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.setTransition(FragmentTransaction.TRANSIT_NONE);

        // Hides every fragment created so far, so that after the switch below shows or adds the
        // chosen one, at most one fragment is visible in the container.
        if (mDetailFragment != null) {
            ft.hide(mDetailFragment);
        }
        if (mCommentFragment != null) {
            ft.hide(mCommentFragment);
        }

        if (mTuiJianFragment != null) {
            ft.hide(mTuiJianFragment);
        }
        if (mMuLuFragment != null) {
            ft.hide(mMuLuFragment);
        }

        // Switches on the label text rather than the position, because the label list changes with
        // the item type.
        switch (mTabTitle[position]) {
            case "详情":
                if (mDetailFragment == null) {
                    mDetailFragment = ChuJiaoDetailFragment.newInstance(mItemData.getId());
                    ft.add(R.id.tab_fragment, mDetailFragment);
                } else {
                    ft.show(mDetailFragment);
                }
                break;
            case "评论":
                if (mCommentFragment == null) {
                    mCommentFragment = PingLunFragment.newInstance(mItemData.getId(), mItemData.getType());
                    ft.add(R.id.tab_fragment, mCommentFragment);
                } else {
                    ft.show(mCommentFragment);
                }
                break;
            case "目录":
                if (mMuLuFragment == null) {
                    mMuLuFragment = KeChengMuLuFragment.newInstance(mItemData.getId(), mItemData.getType());
                    ft.add(R.id.tab_fragment, mMuLuFragment);
                } else {
                    ft.show(mMuLuFragment);
                }
                break;
            case "相关推荐":
                if (mTuiJianFragment == null) {
                    mTuiJianFragment = XiangGuanTuiJianFragment.newInstance(mItemData.getId(), mItemData.getType());
                    ft.add(R.id.tab_fragment, mTuiJianFragment);
                } else {
                    ft.show(mTuiJianFragment);
                }
                break;
        }
        // Commits even after the activity state has been saved, instead of throwing; in that case
        // the tab change may not survive a restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_chujiao_kecheng_detail;
    }

    @Override
    public void finish() {
        // Sends every finish, including the title bar's back button, through the base class's
        // finishWithoutTransition.
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
    }
}
