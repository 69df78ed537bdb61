/*
 * Holds one tab's description for SmoothTabLayout: the normal and selected icon resource ids, the
 * title text, and whether it is the larger middle tab.
 */
package com.mitano.businessspeed.widget.smoothtablayout.customentity;

import com.mitano.businessspeed.widget.smoothtablayout.ISmoothTabEntity;

public class SmoothTabEntity implements ISmoothTabEntity {

    private int mNormalResId;
    private int mSelectedResId;
    private String mSecondaryTitle;
    /**
     * When true, SmoothTabLayout sizes this tab's icon at 50dp instead of 22dp.
     */
    private boolean isMiddle;

    public SmoothTabEntity(int normalResId, int seletedResId, String secondaryTitle,boolean isMiddle) {
        this.mNormalResId = normalResId;
        this.mSelectedResId = seletedResId;
        this.mSecondaryTitle = secondaryTitle;
        this.isMiddle = isMiddle;
    }

    @Override
    public int getNormalResId() {
        return mNormalResId;
    }

    @Override
    public int getSelectedResId() {
        return mSelectedResId;
    }

    @Override
    public String getSecondaryTitle() {
        return mSecondaryTitle;
    }

    public boolean isMiddle() {
        return isMiddle;
    }
}
