/*
 * Builds a KeChengMuLuFragment subtype whose arguments hold only DETAIL_TYPE set to voice; any
 * other key the parent reads from its arguments will be absent.
 */
package com.mitano.businessspeed.module.fragment;

import android.os.Bundle;

/**
 * 音频课-目录：即音频（voice）课程的 KeChengMuLuFragment；AudioCourseDetailActivity 不传课程 id。
 */
public class AudioCourseDirectoryFragment extends KeChengMuLuFragment {

    public static AudioCourseDirectoryFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putString("DETAIL_TYPE", "voice");
        AudioCourseDirectoryFragment fragment = new AudioCourseDirectoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
