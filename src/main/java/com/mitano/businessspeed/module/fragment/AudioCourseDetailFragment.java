/*
 * Creates the H5 detail page for an audio course with an empty but non-null argument Bundle, so it
 * carries no course id and no detail type.
 */
package com.mitano.businessspeed.module.fragment;

import android.os.Bundle;

/**
 * 音频课-详情：即课程详情页的 ChuJiaoDetailFragment（H5）；AudioCourseDetailActivity 不传课程 id。
 */
public class AudioCourseDetailFragment extends ChuJiaoDetailFragment {

    public static AudioCourseDetailFragment newInstance() {
        AudioCourseDetailFragment fragment = new AudioCourseDetailFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
