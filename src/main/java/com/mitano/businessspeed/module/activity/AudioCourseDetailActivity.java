/*
 * Hosts three tabbed pages of an audio course (detail, directory and recommend) in one container,
 * fl_detail. Each page's fragment is created and added the first time its tab is chosen, and after
 * that it is only hidden or shown, so it is not rebuilt on each switch. onClick hides every
 * existing fragment, adds or shows the chosen one and restyles the tab labels, all in one
 * transaction. initView opens the detail tab first.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.module.fragment.AudioCourseDetailFragment;
import com.mitano.businessspeed.module.fragment.AudioCourseDirectoryFragment;
import com.mitano.businessspeed.module.fragment.AudioCourseRecommendFragment;

/**
 * 音频课详情页
 */
public class AudioCourseDetailActivity extends BaseActivity {

    /**
     * Tab labels. The selected one is white on main_red, and the others are color_33 on
     * transparent.
     */
    TextView mDetail, mDirectory, mRecommend;

    TitleBar mTitleBar;

    /**
     * Created lazily by onClick; null means that page has never been opened.
     */
    private AudioCourseDetailFragment mDetailFragment;
    private AudioCourseDirectoryFragment mDirectoryFragment;
    private AudioCourseRecommendFragment mRecommendFragment;

    /**
     * @param contet 上下文
     */
    public static void start(Context contet) {
        Intent intent = new Intent(contet, AudioCourseDetailActivity.class);
        contet.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        initView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_audio_course_detail;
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

        // performClick runs mDetail's click listener. When that listener leads to onClick, the
        // detail page opens through the same path as a tap.
        mDetail.performClick();
    }

    void onClick(View view) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // All fragments share fl_detail and are added rather than replaced, so hiding them all
        // first leaves only the one shown below visible.
        hideFragment(transaction);

        switch (view.getId()) {
            case R.id.tv_detail:

                // The fragment is added on first use and shown after that; adding it again would
                // stack a second copy in the container.
                if (mDetailFragment == null) {
                    mDetailFragment = AudioCourseDetailFragment.newInstance();
                    transaction.add(R.id.fl_detail, mDetailFragment);
                } else {
                    transaction.show(mDetailFragment);
                }
                // All three labels are reset before the chosen one is highlighted, so the previous
                // tab loses its highlight.
                setDefault();
                mDetail.setTextColor(ContextCompat.getColor(this, R.color.white));
                mDetail.setBackgroundColor(ContextCompat.getColor(this, R.color.main_red));
                break;
            case R.id.tv_directory:

                if (mDirectoryFragment == null) {
                    mDirectoryFragment = AudioCourseDirectoryFragment.newInstance();
                    transaction.add(R.id.fl_detail, mDirectoryFragment);
                } else {
                    transaction.show(mDirectoryFragment);
                }

                setDefault();
                mDirectory.setTextColor(ContextCompat.getColor(this, R.color.white));
                mDirectory.setBackgroundColor(ContextCompat.getColor(this, R.color.main_red));
                break;

            case R.id.tv_recommend:

                if (mRecommendFragment == null) {
                    mRecommendFragment = AudioCourseRecommendFragment.newInstance();
                    transaction.add(R.id.fl_detail, mRecommendFragment);
                } else {
                    transaction.show(mRecommendFragment);
                }

                setDefault();
                mRecommend.setTextColor(ContextCompat.getColor(this, R.color.white));
                mRecommend.setBackgroundColor(ContextCompat.getColor(this, R.color.main_red));
                break;
        }
        // commitAllowingStateLoss avoids the exception that commit throws once state is saved. The
        // cost is that this switch may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (mDetailFragment != null) {
            transaction.hide(mDetailFragment);
        }

        if (mDirectoryFragment != null) {
            transaction.hide(mDirectoryFragment);
        }

        if (mRecommendFragment != null) {
            transaction.hide(mRecommendFragment);
        }
    }

    /**
     * Puts every tab label back into the unselected style.
     */
    private void setDefault() {
        mDetail.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        mDetail.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        mDirectory.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        mDirectory.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        mRecommend.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        mRecommend.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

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
