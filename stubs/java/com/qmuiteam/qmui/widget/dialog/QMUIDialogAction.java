// Stand-in for QMUI's dialog action (com.qmuiteam.qmui.widget.dialog.QMUIDialogAction): a button's text,
// icon, kind and listener.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    public static final int ACTION_PROP_NEGATIVE = 2;

    final int mIconRes;
    final CharSequence mText;
    final int mProp;
    final ActionListener mListener;

    QMUIDialogAction(int iconRes, CharSequence text, int prop, ActionListener listener) {
        mIconRes = iconRes;
        mText = text;
        mProp = prop;
        mListener = listener;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
