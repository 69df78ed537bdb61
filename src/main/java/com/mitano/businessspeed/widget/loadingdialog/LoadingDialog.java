/*
 * Builds the dialog's whole view tree in the constructor, so mLabel exists before any setLabel
 * call and the panel is already the content view when the dialog is shown with Dialog's own
 * methods.
 */
package com.mitano.businessspeed.widget.loadingdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitano.businessspeed.utils.UiUtils;

/**
 * Small modal loading box: a spinner over a label, white on a dark rounded panel. Built in code,
 * so it needs no layout.
 */
public class LoadingDialog extends Dialog {
    private TextView mLabel;

    public LoadingDialog(Activity activity) {
        super(activity);
        // Requesting a window feature must come before setContentView, or Android throws; this
        // also removes the title bar above the panel.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = UiUtils.dip2px(16);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(UiUtils.dip2px(100));
        GradientDrawable background = new GradientDrawable();
        // ARGB value: alpha 0xCC (204 of 255, about 80% opaque) over black.
        background.setColor(0xCC000000);
        background.setCornerRadius(UiUtils.dip2px(8));
        panel.setBackground(background);
        panel.addView(new ProgressBar(activity));
        mLabel = new TextView(activity);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setPadding(0, UiUtils.dip2px(8), 0, 0);
        panel.addView(mLabel);
        setContentView(panel);
        // The window's default background is replaced by a transparent one, so only the rounded
        // panel shows and its corners are not drawn over a frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside do not dismiss the box, but the back key still can, since cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Takes a string resource id, which TextView.setText(int) looks up, not a literal text.
     */
    public void setLabel(int resId) {
        mLabel.setText(resId);
    }
}
