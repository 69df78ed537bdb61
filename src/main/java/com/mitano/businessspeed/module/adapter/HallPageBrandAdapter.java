/*
 * Binds a list of hall rows, each showing a name, an "other" tap target and a nested list whose
 * orientation and child adapter are chosen from the row's style. Each row's article list is handed
 * to the chosen child adapter. That adapter's index-only taps are forwarded here, with the row
 * position added, to the single listener registered on this adapter. Callers load rows through
 * setListData, which stores the list and rebinds everything; before that getItemCount reports
 * zero. Every callback checks the listener for null at tap time, so it never has to be set.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.HallPinPaiBean;

import java.util.List;

public class HallPageBrandAdapter extends RecyclerView.Adapter{
    /**
     * Kept by reference from setListData; null means no rows, which getItemCount turns into zero.
     */
    private List<HallPinPaiBean.HallData> mListData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as HallPageTentaclesAdapter, so item_hallpagetentacles must
        // contain tv_title, tv_other and recycler_view for MyHolder to find.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hallpagetentacles, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns MyHolder.
        MyHolder myHolder = (MyHolder) holder;
        // position lies within 0 to size minus 1, and mListData is non-null here because a null
        // list reports zero rows.
        final HallPinPaiBean.HallData data = mListData.get(position);
        myHolder.mTitle.setText(data.getName());
        // Each bind installs a new listener, so a recycled holder reports the position it was last
        // bound to, not an earlier one.
        myHolder.mOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickLinster != null){
                    mItemClickLinster.otherClick(position);
                }
            }
        });


        // A null style throws NullPointerException from the string switch; values are matched
        // exactly, so anything other than "0" or "2", including an empty string, gets the vertical
        // default.
        switch (data.getStyle()){//列表样式由数据中的style决定，0、2为固定样式，其余共用一种样式
            case "0":
                myHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(myHolder.mRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));
                // A new layout manager and child adapter are built on every bind, so a recycled
                // holder never keeps the previous row's articles.
                final JingYingBaoAdapter jingYingBaoAdapter = new JingYingBaoAdapter();
                jingYingBaoAdapter.setListData(data.getArticle_list());
                myHolder.mRecyclerView.setAdapter(jingYingBaoAdapter);
                // For example, tapping the third card in row 1 makes the child report 2, which
                // arrives here as itemClick(1, 2).
                jingYingBaoAdapter.setOnItemClickLinster(new JingYingBaoAdapter.OnItemClickLinster() {
                    @Override
                    public void itemClick(int i) {
                        // The null check runs at tap time, so a listener set after binding still
                        // receives taps.
                        if(mItemClickLinster != null){
                            mItemClickLinster.itemClick(position,i);
                        }
                    }
                });
                break;
            case "2":
                myHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(myHolder.mRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));
                final JiaZuQiYeAdapter jiaZuQiYeAdapter = new JiaZuQiYeAdapter();
                jiaZuQiYeAdapter.setListData(data.getArticle_list());
                myHolder.mRecyclerView.setAdapter(jiaZuQiYeAdapter);
                jiaZuQiYeAdapter.setOnItemClickLinster(new JiaZuQiYeAdapter.OnItemClickLinster() {
                    @Override
                    public void itemClick(int i) {
                        if(mItemClickLinster != null){
                            mItemClickLinster.itemClick(position,i);
                        }
                    }
                });
                break;
            default:
                // Every style other than "0" and "2" ends up here as a vertical list.
                myHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(myHolder.mRecyclerView.getContext(), RecyclerView.VERTICAL, false));
                final ShangXueYuanAdapter shangXueYuanAdapter = new ShangXueYuanAdapter();
                shangXueYuanAdapter.setListData(data.getArticle_list());
                myHolder.mRecyclerView.setAdapter(shangXueYuanAdapter);
                shangXueYuanAdapter.setOnItemClickLinster(new ShangXueYuanAdapter.OnItemClickLinster() {
                    @Override
                    public void itemClick(int i) {
                        if(mItemClickLinster != null){
                            mItemClickLinster.itemClick(position,i);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached before setListData.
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
     * Full refresh: every visible row is rebound, which also rebuilds each nested list's adapter.
     */
    public void setListData(List<HallPinPaiBean.HallData> listData){
        this.mListData = listData;
        notifyDataSetChanged();
    }

    /**
     * Public, so it can be assigned directly as well as through setOnItemClickLinster; null turns
     * off both callbacks.
     */
    public OnItemClickLinster mItemClickLinster;
    public interface OnItemClickLinster{
        /**
         * position is the row in this adapter; childPosition is the item index inside that row's
         * nested list.
         */
        void itemClick(int position,int childPosition);
        /**
         * Fired only from the tv_other view, carrying the row position alone.
         */
        void otherClick(int position);
    }

    public void setOnItemClickLinster(OnItemClickLinster itemLinster){
        this.mItemClickLinster = itemLinster;
    }
}
