/*
 * Adapter for NewsData lists that is set up for three row types, each with its own layout and
 * holder class, chosen through getItemViewType and onCreateViewHolder. getItemViewType returns
 * ITEMTWO for every position, so only TwoItemHolder rows are created. Those rows are filled with
 * title, author, column name, formatted time and an optional thumbnail. The context given to the
 * constructor is used for all inflation. setListData replaces the list and rebinds, and a
 * registered OnItemClickLinster receives the position of a tapped row.
 */
package com.mitano.businessspeed.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class ZhuanTiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<NewsData> mListData;

    /**
     * These are the view-type codes. onCreateViewHolder maps 1, 2 and 3 to the item_xinwen_one,
     * item_xinwen_two and item_xinwen_three layouts.
     */
    public static final int ITEMONE = 1;
    public static final int ITEMTWO = 2;
    public static final int ITEMTHREE = 3;


    public ZhuanTiAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<NewsData> mListData) {
        this.mListData = mListData;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder = null;
        // The type here is whatever getItemViewType returned for the position, which is ITEMTWO
        // for all positions.
        switch (type) {
            case ITEMONE:
                View oneView = LayoutInflater.from(context).inflate(R.layout.item_xinwen_one, viewGroup, false);
                holder = new OneItemHolder(oneView);
                break;
            case ITEMTWO:
                View twoView = LayoutInflater.from(context).inflate(R.layout.item_xinwen_two, viewGroup, false);
                holder = new TwoItemHolder(twoView);
                break;
            case ITEMTHREE:
                View threeView = LayoutInflater.from(context).inflate(R.layout.item_xinwen_three, viewGroup, false);
                holder = new ThreeItemHolder(threeView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The item is read before the holder kind is checked. Holders of the one and three kinds
        // bind nothing in the branches below.
        NewsData data = mListData.get(position);
        if (holder instanceof OneItemHolder) {

        } else if (holder instanceof TwoItemHolder) {
            TwoItemHolder myHolder = (TwoItemHolder) holder;
            myHolder.mTitle.setText(data.getTitle());
            myHolder.mZuoZhe.setText(data.getAuthor());
            myHolder.mTag.setText(data.getColumn_name());
            // The raw fbtime value is shown only after passing through MyTimeUtils.getShowTime.
            myHolder.mTime.setText(MyTimeUtils.getShowTime(data.getFbtime()));
            // The image view is hidden when there is no thumbnail URL and made visible otherwise,
            // because a recycled holder may have been hidden by an earlier item.
            if (!TextUtils.isEmpty(data.getThumb())) {
                myHolder.mImg.setVisibility(View.VISIBLE);
                Glide.with(myHolder.mImg.getContext()).load(data.getThumb())
                        .placeholder(R.drawable.ic_default_news)
                        .error(R.drawable.ic_default_news)
                        .into(myHolder.mImg);
            } else {
                myHolder.mImg.setVisibility(View.GONE);
            }
            myHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while no listener is registered. The position passed is the
                    // one captured when this row was bound.
                    if (mItemClickLinster != null) {
                        mItemClickLinster.itemClick(position);
                    }
                }
            });
        } else if (holder instanceof ThreeItemHolder) {

        }
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The result does not depend on the position: for position 0 or 5 the answer is 2, so the
        // switch in onCreateViewHolder always takes the ITEMTWO branch.
        return ITEMTWO;
    }


    class TwoItemHolder extends RecyclerView.ViewHolder {

        private View mRootView;
        private TextView mTitle;
        private TextView mPinDao;
        private TextView mTag;
        private TextView mZuoZhe;
        private TextView mTime;
        private ImageView mImg;

        public TwoItemHolder(View view) {
            super(view);
            mRootView = view.findViewById(R.id.v_root_layout);
            mTitle = view.findViewById(R.id.tv_title);
            mPinDao = view.findViewById(R.id.tv_pindao);
            mTag = view.findViewById(R.id.tv_tag);
            mZuoZhe = view.findViewById(R.id.tv_zuozhe);
            mTime = view.findViewById(R.id.tv_time);
            mImg = view.findViewById(R.id.iv_img);
        }
    }

    class OneItemHolder extends RecyclerView.ViewHolder {

        public OneItemHolder(View view) {
            super(view);

        }
    }

    class ThreeItemHolder extends RecyclerView.ViewHolder {

        public ThreeItemHolder(View view) {
            super(view);

        }
    }


    public OnItemClickLinster mItemClickLinster;

    public void setOnItemClickLinster(OnItemClickLinster itemClickLinster) {
        mItemClickLinster = itemClickLinster;
    }

    public interface OnItemClickLinster {
        void itemClick(int position);
    }

}
