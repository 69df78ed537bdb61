/*
 * Builds a XiangGuanTuiJianFragment subtype whose arguments hold only DETAIL_TYPE set to voice;
 * any other key the parent reads from its arguments will be absent.
 */
package com.mitano.businessspeed.module.fragment;

import android.os.Bundle;

/**
 * 音频课-相关推荐：即音频（voice）课程的 XiangGuanTuiJianFragment；AudioCourseDetailActivity 不传课程 id。
 */
public class AudioCourseRecommendFragment extends XiangGuanTuiJianFragment {

    public static AudioCourseRecommendFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putString("DETAIL_TYPE", "voice");
        AudioCourseRecommendFragment fragment = new AudioCourseRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
