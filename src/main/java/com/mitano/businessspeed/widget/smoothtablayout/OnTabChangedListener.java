/*
 * SmoothTabLayout calls this with the new index whenever the selection changes.
 */
package com.mitano.businessspeed.widget.smoothtablayout;

/**
 * TabLayout 选中 CallBack
 */
public interface OnTabChangedListener {
    void onTabChanged(int index);
}
