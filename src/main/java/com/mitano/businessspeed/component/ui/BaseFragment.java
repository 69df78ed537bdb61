/*
 * Base for RxLifecycle-aware fragments that must name their layout resource.
 */
package com.mitano.businessspeed.component.ui;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * fragment基类。
 */
public abstract class BaseFragment extends RxFragment {

    public abstract int getLayoutResId();

}
