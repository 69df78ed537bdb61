/*
 * Builds a bottom share sheet: builder() inflates the layout, wires the cancel button and four
 * item rows, and creates the Dialog that show() then displays. Each item row passes a fixed key
 * ("wb", "wx", "pyq" or "save") to the callback held in mCallback and then dismisses the dialog.
 * builder() must run before show(), because mDialog is created only there.
 */
package com.mitano.businessspeed.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mitano.businessspeed.R;

public class ShareDialog {

    private Context mContext;
    private Dialog mDialog;
    private Display display;
    private onItemClickCallback mCallback;

    public ShareDialog(Context context) {
        this.mContext = context;
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
    }

    /**
     * Throws if builder() has not been called yet, since mDialog is still null.
     */
    public void show() {
        mDialog.show();
    }

    public ShareDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_layout, null);
        // Setting the minimum width to the display width makes the sheet span the screen, because
        // the layout is inflated without a parent.
        view.setMinimumWidth(display.getWidth());
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        view.findViewById(R.id.v_wb_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, tapping an item does nothing: the dialog neither reports
                // the tap nor closes.
                if (mCallback != null) {
                    mCallback.onItemClick("wb");
                    mDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.v_wx_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onItemClick("wx");
                    mDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.v_pyq_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onItemClick("pyq");
                    mDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.v_save_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onItemClick("save");
                    mDialog.dismiss();
                }
            }
        });
        mDialog = new Dialog(mContext, R.style.DialogStyle);
        mDialog.setContentView(view);
        // With both flags off, back presses and outside touches leave the dialog open, so only the
        // cancel button or an item tap closes it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialog.getWindow();
        // Bottom-left gravity with zero x and y offsets pins the window to the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * May be called before or after builder(), because the click listeners read mCallback only
     * when tapped.
     */
    public void setOnItemClickCallBack(onItemClickCallback listener) {
        mCallback = listener;
    }

    public interface onItemClickCallback{
        void onItemClick(String item);
    }

}
