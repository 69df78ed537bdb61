// Stand-in for MZBannerView com.zhouwei.mzbanner.MZBannerView: a ViewPager of pages made by MZViewHolder,
// turning to the next page every few seconds between start() and pause().
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    private static final int DELAY = 3000;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<T> mDatas = new ArrayList<>();
    private MZHolderCreator mCreator;
    private boolean mCanLoop = true;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= mDatas.size()) {
                if (!mCanLoop) return;
                next = 0;
            }
            mViewPager.setCurrentItem(next);
            mHandler.postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        mDatas = datas;
        mCreator = mzHolderCreator;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = mCreator.createViewHolder();
                View view = holder.createView(getContext());
                container.addView(view);
                holder.onBind(getContext(), position, mDatas.get(position));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Whether the turning goes on from the last page to the first. */
    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    public void start() {
        mHandler.removeCallbacks(mTurn);
        if (mDatas.size() > 1) mHandler.postDelayed(mTurn, DELAY);
    }

    public void pause() {
        mHandler.removeCallbacks(mTurn);
    }
}
