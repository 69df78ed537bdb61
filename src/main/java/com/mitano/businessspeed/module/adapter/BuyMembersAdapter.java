/*
 * Lists membership price options, each row showing a name, a price and a background that marks the
 * selected option. Selection state lives in each item's isSelect flag, not in the adapter. A row
 * tap only reports the position, so a caller that changes selection must update the items and then
 * call setListData to redraw.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.MembersPriceData;

import java.util.List;

public class BuyMembersAdapter extends RecyclerView.Adapter{
    /**
     * Null until setListData runs; getItemCount returns 0 then.
     */
    private List<MembersPriceData.ItemData> mListData;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_members_price, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        MembersPriceData.ItemData itemData = mListData.get(position);
        holder.mTime.setText(itemData.getName());
        // stripTrailingZeros then toPlainString turns 30.00 into "30" and 29.90 into "29.9".
        // Without toPlainString, 100.00 would strip to 1E+2 and print in exponent form; with it,
        // the result is "100".
        holder.mPrice.setText(itemData.getPrice().stripTrailingZeros().toPlainString());
        // Both backgrounds are set explicitly so a recycled row never keeps the other selection
        // state.
        if(itemData.isSelect()) {
            holder.mRootLayout.setBackgroundResource(R.drawable.shape_b_fff5cc_s_d5b534_r_6dp);
        } else {
            holder.mRootLayout.setBackgroundResource(R.drawable.shape_b_t_s_e8_r_6dp);
        }
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickLinster != null) {
                    // Taps are ignored until a listener is set.
                    mItemClickLinster.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    public void setListData(List<MembersPriceData.ItemData> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    public void setOnItemClickLinster(OnItemClickLinster itemClickLinster) {
        mItemClickLinster = itemClickLinster;
    }

    public OnItemClickLinster mItemClickLinster;

    public interface OnItemClickLinster {
        void itemClick(int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private TextView mTime;
        private TextView mPrice;

        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
            mPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
