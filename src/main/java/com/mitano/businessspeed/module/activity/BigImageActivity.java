/*
 * Shows one or more images in a swipeable pager with a "current/total" counter, opening on the
 * image the caller chose. onCreate reads the url array and the selected url from the intent. If no
 * array is given, it falls back to a one-item array holding just the selected url, then sets up
 * the pager and counter. ImagePagerAdapter builds a fresh ImageView for each page from mImageUrls
 * and removes it when the pager destroys the page.
 */
package com.mitano.businessspeed.module.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseActivity;

import java.util.Arrays;

/**
 * 文章内图片大图浏览：左右滑动翻页，显示“当前/总数”。控件由 BigImageActivity_ViewBinding 绑定。
 */
public class BigImageActivity extends BaseActivity {

    /**
     * Intent extra holding a String array of all image urls.
     */
    public static final String KEY_IMAGE_URLS = "key_image_urls";
    /**
     * Intent extra holding the url of the tapped image, used to pick the start page.
     */
    public static final String KEY_IMAGE_SELECT = "key_image_select";

    ImageView mBack;
    TextView mPageNum;
    ViewPager mViewPage;
    /**
     * Shared by the adapter and the counter, and set once in onCreate before the adapter is
     * attached.
     */
    private String[] mImageUrls;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String select = getIntent().getStringExtra(KEY_IMAGE_SELECT);
        mImageUrls = getIntent().getStringArrayExtra(KEY_IMAGE_URLS);
        // 没有图片列表时只看点击的这一张
        if (mImageUrls == null) {
            mImageUrls = new String[]{select};
        }
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewPage.setAdapter(new ImagePagerAdapter());
        mViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPageNum.setText((position + 1) + "/" + mImageUrls.length);
            }
        });
        // indexOf returns -1 when the selected url is not in the array, so max falls back to page
        // 0. For example, urls [a, b, c] with select b start at index 1 and show "2/3".
        int position = Math.max(0, Arrays.asList(mImageUrls).indexOf(select));
        mViewPage.setCurrentItem(position);
        // Set here because setCurrentItem does not fire onPageSelected for the item that is
        // already current, such as position 0.
        mPageNum.setText((position + 1) + "/" + mImageUrls.length);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the ImageView itself, so a view belongs to a page exactly when
            // they are the same object.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Glide fills the view asynchronously, showing the default news image while loading
            // and on error.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(imageView.getContext()).load(mImageUrls[position])
                    .placeholder(R.drawable.ic_default_news)
                    .error(R.drawable.ic_default_news)
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the ImageView added in instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }
    }

    @Override
    public void finish() {
        // Closes through the base class's finishWithoutTransition, which the back button also
        // reaches.
        finishWithoutTransition();
    }
}
