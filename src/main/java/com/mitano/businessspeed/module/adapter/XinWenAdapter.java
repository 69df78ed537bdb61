/*
 * Shows a mixed feed of NewsData, choosing one of three row layouts per item from the item's type
 * string. getItemViewType maps the type to ITEMONE, ITEMTWO or ITEMTHREE, onCreateViewHolder
 * inflates the matching layout into OneItemHolder, TwoItemHolder or ThreeItemHolder, and
 * onBindViewHolder picks its branch by holder class and fills only the views that holder has. The
 * showTag flag controls one part of video rows, and every row kind reports taps by position
 * through the callback from setOnItemClickLinster. The list must be set with setListData before
 * rows are drawn.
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

public class XinWenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Comes from the constructor and is the only context onCreateViewHolder uses to get its
     * LayoutInflater.
     */
    private Context context;
    /**
     * These three values are both what getItemViewType returns and the cases onCreateViewHolder
     * switches on, so they must stay distinct and in step.
     */
    public static final int ITEMONE = 1;//短视频
    public static final int ITEMTWO = 2;//图文
    public static final int ITEMTHREE = 3;//图片
    /**
     * Defaults to true; it only changes the bottom layout of ITEMONE rows.
     */
    private boolean showTag = true;

    /**
     * Does not notify the adapter, so rows already on screen keep their old state until they are
     * bound again; set it before setListData for it to apply to every row.
     */
    public void showTag(boolean showTag) {
        this.showTag = showTag;
    }

    private List<NewsData> mListData;

    public XinWenAdapter.OnItemClickLinster mItemClickLinster;

    public XinWenAdapter(Context context){
        this.context=context;
    }

    /**
     * Keeps the list by reference and rebinds all rows, which also calls getItemViewType again for
     * each position.
     */
    public void setListData(List<NewsData> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        RecyclerView.ViewHolder holder = null;
        // For example, an item whose type is "image" gets ITEMTHREE here, inflates
        // item_xinwen_three and is filled through ThreeItemHolder.
        switch (viewType) {
            case ITEMONE:
                inflate = LayoutInflater.from(context).inflate(R.layout.item_xinwen_one, parent, false);
                holder = new OneItemHolder(inflate);
                break;
            case ITEMTHREE:
                inflate = LayoutInflater.from(context).inflate(R.layout.item_xinwen_three, parent, false);
                holder = new XinWenAdapter.ThreeItemHolder(inflate);
                break;

            case ITEMTWO:
            // ITEMTWO shares its branch with default, so any unknown view type still gets a
            // TwoItemHolder and the returned holder is never null.
            default:
                inflate = LayoutInflater.from(context).inflate(R.layout.item_xinwen_two, parent, false);
                holder = new XinWenAdapter.TwoItemHolder(inflate);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NewsData newsData=mListData.get(position);
        // The branch is chosen by holder class, which matches the layout picked from the same view
        // type in onCreateViewHolder.
        if (holder instanceof OneItemHolder) {
            OneItemHolder oneHolder = (OneItemHolder) holder;
            oneHolder.mTitle.setText(newsData.getTitle());
            oneHolder.mPinDao.setText(newsData.getCopyfrom());
            oneHolder.mZuoZhe.setText(newsData.getAuthor());
            oneHolder.mTime.setText(MyTimeUtils.getShowTime(newsData.getFbtime()));
            
            // Both states are set on every bind because holders are recycled; setting only one
            // would leave a reused row in its previous state.
            if(showTag){
                oneHolder.mBottomLayout.setVisibility(View.VISIBLE);
            }else{
                oneHolder.mBottomLayout.setVisibility(View.GONE);
            }
            
            Glide.with(oneHolder.mImg.getContext()).load(newsData.getThumb()).placeholder(R.drawable.ic_default_news).error(R.drawable.ic_default_news).into(oneHolder.mImg);
            oneHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemClickLinster!=null){
                        mItemClickLinster.itemClick(position);
                    }
                }
            });
        } else if (holder instanceof TwoItemHolder) {
            TwoItemHolder twoHolder = (TwoItemHolder) holder;
            twoHolder.mTitle.setText(newsData.getTitle());
            twoHolder.mPinDao.setText(newsData.getCopyfrom());
            // An empty or null author hides the view instead of showing blank text, and a
            // non-empty one makes it visible again on recycled rows.
            if(!TextUtils.isEmpty(newsData.getAuthor())){
                twoHolder.mZuoZhe.setText(newsData.getAuthor());
                twoHolder.mZuoZhe.setVisibility(View.VISIBLE);
            }else{
                twoHolder.mZuoZhe.setVisibility(View.GONE);
            }
            // The tag view follows the same rule with getColumn_name(): shown only when that value
            // is non-empty.
            if(!TextUtils.isEmpty(newsData.getColumn_name())){
                twoHolder.mTag.setText(newsData.getColumn_name());
                twoHolder.mTag.setVisibility(View.VISIBLE);
            }else{
                twoHolder.mTag.setVisibility(View.GONE);
            }
            twoHolder.mTime.setText(MyTimeUtils.getShowTime(newsData.getFbtime()));
            
            Glide.with(twoHolder.mImg.getContext()).load(newsData.getThumb()).placeholder(R.drawable.ic_default_news).error(R.drawable.ic_default_news).into(twoHolder.mImg);
            twoHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemClickLinster!=null){
                        mItemClickLinster.itemClick(position);
                    }
                }
            });
        } else if (holder instanceof ThreeItemHolder) {
            ThreeItemHolder threeHolder = (ThreeItemHolder) holder;
            threeHolder.mTitle.setText(newsData.getTitle());
            threeHolder.mTime.setText(MyTimeUtils.getShowTime(newsData.getFbtime()));
            
            Glide.with(threeHolder.mImg.getContext()).load(newsData.getThumb()).placeholder(R.drawable.ic_default_news).error(R.drawable.ic_default_news).into(threeHolder.mImg);
            threeHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemClickLinster!=null){
                        mItemClickLinster.itemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mListData==null?0:mListData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getType() must not be null, since a switch on a null String throws NullPointerException.
        // "video" maps to ITEMONE, "image" to ITEMTHREE, and every other value, including an empty
        // string, to ITEMTWO.
        switch (mListData.get(position).getType()) {
            case "video":
                return ITEMONE;
            case "image":
                return ITEMTHREE;
            default:
                return ITEMTWO;
        }
    }
        /**
         * Views for video rows, including the bottom layout that showTag shows or hides.
         */
        class OneItemHolder extends RecyclerView.ViewHolder {
        private View mRootView;
        private TextView mTitle;
        private TextView mPinDao;
        private TextView mZuoZhe;
        private ImageView mImg;
        private TextView mTime;
        
        private View mBottomLayout;

        public OneItemHolder(View itemView) {
            super(itemView);
            mRootView=itemView.findViewById(R.id.v_root_layout);

            mBottomLayout=itemView.findViewById(R.id.v_bottom_layout);
            
            mTitle=itemView.findViewById(R.id.tv_title);
            mPinDao=itemView.findViewById(R.id.tv_pindao);
            mZuoZhe=itemView.findViewById(R.id.tv_zuozhe);
            mTime=itemView.findViewById(R.id.tv_time);
            mImg=itemView.findViewById(R.id.iv_img);
        }
    }
    /**
     * Views for image rows: only title, time, image and the clickable root.
     */
    class ThreeItemHolder extends RecyclerView.ViewHolder {
        private View mRootView;
        private TextView mTitle;
        private TextView mTime;
        private ImageView mImg;

        public ThreeItemHolder(View itemView) {
            super(itemView);
            mRootView=itemView.findViewById(R.id.v_root_layout);
            mTitle=itemView.findViewById(R.id.tv_title);
            mTime=itemView.findViewById(R.id.tv_time);
            mImg=itemView.findViewById(R.id.iv_img);
        }
    }
    /**
     * Views for the default rows; it alone has the tag view filled from getColumn_name().
     */
    class TwoItemHolder extends RecyclerView.ViewHolder {
        private View mRootView;
        private TextView mTitle;
        private TextView mPinDao;
        private TextView mZuoZhe;
        private TextView mTag;
        private ImageView mImg;
        private TextView mTime;
        public TwoItemHolder(View itemView) {
            super(itemView);
            mRootView=itemView.findViewById(R.id.v_root_layout);
            mTitle=itemView.findViewById(R.id.tv_title);
            mPinDao=itemView.findViewById(R.id.tv_pindao);
            mTag=itemView.findViewById(R.id.tv_tag);
            mZuoZhe=itemView.findViewById(R.id.tv_zuozhe);
            mTime=itemView.findViewById(R.id.tv_time);
            mImg=itemView.findViewById(R.id.iv_img);
        }
    }

    /**
     * Receives the position of the tapped row, whichever of the three kinds it is.
     */
    public interface OnItemClickLinster{
        void itemClick(int position);
    }
    public void setOnItemClickLinster(OnItemClickLinster itemLinster){
        mItemClickLinster = itemLinster;
    }
}
