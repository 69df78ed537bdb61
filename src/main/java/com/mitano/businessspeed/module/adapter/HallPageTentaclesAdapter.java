/*
 * Binds home-page hall rows, each with a name, an "other" tap target and a nested list whose
 * orientation and child adapter depend on the row's type. "video" and "voice" rows get vertical
 * lists with their own adapters. Every other type gets a horizontal HangYeBaoGaoAdapter. The row's
 * child_parlour list is passed to the child adapter, whose item taps are forwarded here with the
 * row position added. Rows appear only after setListData, and the single listener may be left
 * null.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.HallHomeDataBean;

import java.util.List;

//首页触角adapter
public class HallPageTentaclesAdapter extends RecyclerView.Adapter{
    /**
     * Stored by reference; null until setListData, and shown as zero rows.
     */
    private List<HallHomeDataBean.HallData> mListData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares item_hallpagetentacles with HallPageBrandAdapter; MyHolder expects tv_title,
        // tv_other and recycler_view in it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hallpagetentacles, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        final HallHomeDataBean.HallData data = mListData.get(position);
        myHolder.mTitle.setText(data.getName());
        // Compared exactly and case-sensitively below: "Video" takes the horizontal default, and a
        // null type throws NullPointerException at the switch.
        String type = data.getType();

        // Replaced on every bind, so a recycled holder reports the position of the row it now
        // shows.
        myHolder.mOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickLinster != null){
                    mItemClickLinster.otherClick(position);
                }
            }
        });

        switch (type){
            case "video":
                myHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(myHolder.mRecyclerView.getContext(), RecyclerView.VERTICAL, false));
                // Child adapters and layout managers are created fresh per bind, discarding
                // whatever the recycled holder showed before.
                final ShiPinKeAdapter shiPinKeAdapter = new ShiPinKeAdapter();
                shiPinKeAdapter.setListData(data.getChild_parlour());
                shiPinKeAdapter.setOnItemClickLinster(new ShiPinKeAdapter.OnItemClickLinster() {
                    @Override
                    public void itemClick(int i) {
                        if(mItemClickLinster != null){
                            // A tap on child item i of row position arrives as itemClick(position,
                            // i); for example, the first item of row 3 gives itemClick(3, 0).
                            mItemClickLinster.itemClick(position,i);
                        }
                    }
                });
                myHolder.mRecyclerView.setAdapter(shiPinKeAdapter);
                break;
            case "voice":
                myHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(myHolder.mRecyclerView.getContext(), RecyclerView.VERTICAL, false));
                final YinPinKeAdapter yinPinKeAdapter = new YinPinKeAdapter();
                yinPinKeAdapter.setListData(data.getChild_parlour());
                yinPinKeAdapter.setOnItemClickLinster(new YinPinKeAdapter.OnItemClickLinster() {
                    @Override
                    public void itemClick(int i) {
                        if(mItemClickLinster != null){
                            mItemClickLinster.itemClick(position,i);
                        }
                    }
                });
                myHolder.mRecyclerView.setAdapter(yinPinKeAdapter);
                break;
            default:
                // Any type other than the two above, including an empty string, scrolls
                // horizontally.
                myHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(myHolder.mRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));
                final HangYeBaoGaoAdapter hangYeBaoGaoAdapter = new HangYeBaoGaoAdapter();
                hangYeBaoGaoAdapter.setListData(data.getChild_parlour());
                // HangYeBaoGaoAdapter reads this listener only when an item is clicked, so
                // attaching it before setAdapter works the same as attaching it after.
                hangYeBaoGaoAdapter.setOnItemClickLinster(new HangYeBaoGaoAdapter.OnItemClickLinster() {
                    @Override
                    public void itemClick(int i) {
                        if(mItemClickLinster != null){
                            mItemClickLinster.itemClick(position,i);
                        }
                    }
                });
                myHolder.mRecyclerView.setAdapter(hangYeBaoGaoAdapter);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Zero rows while the list is null.
        return mListData == null? 0:mListData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private TextView mTitle;
        private TextView mOther;
        private RecyclerView mRecyclerView;
        public MyHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mOther = itemView.findViewById(R.id.tv_other);
            mRecyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    /**
     * Rebinds every row, which rebuilds every nested adapter as well.
     */
    public void setListData(List<HallHomeDataBean.HallData> listData){
        this.mListData = listData;
        notifyDataSetChanged();
    }

    /**
     * Public field; assigning null, directly or through the setter, silences both callbacks.
     */
    public OnItemClickLinster mItemClickLinster;
    public interface OnItemClickLinster{
        /**
         * position is the row here; childPosition is the index within that row's child_parlour
         * list.
         */
        void itemClick(int position,int childPosition);
        /**
         * Fired only by tv_other, with the row position alone.
         */
        void otherClick(int position);
    }

    public void setOnItemClickLinster(OnItemClickLinster itemLinster){
        this.mItemClickLinster = itemLinster;
    }
}
