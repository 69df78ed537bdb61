/*
 * Shows a list of HallItemData as rows from item_yinpinke, each with a title, an issue number, a
 * status tag and a thumbnail. setListData supplies the items and setOnItemClickLinster the
 * callback. onBindViewHolder formats the number into a label, chooses the tag's text, background
 * and colour from getIs_done(), loads the thumbnail with Glide, and sends the row's position to
 * the callback when the row root is tapped.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.HallItemData;

import java.util.List;

public class YinPinKeAdapter extends RecyclerView.Adapter  {
    private List<HallItemData> mListData;
    public OnItemClickLinster mItemClickLinster;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yinpinke, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        HallItemData hallItemData=mListData.get(position);
        holder.mTitle.setText("      "+hallItemData.getTitle());
        // The number is placed between fixed characters, so getNumber_info() of "12" gives "第12期";
        // a null value would show as the text "null".
        holder.mNum.setText("第"+hallItemData.getNumber_info()+"期");
        // Only the exact string "n" selects the first style; null, "N", "y" or anything else
        // selects the second. Putting the constant first means a null getIs_done() causes no
        // exception.
        if("n".equals(hallItemData.getIs_done())){
           holder.mTag.setText("未完结");
            // Text, background and text colour are all set in both branches, so a recycled row
            // never mixes the style of the previous item with the new text.
            holder.mTag.setBackgroundResource(R.drawable.shape_b_white_s_0e951c_r_3dp);
            holder.mTag.setTextColor(ContextCompat.getColor(holder.mTag.getContext(),R.color.color_0e951c));
        }else{
            holder.mTag.setText("完结");
            holder.mTag.setBackgroundResource(R.drawable.shape_b_white_s_ff3e47_r_3dp);
            holder.mTag.setTextColor(ContextCompat.getColor(holder.mTag.getContext(),R.color.color_FF3E47));
        }

        // ic_default_news covers both the loading time and a failed load.
        Glide.with(holder.mImg.getContext()).load(hallItemData.getThumb()).placeholder(R.drawable.ic_default_news).error(R.drawable.ic_default_news).into(holder.mImg);
        // The listener is replaced on every bind and reports the position fixed at bind time;
        // without a callback set, taps are ignored.
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickLinster!=null){
                    mItemClickLinster.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing binds before setListData.
        return mListData==null?0:mListData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private TextView mTitle;
        private TextView mNum;
        private TextView mTag;
        private ImageView mImg;
        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout=itemView.findViewById(R.id.v_root_layout);
            mImg=itemView.findViewById(R.id.iv_img);
            mTitle=itemView.findViewById(R.id.tv_title);
            mNum=itemView.findViewById(R.id.tv_num);
            mTag=itemView.findViewById(R.id.tv_tag);
        }
    }
    /**
     * Keeps the list as given and rebinds every row; later changes to that list need another
     * notify call to appear.
     */
    public void setListData(List<HallItemData> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    public void setOnItemClickLinster(OnItemClickLinster itemLinster){
        mItemClickLinster = itemLinster;
    }
    public interface OnItemClickLinster{
        void itemClick(int position);
    }
}
