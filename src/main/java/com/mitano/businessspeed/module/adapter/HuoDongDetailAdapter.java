/*
 * Binds a list of NewsData items to a RecyclerView using three row layouts, chosen by each item's
 * type string. setListData stores the list and triggers a full rebind. RecyclerView then asks
 * getItemViewType for each position, and onCreateViewHolder inflates the matching layout into one
 * of three holder classes. onBindViewHolder fills each row by checking the holder's class. Every
 * row passes taps to the optional OnItemClickLinster with its bind-time position, and the showTag
 * flag affects only layout-two rows.
 */
package com.mitano.businessspeed.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.utils.MyTimeUtils;

import java.util.List;

public class HuoDongDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to be distinct.
     */
    public static final int ITEMONE = 1;
    public static final int ITEMTWO = 2;
    public static final int ITEMTHREE = 3;
    /**
     * Held by reference from setListData and null until then; getItemCount returns 0 while it is
     * null, so the bind and type methods, which read it unchecked, are not reached before a list
     * is set.
     */
    private List<NewsData> mListData;
    /**
     * Optional tap callback, checked for null at click time, so it can be set or replaced after
     * rows are bound.
     */
    public OnItemClickLinster mItemClickLinster;
    private Context context;

    /**
     * Starts true; setShowTag does not notify, so a change appears on rows only as they are next
     * bound.
     */
    private boolean showTag = true;

    public HuoDongDetailAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<NewsData> data) {
        mListData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // The default label sits before ITEMTWO, so any unknown code inflates layout two;
        // getItemViewType only returns the three constants.
        switch (viewType) {
            case ITEMONE:
                view = LayoutInflater.from(context).inflate(R.layout.item_xinwen_one, viewGroup, false);
                holder = new OneItemHolder(view);
                break;
            default:
            case ITEMTWO:
                view = LayoutInflater.from(context).inflate(R.layout.item_xinwen_two, viewGroup, false);
                holder = new TwoItemHolder(view);
                break;
            case ITEMTHREE:
                view = LayoutInflater.from(context).inflate(R.layout.item_xinwen_three, viewGroup, false);
                holder = new ThreeItemHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // No null or range check; RecyclerView only binds positions below getItemCount.
        NewsData data = mListData.get(i);

        // Dispatches on the holder class built in onCreateViewHolder, so each branch touches only
        // the fields its layout has.
        if (viewHolder instanceof OneItemHolder) {
            OneItemHolder holder = (OneItemHolder) viewHolder;
            holder.mTitle.setText(data.getTitle());
            holder.mPinDao.setText(data.getCopyfrom());
            holder.mZuoZhe.setText(data.getAuthor());
            holder.mTime.setText(data.getFbtime());

            // ic_default_news shows while loading and on failure; loading into the ImageView
            // replaces any request a recycled row left on it.
            Glide.with(holder.mImg.getContext())
                    .load(data.getThumb())
                    .placeholder(R.drawable.ic_default_news)
                    .error(R.drawable.ic_default_news)
                    .into(holder.mImg);

            // A fresh listener is set on every bind and holds the bind-time position i;
            // setListData rebinds all rows, so i matches the list as last bound.
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickLinster != null) mItemClickLinster.itemClick(i);
                }
            });

        } else if (viewHolder instanceof TwoItemHolder) {
            TwoItemHolder holder = (TwoItemHolder) viewHolder;
            holder.mTitle.setText(data.getTitle());
            holder.mPinDao.setText(data.getCopyfrom());
            holder.mZuoZhe.setText(data.getAuthor());
            holder.mTime.setText(data.getFbtime());

            // Both branches set visibility because holders are recycled; setting only one would
            // leave the previous row's state.
            if (showTag) holder.mTag.setVisibility(View.VISIBLE);
            else holder.mTag.setVisibility(View.GONE);

            Glide.with(holder.mImg.getContext())
                    .load(data.getThumb())
                    .placeholder(R.drawable.ic_default_news)
                    .error(R.drawable.ic_default_news)
                    .into(holder.mImg);

            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickLinster != null) mItemClickLinster.itemClick(i);
                }
            });

        } else if (viewHolder instanceof ThreeItemHolder) {
            ThreeItemHolder holder = (ThreeItemHolder) viewHolder;
            holder.mTitle.setText(data.getTitle());
            // Only this layout passes fbtime through MyTimeUtils.getShowTime; layouts one and two
            // show the raw value.
            holder.mTime.setText(MyTimeUtils.getShowTime(data.getFbtime()));

            Glide.with(holder.mImg.getContext())
                    .load(data.getThumb())
                    .placeholder(R.drawable.ic_default_news)
                    .error(R.drawable.ic_default_news)
                    .into(holder.mImg);

            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickLinster != null) mItemClickLinster.itemClick(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A null type throws NullPointerException in the string switch, so every item needs a
        // non-null type; matching is exact and case-sensitive, so "Video" goes to layout two.
        String type = mListData.get(position).getType();

        // image -> layout three, video -> layout one, everything else -> layout two
        switch (type) {
            case "image":
                return ITEMTHREE;

            case "video":
                return ITEMONE;

            default:
                return ITEMTWO;
        }
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    class OneItemHolder extends RecyclerView.ViewHolder {
        private View mRootView;
        private TextView mTitle;
        private ImageView mImg;
        private TextView mZuoZhe;
        private TextView mTime;
        private TextView mPinDao;

        public OneItemHolder(View itemView) {
            super(itemView);
            mRootView = itemView.findViewById(R.id.v_root_layout);
            mTitle = itemView.findViewById(R.id.tv_title);
            mPinDao = itemView.findViewById(R.id.tv_pindao);
            mZuoZhe = itemView.findViewById(R.id.tv_zuozhe);
            mTime = itemView.findViewById(R.id.tv_time);
            mImg = itemView.findViewById(R.id.iv_img);
        }
    }

    /**
     * Same lookups as layout one plus tv_tag, whose visibility follows showTag.
     */
    class TwoItemHolder extends RecyclerView.ViewHolder {
        private View mRootView;
        private TextView mTitle;
        private TextView mPinDao;
        private TextView mZuoZhe;
        private TextView mTime;
        private TextView mTag;
        private ImageView mImg;

        public TwoItemHolder(View itemView) {
            super(itemView);
            mRootView = itemView.findViewById(R.id.v_root_layout);
            mTitle = itemView.findViewById(R.id.tv_title);
            mPinDao = itemView.findViewById(R.id.tv_pindao);
            mZuoZhe = itemView.findViewById(R.id.tv_zuozhe);
            mTime = itemView.findViewById(R.id.tv_time);
            mImg = itemView.findViewById(R.id.iv_img);
            mTag = itemView.findViewById(R.id.tv_tag);
        }
    }

    class ThreeItemHolder extends RecyclerView.ViewHolder {
        private View mRootView;
        private TextView mTitle;
        private ImageView mImg;
        private TextView mTime;

        public ThreeItemHolder(View itemView) {
            super(itemView);
            mRootView = itemView.findViewById(R.id.v_root_layout);
            mTitle = itemView.findViewById(R.id.tv_title);
            mTime = itemView.findViewById(R.id.tv_time);
            mImg = itemView.findViewById(R.id.iv_img);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns taps off, since every click checks for
     * null.
     */
    public void setOnItemClickLinster(OnItemClickLinster itemLinster) {
        this.mItemClickLinster = itemLinster;
    }

    /**
     * Receives the position the tapped row had when it was last bound.
     */
    public interface OnItemClickLinster {
        void itemClick(int position);
    }


}
