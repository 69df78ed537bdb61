// Stand-in for LDialog com.liys.dialoglib.LDialog: a Dialog on the given layout with texts, cancel buttons and
// click listeners set on its views by id.
package com.liys.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class LDialog extends Dialog {

    public LDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }

    /** 居中显示，宽度为屏幕的 80% */
    public LDialog with() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return this;
    }

    public LDialog setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
        return this;
    }

    /** The views close the dialog when clicked. */
    public LDialog setCancelBtn(int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return this;
    }

    public LDialog setOnClickListener(final DialogOnClickListener onClickListener, int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v, LDialog.this);
                }
            });
        }
        return this;
    }

    public interface DialogOnClickListener {
        void onClick(View v, LDialog dialog);
    }
}
