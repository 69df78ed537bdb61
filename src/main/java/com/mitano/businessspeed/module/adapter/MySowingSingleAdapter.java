/*
 * Binds a list of NewsData into a RecyclerView that uses two row layouts. getItemViewType maps
 * each item's type string to ITEMONE or ITEMTWO, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder fills that holder from the item at the same position. The list
 * is shared state set by setListData, which also triggers a full rebind, so it must be set before
 * rows are bound. Row taps are forwarded by position to the listener registered with
 * setOnItemClickLinster, if there is one.
 */
package com.mitano.businessspeed.module.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.utils.MyTimeUtils;

import java.util.List;

public class MySowingSingleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; both
     * methods must agree on these values.
     */
    public static final int ITEMONE = 1;
    public static final int ITEMTWO = 2;

    /**
     * Used to inflate layouts and resolve colours for as long as the adapter lives.
     */
    private Context context;
    /**
     * Null until setListData is called; getItemCount treats null as zero rows.
     */
    private List<NewsData> mListData;
    /**
     * Optional; taps are ignored while it is null.
     */
    public OnItemClickLinster mItemClickLinster;


    public MySowingSingleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list reference rather than a copy and asks RecyclerView to rebind every row, so
     * later changes to the same list appear only after another notify call.
     */
    public void setListData(List<NewsData> listData) {
        this.mListData = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Stays null for any view type other than the two codes, but getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (i) {
            case ITEMONE:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_one, viewGroup, false);
                holder = new OneItemHolder(view);
                break;
            case ITEMTWO:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_two, viewGroup, false);
                holder = new TwoItemHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {

        // The position is always within the list, because getItemCount reports its size.
        final NewsData data = mListData.get(position);
        // The holder class, chosen by view type in onCreateViewHolder, decides which fields are
        // filled; video rows have no author, tag or time views.
        if (viewHolder instanceof OneItemHolder) {
            OneItemHolder holder = (OneItemHolder) viewHolder;

            holder.mTitle.setText(data.getTitle());
            holder.mPinlunNum.setText(data.getCommenntcount());
            holder.mDianZanNum.setText(data.getStarcount());
            // Both branches set the colour and the icon because holders are recycled: a row that
            // last showed a starred item would otherwise keep the red state.
            if (data.isMy_start()) {
                holder.mDianZanNum.setTextColor(ContextCompat.getColor(context, R.color.main_red));
                holder.mDianZanImg.setImageResource(R.drawable.ic_dianzan_hong);
            } else {
                holder.mDianZanNum.setTextColor(ContextCompat.getColor(context, R.color.color_33));
                holder.mDianZanImg.setImageResource(R.drawable.ic_dianzan_hei);
            }
            holder.mFenXiangNum.setText(data.getSharecount());


            // The default news image shows while loading and also when the load fails.
            Glide.with(holder.mImage.getContext()).load(data.getThumb())
                    .placeholder(R.drawable.ic_default_news)
                    .error(R.drawable.ic_default_news)
                    .into(holder.mImage);

            // A new listener is attached on every bind and replaces the one from the holder's
            // previous item; the captured position is the one at bind time.
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickLinster != null) {
                        mItemClickLinster.itemClick(position);
                    }
                }
            });

        } else if (viewHolder instanceof TwoItemHolder) {

            TwoItemHolder holder = (TwoItemHolder) viewHolder;

            holder.mTitle.setText(data.getTitle());
            holder.mZuoZhe.setText(data.getAuthor());
            holder.mTag.setText(data.getColumn_name());
            // The publish time is formatted by MyTimeUtils.getShowTime before it is shown.
            holder.mTime.setText(MyTimeUtils.getShowTime(data.getFbtime()));
            holder.mPinlunNum.setText(data.getCommenntcount());
            holder.mDianZanNum.setText(data.getStarcount());
            if (data.isMy_start()) {
                holder.mDianZanNum.setTextColor(ContextCompat.getColor(context, R.color.main_red));
                holder.mDianZanImg.setImageResource(R.drawable.ic_dianzan_hong);
            } else {
                holder.mDianZanNum.setTextColor(ContextCompat.getColor(context, R.color.color_33));
                holder.mDianZanImg.setImageResource(R.drawable.ic_dianzan_hei);
            }
            holder.mFenXiangNum.setText(data.getSharecount());


            // Same load as the video row, but the bitmap is transformed with corners rounded by 10
            // pixels.
            Glide.with(holder.mImage.getContext()).load(data.getThumb()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .placeholder(R.drawable.ic_default_news)
                    .error(R.drawable.ic_default_news)
                    .into(holder.mImage);

            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickLinster != null) {
                        mItemClickLinster.itemClick(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list is set, so onBindViewHolder and getItemViewType never run against
        // a null list.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only the exact string "video" gives ITEMONE and every other type gives ITEMTWO; for
        // example, types ["video", "article"] yield view types [1, 2].
        String type = mListData.get(position).getType();
        switch (type) {
            case "video":
                return ITEMONE;

            default:
                return ITEMTWO;
        }


    }


    /**
     * Caches the views of item_mine_one so that binding doesn't repeat findViewById.
     */
    class OneItemHolder extends RecyclerView.ViewHolder {
        private View mRootView;
        private ImageView mImage;
        private TextView mTitle;
        private TextView mPinlunNum;
        private ImageView mDianZanImg;
        private TextView mDianZanNum;
        private TextView mFenXiangNum;

        public OneItemHolder(View inflate) {
            super(inflate);
            mRootView = inflate.findViewById(R.id.v_root_layout);
            mImage = inflate.findViewById(R.id.iv_img);
            mTitle = inflate.findViewById(R.id.tv_title);
            mPinlunNum = inflate.findViewById(R.id.tv_pinlun_num);
            mDianZanImg = inflate.findViewById(R.id.iv_dianzan_img);
            mDianZanNum = inflate.findViewById(R.id.tv_dianzan_num);
            mFenXiangNum = inflate.findViewById(R.id.tv_fenxiang_num);
        }
    }

    /**
     * Caches the views of item_mine_two, which adds author, tag and time views to the fields that
     * OneItemHolder has.
     */
    class TwoItemHolder extends RecyclerView.ViewHolder {

        private View mRootView;
        private ImageView mImage;
        private TextView mTitle;
        private TextView mZuoZhe;
        private TextView mTag;
        private TextView mTime;
        private TextView mPinlunNum;
        private ImageView mDianZanImg;
        private TextView mDianZanNum;
        private TextView mFenXiangNum;

        public TwoItemHolder(View inflate) {
            super(inflate);

            mRootView = inflate.findViewById(R.id.v_root_layout);
            mImage = inflate.findViewById(R.id.iv_img);
            mTitle = inflate.findViewById(R.id.tv_title);
            mTag = inflate.findViewById(R.id.tv_tag);
            mZuoZhe = inflate.findViewById(R.id.tv_zuozhe);
            mTime = inflate.findViewById(R.id.tv_time);
            mPinlunNum = inflate.findViewById(R.id.tv_pinlun_num);
            mDianZanImg = inflate.findViewById(R.id.iv_dianzan_img);
            mDianZanNum = inflate.findViewById(R.id.tv_dianzan_num);
            mFenXiangNum = inflate.findViewById(R.id.tv_fenxiang_num);
        }
    }

    public void setOnItemClickLinster(OnItemClickLinster mItemClickLinster) {
        this.mItemClickLinster = mItemClickLinster;
    }


    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface OnItemClickLinster {
        void itemClick(int position);
    }

}
