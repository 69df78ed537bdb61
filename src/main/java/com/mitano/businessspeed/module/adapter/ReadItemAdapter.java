/*
 * Shows a list of ReadBanner items, each row with a number text, a thumbnail with rounded corners
 * and the mYueDu and mDingYue views. The owner hands over the list and a group id together through
 * setListData, which redraws every row. onBindViewHolder uses the id to decide whether mYueDu is
 * visible. Taps on the row, on mYueDu and on mDingYue go to the listener with the item's position,
 * and when no listener is set they are ignored.
 */
package com.mitano.businessspeed.module.adapter;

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
import com.mitano.businessspeed.domain.ReadBanner;

import java.util.List;

public class ReadItemAdapter extends RecyclerView.Adapter {

    /**
     * Rows to show. It is null until setListData is called, and getItemCount reports that as zero
     * rows.
     */
    private List<ReadBanner> mListData;
    /**
     * Group id stored alongside the list. It is compared with equals on string literals, so a null
     * id falls through to the visible branch.
     */
    private String mId;

    /**
     * Receives tap callbacks. It may stay null, and each click handler checks for that before
     * calling it.
     */
    public OnItemClickLinster mItemClickLinster;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_read_item, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        MyHolder holder = (MyHolder) viewHolder;
        // Indexes the shared list directly, so the list must still hold this position when the row
        // binds.
        ReadBanner readBanner = mListData.get(position);

        holder.mNum.setText(readBanner.getNumber_info());

        // Rounds the thumbnail with a 15-pixel corner radius. ic_default_news shows while the
        // image loads and stays if the load fails.
        Glide.with(holder.mImg.getContext())
                .load(readBanner.getThumb())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news).into(holder.mImg);

        // Hides mYueDu for ids 10002, 10003 and 10004 and shows it for any other id. The explicit
        // VISIBLE branch matters because a recycled holder may still be GONE from an earlier bind.
        if ("10002".equals(mId)) {
            holder.mYueDu.setVisibility(View.GONE);
        } else if ("10003".equals(mId)) {
            holder.mYueDu.setVisibility(View.GONE);
        } else if ("10004".equals(mId)) {
            holder.mYueDu.setVisibility(View.GONE);
        } else {
            holder.mYueDu.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind, and each captures this bind's position, so a
        // recycled holder reports the row it now shows.
        holder.mRootLyaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.itemClick(position);
                }
            }
        });

        // Calls the listener's yueduitemClick with the position. This does nothing while mYueDu is
        // GONE, because a hidden view gets no taps.
        holder.mYueDu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.yueduitemClick(position);
                }
            }
        });

        // mDingYue always stays visible and forwards its tap to dingyueitemClick.
        holder.mDingYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.dingyueitemClick(position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Looks each child view up once when the holder is created, so binding avoids repeated
     * findViewById calls.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLyaout;
        private ImageView mImg;
        private TextView mNum;
        private TextView mYueDu;
        private TextView mDingYue;

        public MyHolder(View itemView) {
            super(itemView);
            mRootLyaout = itemView.findViewById(R.id.v_root_layout);
            mImg = itemView.findViewById(R.id.iv_img);
            mNum = itemView.findViewById(R.id.tv_num);
            mYueDu = itemView.findViewById(R.id.tv_yuedu);
            mDingYue = itemView.findViewById(R.id.tv_dingyue);
        }
    }

    /**
     * Stores the list by reference and the id, then refreshes all rows. Both are set before the
     * refresh so the rebound rows see the new id.
     */
    public void setListData(List<ReadBanner> listData, String id) {
        this.mListData = listData;
        this.mId = id;
        notifyDataSetChanged();
    }


    /**
     * Each callback receives the position within this adapter's list.
     */
    public interface OnItemClickLinster {

        void itemClick(int position);

        void yueduitemClick(int position);

        void dingyueitemClick(int position);

    }


    public void setOnItemClickLinster(OnItemClickLinster itemLinster) {
        this.mItemClickLinster = itemLinster;
    }

}
