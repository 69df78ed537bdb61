// Stand-in for AutoVerticalTextview com.paradoxie.autoscrolltextview.VerticalTextview: a TextSwitcher that shows its
// texts one line at a time and turns to the next one on a timer.
package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private ArrayList<String> mTextList = new ArrayList<>();
    private int mIndex;
    private long mStillTime = 3000;
    private OnItemClickListener mListener;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mTextList.size() > 0) {
                mIndex = (mIndex + 1) % mTextList.size();
                setText(mTextList.get(mIndex));
            }
            postDelayed(this, mStillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mTextList.size() > 0) mListener.onItemClick(mIndex);
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    public void setTextList(ArrayList<String> titles) {
        mTextList = titles;
        mIndex = 0;
        setCurrentText(titles.size() > 0 ? titles.get(0) : "");
    }

    /** Text size in sp, padding in dp, text colour. */
    public void setText(float textSize, int padding, int textColor) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics());
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextSize(textSize);
            textView.setPadding(px, px, px, px);
            textView.setTextColor(textColor);
        }
    }

    public void setTextStillTime(long time) {
        mStillTime = time;
    }

    /** 新的一行从下方移入，旧的一行向上移出 */
    public void setAnimTime(long animDuration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void startAutoScroll() {
        removeCallbacks(mTurn);
        postDelayed(mTurn, mStillTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
