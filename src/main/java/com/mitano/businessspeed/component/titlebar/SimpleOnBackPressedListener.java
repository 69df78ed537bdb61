/*
 * OnClickMenuListener for TitleBar that makes a left tap act as Back on the given activity and
 * ignores right taps; with a null activity the left tap does nothing.
 */
package com.mitano.businessspeed.component.titlebar;

import android.support.v4.app.FragmentActivity;

public class SimpleOnBackPressedListener implements OnClickMenuListener {

    private FragmentActivity mFragmentActivity;

    public SimpleOnBackPressedListener(FragmentActivity fragmentActivity) {
        super();
        this.mFragmentActivity = fragmentActivity;
    }

    @Override
    public void onClickLeft() {
        if (mFragmentActivity != null) {
            mFragmentActivity.onBackPressed();
        }
    }

    @Override
    public void onClickRight() {

    }
}
