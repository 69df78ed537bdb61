/*
 * Callbacks TitleBar invokes when its left or right area is tapped.
 */
package com.mitano.businessspeed.component.titlebar;

public interface OnClickMenuListener {

    void onClickLeft();

    void onClickRight();
}
