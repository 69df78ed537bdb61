package com.mitano.businessspeed.component.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Advanced ViewHolder which has data supported and bind anything you want.
 * <p>
 * Usage
 * <pre>{@code
 * public class MyViewHolder extends BaseAdvancedViewHolder<MyData> {
 * ...
 *
 *   @Override
 *   public void bind(MyData myData) {
 *     super.bind(myData);
 *     ...
 *   }
 * }
 * }</pre>
 *
 * @param <T> the data type of advanced view holder
 */

public abstract class BaseAdvancedViewHolder<T> extends BaseViewHolder {

    // the advanced view holder's item {@link T} data
    private T mItemData;

    // the advanced view holder's context
    private Context mContext;

    // the advanced view holder's arguments when bundled.
    private Bundle mArguments;

    public BaseAdvancedViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // The context is taken once from the item view and never changes.
        mContext = itemView.getContext();
    }

    /**
     * This should be rewritten by the sub-class.
     * Be sure to override and call first.
     *
     * @param item a advanced view holder's item data
     */
    public void bind(T item) {
        // Subclasses must call super.bind first so getItemData returns the new item while their
        // override runs.
        mItemData = item;
    }

    /**
     * Get data type {@link T} of advanced view holder.
     */
    public T getItemData() {
        return mItemData;
    }

    /**
     * Get the context of advanced view holder.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Sets the arguments of the view holder.
     */
    public void setArguments(Bundle args) {
        // Not cleared when the holder is rebound, so arguments stay across recycled items.
        mArguments = args;
    }

    /**
     * Returns the arguments of the view holder, if any.
     *
     * @return the arguments supplied to {@link #setArguments}, if any.
     */
    public Bundle getArguments() {
        return mArguments;
    }
}
