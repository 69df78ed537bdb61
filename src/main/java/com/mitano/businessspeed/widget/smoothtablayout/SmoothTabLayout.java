/*
 * Shows a horizontal row of equal-width tabs built from SmoothTabEntity items. setTabEntity
 * inflates one view per entity and keeps the views and the entities in two parallel lists with
 * matching indexes. A tap calls setCurrentItem, which records the position, notifies the
 * OnTabChangedListener and recolours every tab through notifyDataSetChanged. No tab is selected
 * until setCurrentItem is called, so the caller chooses the first selection.
 */
package com.mitano.businessspeed.widget.smoothtablayout;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.utils.UiUtils;
import com.mitano.businessspeed.widget.smoothtablayout.customentity.SmoothTabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义TabLayout
 */
public class SmoothTabLayout extends LinearLayout {

    /**
     * -1 means no tab is selected, so any real index counts as a change in setCurrentItem.
     */
    private int mCurrentPosition = -1;
    private OnTabChangedListener mOnTabChangedListener;
    private List<SmoothTabEntity> mTabEntities = new ArrayList<>();
    private List<View> mEntitiesView = new ArrayList<>();

    public SmoothTabLayout(Context context) {
        this(context, null);
    }

    public SmoothTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SmoothTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setTabEntity(List<SmoothTabEntity> entities) {
        // Null or empty input returns early and leaves the current tabs in place.
        if (ObjectUtils.isEmpty(entities)) {
            return;
        }
        // Old views and entities are cleared together so the parallel lists stay aligned, and no
        // new tab counts as selected yet.
        if (getChildCount() > 0) {
            removeAllViews();
            mEntitiesView.clear();
            mTabEntities.clear();
            mCurrentPosition = -1;
        }

        mTabEntities.addAll(entities);
        for (int i = 0; i < entities.size(); i++) {
            final SmoothTabEntity entity = entities.get(i);
            final View view = View.inflate(getContext(), R.layout.layout_smooth_tab, null);
            final int currClickPosition = i;
            ImageView ivPrimaryTitle = view.findViewById(R.id.iv_primary_title);
            TextView tvSecondaryTitle = view.findViewById(R.id.tv_secondary_title);
            ImageView ivUnreadDot = view.findViewById(R.id.iv_unread_dot);
            // Only the last tab starts with its unread dot showing; setUnreadDotVisibility later
            // toggles that same dot.
            if (i == entities.size() - 1) {
                ivUnreadDot.setVisibility(VISIBLE);
            } else {
                ivUnreadDot.setVisibility(GONE);
            }
            ivPrimaryTitle.setImageResource(entity.getNormalResId());
            tvSecondaryTitle.setText(entity.getSecondaryTitle());
            // Zero width with weight 1 splits the row evenly; for example, five tabs each take a
            // fifth of the width.
            view.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            // A middle entity gets a 50dp icon; every other tab gets a 22dp icon.
            if (entity.isMiddle()) {
                ivPrimaryTitle.setLayoutParams(new LayoutParams(UiUtils.dip2px(50F), UiUtils.dip2px(50F)));
            } else {
                ivPrimaryTitle.setLayoutParams(new LayoutParams(UiUtils.dip2px(22F), UiUtils.dip2px(22F)));
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When UserManager has no current user, the tab titled "我的" opens
                    // LoginActivity instead of being selected, so the selection stays unchanged
                    // and nothing is reported.
                    if ("我的".equals(tvSecondaryTitle.getText().toString())
                            && UserManager.get().getCurrentUser() == null) {
                        ActivityUtils.startActivity(new Intent(v.getContext(), LoginActivity.class));
                    } else {
                        setCurrentItem(currClickPosition);
                    }
                }
            });
            mEntitiesView.add(view);
            addView(view);
        }
    }

    public void setCurrentItem(int position) {
        // Only a new position notifies the listener and refreshes the views, so tapping the
        // selected tab again does nothing. Positions outside the list are not checked: the
        // listener still fires and no tab is highlighted.
        if (mCurrentPosition != position) {
            mCurrentPosition = position;
            if (mOnTabChangedListener != null) {
                mOnTabChangedListener.onTabChanged(position);
            }
            notifyDataSetChanged();
        } else {
            mCurrentPosition = position;
        }
    }

    private void notifyDataSetChanged() {
        for (int i = 0; i < mEntitiesView.size(); i++) {
            View view = mEntitiesView.get(i);
            SmoothTabEntity entity = mTabEntities.get(i);
            ImageView ivPrimaryTitle = view.findViewById(R.id.iv_primary_title);
            TextView tvSecondaryTitle = view.findViewById(R.id.tv_secondary_title);
            // The selected index gets its selected icon and main_red text; every other tab falls
            // back to its normal icon and color_99.
            ivPrimaryTitle.setImageDrawable(mCurrentPosition == i ? getResources().getDrawable(entity.getSelectedResId()) : getResources().getDrawable(entity.getNormalResId()));
            tvSecondaryTitle.setTextColor(mCurrentPosition == i ? getResources().getColor(R.color.main_red) : getResources().getColor(R.color.color_99));
        }
    }

    public void setOnTabChangedListener(OnTabChangedListener l) {
        mOnTabChangedListener = l;
    }

    public void setUnreadDotVisibility(int visibility) {
        if (mEntitiesView != null && mEntitiesView.size() > 0) {
            // Only the last tab carries a dot the caller controls; with no tabs this does nothing.
            View view = mEntitiesView.get(mEntitiesView.size() - 1);
            ImageView ivDot = view.findViewById(R.id.iv_unread_dot);
            ivDot.setVisibility(visibility);
        }
    }
}
