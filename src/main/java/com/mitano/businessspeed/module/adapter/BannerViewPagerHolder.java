/*
 * Supplies one banner page. createView() inflates the page and keeps its image view, and onBind()
 * loads the banner's image into that view and routes taps through BeiGuoJumpUtils.BannerToJump.
 * onBind() relies on createView() having already run on the same holder, because it uses the
 * stored image view.
 */
package com.mitano.businessspeed.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.BannerData;
import com.mitano.businessspeed.utils.BeiGuoJumpUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * Page of every MZBannerView: the banner image, and a tap routed by the banner's type.
 */
public class BannerViewPagerHolder implements MZViewHolder<BannerData> {
    /**
     * Set by createView() and then reused by every later onBind() call on this holder.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.normal_banner_item, null);
        mImageView = view.findViewById(R.id.normal_banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, final BannerData data) {
        Glide.with(mImageView.getContext()).load(data.getImage()).placeholder(R.drawable.ic_default_news).error(R.drawable.ic_default_news).into(mImageView);
        // Each bind replaces the previous listener, so a reused page always jumps to the banner it
        // is currently showing.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeiGuoJumpUtils.BannerToJump(v.getContext(), data);
            }
        });
    }
}
