// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.SmartRefreshLayout: a pull down at the top refreshes,
// a pull up at the end loads more; the header sits above and the footer below the content child.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.TaurusHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mHeader;
    private View mFooter;
    private int[] mPrimaryColors;
    private final int mTouchSlop;
    // 头部、底部的高度，也是触发刷新或加载所需的拉动距离
    private final int mTrigger;
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    // 1 下拉中，-1 上拉中，0 未拖动
    private int mDrag;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = (View) (sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new TaurusHeader(context));
        mFooter = (View) (sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context));
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger));
        applyColors();
        showHints(0);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * Ends at once here, while the library's finishRefresh() waits briefly and shows the header's
     * finished state before closing.
     */
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        settle();
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        mLoading = false;
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = primaryColorId;
        applyColors();
        return this;
    }

    private void applyColors() {
        for (View v : new View[]{mHeader, mFooter}) {
            if (v == null || mPrimaryColors == null) continue;
            if (mPrimaryColors.length > 0) v.setBackgroundColor(ContextCompat.getColor(getContext(), mPrimaryColors[0]));
            if (mPrimaryColors.length > 1 && v instanceof TextView) {
                ((TextView) v).setTextColor(ContextCompat.getColor(getContext(), mPrimaryColors[1]));
            }
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) return child;
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left, height = bottom - top;
        mHeader.layout(0, -mHeader.getMeasuredHeight(), width, 0);
        mFooter.layout(0, height, width, height + mFooter.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDrag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startDrag(ev.getY() - mDownY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(dy)) {
                    scrollTo(0, offset(dy));
                    showHints(offset(dy));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (startDrag(dy)) release(offset(dy));
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDrag != 0) release(0);
                break;
        }
        return true;
    }

    // 内容在拉动方向上已到头时开始拖动
    private boolean startDrag(float dy) {
        if (mDrag == 0 && !mRefreshing && !mLoading && Math.abs(dy) > mTouchSlop) {
            View content = getContent();
            if (dy > 0 && (content == null || !content.canScrollVertically(-1))) {
                mDrag = 1;
            } else if (dy < 0 && mEnableLoadMore && (content == null || !content.canScrollVertically(1))) {
                mDrag = -1;
            }
        }
        return mDrag != 0;
    }

    // 拉动距离的一半，最多两倍触发距离；下拉为负的 scrollY
    private int offset(float dy) {
        float d = Math.max(0, Math.min(mDrag * dy / 2, 2 * mTrigger));
        return -mDrag * (int) d;
    }

    private void release(int offset) {
        if (mDrag > 0 && -offset >= mTrigger) {
            mRefreshing = true;
            // Jumps straight to the resting offset, while the library animates this move.
            scrollTo(0, -mTrigger);
            showHints(0);
            if (mListener != null) mListener.onRefresh(this);
        } else if (mDrag < 0 && offset >= mTrigger) {
            mLoading = true;
            scrollTo(0, mTrigger);
            showHints(0);
            if (mListener != null) mListener.onLoadMore(this);
        } else {
            settle();
        }
        mDrag = 0;
    }

    private void settle() {
        if (!mRefreshing && !mLoading) scrollTo(0, 0);
        showHints(0);
    }

    private void showHints(int offset) {
        // Hints are only written into TextView headers and footers, so a header that is not a
        // TextView shows none, while the library reports each state change to the header and
        // footer through its RefreshHeader and RefreshFooter callbacks.
        boolean over = Math.abs(offset) >= mTrigger;
        setHint(mHeader, mRefreshing ? "正在刷新..." : over ? "释放立即刷新" : "下拉刷新");
        setHint(mFooter, mLoading ? "正在加载..." : over ? "释放立即加载" : "上拉加载更多");
    }

    private static void setHint(View view, String text) {
        if (view instanceof TextView) ((TextView) view).setText(text);
    }
}
