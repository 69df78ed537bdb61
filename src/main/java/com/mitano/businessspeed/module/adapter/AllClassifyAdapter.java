/*
 * Binds a list of column entries to RecyclerView rows. Each row shows the entry's name and, unless
 * the entry's type is "static", an icon whose drawable depends on the mode passed to the
 * constructor. setListData stores the given list reference and redraws every row. Row taps go to
 * an optional listener as the row position.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.ColumnListData;

import java.util.List;

public class AllClassifyAdapter extends RecyclerView.Adapter{
    /**
     * Mode values for the constructor: TYPE_SELECT picks ic_fenlei_jian, and any other value,
     * TYPE_UN_SELECT included, picks ic_fenlei_jia.
     */
    public static final int TYPE_SELECT = 1;
    public static final int TYPE_UN_SELECT = 2;
    /**
     * Null until setListData runs; getItemCount then returns 0, so onBindViewHolder is never
     * reached with a null list.
     */
    private List<ColumnListData.ColumnData> mListData;
    private int mType;

    public AllClassifyAdapter(int type) {
        mType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_classify, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        ColumnListData.ColumnData itemData = mListData.get(position);
        holder.mName.setText(itemData.getName());
        // Because the constant is the receiver of equals, a null type counts as not "static" and
        // gets the icon. Visibility is set in both branches so a recycled holder never keeps the
        // previous row's state.
        if(!"static".equals(itemData.getType())) {
            holder.mSelectImg.setVisibility(View.VISIBLE);
            if(mType == TYPE_SELECT) {
                holder.mSelectImg.setImageResource(R.drawable.ic_fenlei_jian);
            } else {
                holder.mSelectImg.setImageResource(R.drawable.ic_fenlei_jia);
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so names stay at
            // the same offset whether or not a row has an icon.
            holder.mSelectImg.setVisibility(View.INVISIBLE);
        }
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until a listener is set; the position passed is the one captured
                // when this row was bound.
                if (mItemClickLinster != null) {
                    mItemClickLinster.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    public void setListData(List<ColumnListData.ColumnData> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    public void setOnItemClickLinster(OnItemClickLinster itemClickLinster) {
        mItemClickLinster = itemClickLinster;
    }

    /**
     * Public, so callers may also assign it directly instead of using the setter.
     */
    public OnItemClickLinster mItemClickLinster;

    public interface OnItemClickLinster {
        void itemClick(int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private ImageView mSelectImg;
        private TextView mName;

        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            mSelectImg = itemView.findViewById(R.id.iv_select);
            mName = itemView.findViewById(R.id.tv_name);
        }
    }
}
