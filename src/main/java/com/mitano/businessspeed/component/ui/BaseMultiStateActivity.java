/*
 * Base activity that wraps each subclass layout in a shared multi-state container, binds views,
 * registers with the default EventBus and starts the immersion bar when it is enabled and the
 * device is not EMUI4; subclasses supply retryFetchData.
 */
package com.mitano.businessspeed.component.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.utils.SysVersionUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * activity基类。集成MultiStateLayout控件。
 */

public abstract class BaseMultiStateActivity extends BaseActivity {

    @BindView(R.id.multi_state_layout)
    protected MultiStateLayout mMultiStateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams")
        final ViewGroup multiStateContainer = (ViewGroup) View.inflate(
                this, R.layout.layout_multi_state_container, null);

        // With attachToRoot true, inflate returns the root, so contentView is the container
        // holding the subclass layout, not the layout itself.
        View contentView = inflater.inflate(getLayoutResId(),
                multiStateContainer, true);
        setContentView(contentView);

        // Binding must follow setContentView, because ButterKnife looks up views such as
        // multi_state_layout in the window's hierarchy.
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        if (isImmersionBarEnabled() && !SysVersionUtils.isEMUI4()) {
            initImmersionBar();
        }

    }

    // 如果界面出错的时候，点击重新加载数据的方法
    public abstract void retryFetchData();

}
