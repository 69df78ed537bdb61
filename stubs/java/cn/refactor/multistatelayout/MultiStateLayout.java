// Stand-in for MultiStateLayout cn.refactor.multistatelayout.MultiStateLayout: a FrameLayout that shows either its
// content children (state 0) or the layout configured for state 1 empty, 2 loading, 3 error, 4 network error.
package cn.refactor.multistatelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MultiStateLayout extends FrameLayout {
    private static MultiStateConfiguration.Builder sConfiguration = new MultiStateConfiguration.Builder();

    // 各状态的视图，第一次用到时才加载
    private final SparseArray<View> mStateViews = new SparseArray<>();
    private OnStateViewCreatedListener mListener;

    public MultiStateLayout(Context context) {
        super(context);
    }

    public MultiStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setConfiguration(MultiStateConfiguration.Builder builder) {
        sConfiguration = builder;
    }

    public void setOnStateViewCreatedListener(OnStateViewCreatedListener listener) {
        mListener = listener;
    }

    public void setState(int state) {
        View stateView = state == 0 ? null : getStateView(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isContent = mStateViews.indexOfValue(child) < 0;
            child.setVisibility(isContent ? (state == 0 ? VISIBLE : GONE) : (child == stateView ? VISIBLE : GONE));
        }
    }

    private View getStateView(int state) {
        View view = mStateViews.get(state);
        if (view != null) return view;
        int layoutId = state == 1 ? sConfiguration.mEmptyLayout : state == 2 ? sConfiguration.mLoadingLayout
                : state == 3 ? sConfiguration.mErrorLayout : state == 4 ? sConfiguration.mNetworkErrorLayout : 0;
        if (layoutId == 0) return null;
        view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        mStateViews.put(state, view);
        addView(view);
        if (mListener != null) mListener.onViewCreated(view, state);
        return view;
    }
}
