/*
 * Supplies a tab's normal and selected icon resources and its title.
 */
package com.mitano.businessspeed.widget.smoothtablayout;

public interface ISmoothTabEntity {
    int getNormalResId();
    int getSelectedResId();
    String getSecondaryTitle();
}
