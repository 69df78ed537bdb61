// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video): not a renderer,
// a plain FrameLayout that keeps what it is given (url, title, caching, play and full-screen state)
// and shows a title, a back button and a full-screen button; touch, wifi-tip and auto-full settings have nothing to act on.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final TextView mTitleTextView;
    private final TextView mBackButton;
    private final TextView mFullscreenButton;
    private String mUrl;
    private boolean mCacheWithPlay;
    private boolean mPlaying;
    private boolean mPausedByManager;
    private boolean mFullscreen;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mTitleTextView = addText("", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mBackButton = addText("返回", Gravity.TOP | Gravity.START);
        mFullscreenButton = addText("全屏", Gravity.BOTTOM | Gravity.END);
        GSYVideoManager.add(this);
    }

    private TextView addText(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /**
     * The two dialog drawable setters ignore their argument, while GSYVideoPlayer uses them to
     * style its volume and progress dialogs.
     */
    public void setDialogVolumeProgressBar(Drawable drawable) {
    }

    public void setDialogProgressBar(Drawable drawable) {
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getBackButton() {
        return mBackButton;
    }

    public TextView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mTitleTextView.setText(title);
        return true;
    }

    /**
     * Only sets flags here, while the library's startPlayLogic starts loading and playing the
     * video.
     */
    public void startPlayLogic() {
        mPlaying = true;
        mPausedByManager = false;
    }

    /**
     * Returns this same player and only sets a flag, while the library builds and returns a new
     * full-screen player attached to the window.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mFullscreen = true;
        return this;
    }

    public void onVideoPause() {
        if (mPlaying) {
            mPlaying = false;
            mPausedByManager = true;
        }
    }

    public void onVideoResume() {
        if (mPausedByManager) {
            mPausedByManager = false;
            mPlaying = true;
        }
    }

    public void release() {
        mPlaying = false;
        mPausedByManager = false;
        mFullscreen = false;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }
}
