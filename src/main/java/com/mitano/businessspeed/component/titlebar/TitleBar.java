/*
 * Custom title-bar view. It reads the left, right and title settings from XML attributes, inflates
 * the header_toolbar layout into itself and binds the child views. Each side area shows nothing,
 * text or an image, and taps on either side go, throttled, to one OnClickMenuListener. The show
 * and hide methods change those areas after construction, and the background overrides paint both
 * the bar and its inner root layout.
 */
package com.mitano.businessspeed.component.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TitleBar extends LinearLayout {
    /**
     * Values of tb_left_visible and tb_right_visible: 0 hides that side's frame, 1 shows its text
     * and 2 its image. Any other value leaves the frame visible, with text and image as the layout
     * inflated them.
     */
    private static final int HIDE = 0;
    private static final int TEXT_VISIBLE = 1;
    private static final int IMAGE_VISIBLE = 2;


    private RelativeLayout rootRl;
    private TextView centerTv;

    /**
     * Left-side mode from tb_left_visible. It stays HIDE when the view is built in code with no
     * attributes, and so does the right-side mode, so both side areas start gone.
     */
    private int leftShowEnum;
    private String leftText;
    private TextView leftTv;
    private ImageView leftIv;
    private Drawable leftDrawable;
    private FrameLayout leftFl;

    private int rightShowEnum;
    private String rightText;
    private TextView rightTv;
    private ImageView rightIv;
    private Drawable rightDrawable;
    private FrameLayout rightFl;
    private String titleText;
    /**
     * Read on each tap rather than when the click streams are set up, so setting or replacing it
     * after construction takes effect; while it is null, taps do nothing.
     */
    private OnClickMenuListener onClickMenuListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Attributes are read before inflating because setupViews, run right after the layout is
     * inflated, applies the saved modes, texts and drawables to the new child views.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable
                    .TitleBar);
            leftShowEnum = typedArray.getInt(R.styleable.TitleBar_tb_left_visible, HIDE);
            leftText = typedArray.getString(R.styleable.TitleBar_tb_left_text);
            leftDrawable = typedArray.getDrawable(R.styleable.TitleBar_tb_left_image);

            rightShowEnum = typedArray.getInt(R.styleable.TitleBar_tb_right_visible, HIDE);
            rightText = typedArray.getString(R.styleable.TitleBar_tb_right_text);
            rightDrawable = typedArray.getDrawable(R.styleable.TitleBar_tb_right_image);
            titleText = typedArray.getString(R.styleable.TitleBar_tb_title_text);
            //回收资源
            typedArray.recycle();
        }
        //先将布局填充到当前自定义控件
        inflate(getContext(), R.layout.header_toolbar, this);
        setupViews();
    }

    private void setupViews() {
        rootRl = findViewById(R.id.rl_root);
        centerTv = findViewById(R.id.tv_center);
        leftTv = findViewById(R.id.tv_left);
        rightTv = findViewById(R.id.tv_right);
        leftIv = findViewById(R.id.iv_left);
        rightIv = findViewById(R.id.iv_right);
        leftFl = findViewById(R.id.fl_left);
        rightFl = findViewById(R.id.fl_right);
        // titleText is null without the tb_title_text attribute, which leaves the title empty
        // until setTitleText is called.
        centerTv.setText(titleText);
        leftFl.setVisibility(leftShowEnum == HIDE ? GONE : VISIBLE);
        // throttleFirst lets the first click through and drops the rest for one second, so a quick
        // double tap fires onClickLeft once; the right frame below uses the same setup.
        RxView.clicks(leftFl).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (onClickMenuListener != null) {
                            onClickMenuListener.onClickLeft();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the click stream, so after it no further taps on this
                        // frame reach the listener.
                        throwable.printStackTrace();
                    }
                });
        // Text mode and image mode each hide the other view, so only one shows; in HIDE mode the
        // frame is gone and its children keep their layout defaults.
        if (leftShowEnum == TEXT_VISIBLE) {
            leftTv.setText(leftText);
            leftTv.setVisibility(VISIBLE);
            leftIv.setVisibility(GONE);
        }
        if (leftShowEnum == IMAGE_VISIBLE) {
            leftIv.setImageDrawable(leftDrawable);
            leftIv.setVisibility(VISIBLE);
            leftTv.setVisibility(GONE);
        }
        rightFl.setVisibility(rightShowEnum == HIDE ? GONE : VISIBLE);
        RxView.clicks(rightFl).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (onClickMenuListener != null) {
                            onClickMenuListener.onClickRight();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        if (rightShowEnum == TEXT_VISIBLE) {
            rightTv.setText(rightText);
            rightTv.setVisibility(VISIBLE);
            rightIv.setVisibility(GONE);
            rightFl.setVisibility(VISIBLE);
        }
        if (rightShowEnum == IMAGE_VISIBLE) {
            rightIv.setImageDrawable(rightDrawable);
            rightIv.setVisibility(VISIBLE);
            rightTv.setVisibility(GONE);
            rightFl.setVisibility(VISIBLE);
        }
    }

    public void setOnClickMenuListener(OnClickMenuListener onClickMenuListener) {
        this.onClickMenuListener = onClickMenuListener;
    }

    /**
     * titleTextResId must name a string resource; getString throws Resources.NotFoundException
     * otherwise.
     */
    public void setTitleText(int titleTextResId) {
        this.setTitleText(getContext().getString(titleTextResId));
    }

    public void setTitleText(String titleText) {
        centerTv.setText(titleText);
    }

    /**
     * Takes a color resource id, resolved through ContextCompat, not an ARGB value.
     */
    public void setTitleColor(@ColorRes int titleColorResId) {
        centerTv.setTextColor(ContextCompat.getColor(getContext(), titleColorResId));
    }

    /**
     * Accepts strings such as "#RRGGBB" or "#AARRGGBB"; Color.parseColor throws
     * IllegalArgumentException for an unknown format.
     */
    public void setTitleColor(String titleColor) {
        centerTv.setTextColor(Color.parseColor(titleColor));
    }

    /**
     * The superclass constructor can apply an XML background before setupViews has bound rootRl,
     * so the inner layout is skipped then. After that, each background setter paints both the bar
     * and the root layout.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (rootRl != null) {
            rootRl.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        if (rootRl != null) {
            rootRl.setBackground(background);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (rootRl != null) {
            rootRl.setBackgroundResource(resid);
        }
    }

    /**
     * Show and hide change only the frame's visibility; whether text or image shows inside is left
     * as it was.
     */
    public void showRightLayout() {
        if (rightFl != null) {
            rightFl.setVisibility(VISIBLE);
        }
    }

    public void hideRightLayout() {
        if (rightFl != null) {
            rightFl.setVisibility(GONE);
        }
    }

    public void showLeftLayout() {
        if (leftFl != null) {
            leftFl.setVisibility(VISIBLE);
        }
    }

    public void hideLeftLayout() {
        if (leftFl != null) {
            leftFl.setVisibility(GONE);
        }
    }

    public void showLeftText(@StringRes int stringRes) {
        this.showLeftText(getContext().getString(stringRes));
    }

    /**
     * Makes the left frame visible first, so this works even when the XML hid the left side, then
     * switches that side to text mode.
     */
    public void showLeftText(CharSequence leftText) {
        this.showLeftLayout();
        if (leftTv != null) {
            leftTv.setText(leftText);
            leftTv.setVisibility(VISIBLE);
        }
        if (leftIv != null) {
            leftIv.setVisibility(GONE);
        }
    }

    /**
     * Switches the left side to image mode; this overload takes a drawable resource id, the next
     * one a Drawable already loaded.
     */
    public void showLeftImage(@DrawableRes int resId) {
        this.showLeftLayout();
        if (leftTv != null) {
            leftTv.setVisibility(GONE);
        }
        if (leftIv != null) {
            leftIv.setVisibility(VISIBLE);
            leftIv.setImageResource(resId);
        }
    }

    public void showLeftImage(Drawable drawable) {
        this.showLeftLayout();
        if (leftTv != null) {
            leftTv.setVisibility(GONE);
        }
        if (leftIv != null) {
            leftIv.setVisibility(VISIBLE);
            leftIv.setImageDrawable(drawable);
        }
    }

    public void showRightText(@StringRes int stringRes) {
        this.showRightText(getContext().getString(stringRes));
    }

    /**
     * Shows the right frame, then the text, and hides the image, as showLeftText does for the left
     * side.
     */
    public void showRightText(CharSequence text) {
        this.showRightLayout();
        if (rightTv != null) {
            rightTv.setText(text);
            rightTv.setVisibility(VISIBLE);
        }
        if (rightIv != null) {
            rightIv.setVisibility(GONE);
        }
    }

    /**
     * color is a color resource id resolved through ContextCompat, not an ARGB value.
     */
    public void setRightTextColor(int color) {
        if (rightTv != null) {
            rightTv.setTextColor(ContextCompat.getColor(rightTv.getContext(),color));
        }
    }

    public void showRightImage(@DrawableRes int resId) {
        this.showRightLayout();
        if (rightTv != null) {
            rightTv.setVisibility(GONE);
        }
        if (rightIv != null) {
            rightIv.setVisibility(VISIBLE);
            rightIv.setImageResource(resId);
        }
    }

    public void showRightImage(Drawable drawable) {
        this.showRightLayout();
        if (rightTv != null) {
            rightTv.setVisibility(GONE);
        }
        if (rightIv != null) {
            rightIv.setVisibility(VISIBLE);
            rightIv.setImageDrawable(drawable);
        }
    }

    /**
     * Exposes the bound child views for styling beyond these setters; setupViews, which every
     * constructor runs, assigns them.
     */
    public TextView getTitleTv() {
        return centerTv;
    }

    public TextView getRightTv() {
        return rightTv;
    }

    public ImageView getRightIv(){
        return  rightIv;
    }
}
