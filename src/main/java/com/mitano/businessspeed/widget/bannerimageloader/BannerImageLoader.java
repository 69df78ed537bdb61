/*
 * Adapts the banner library's ImageLoader by passing each context, path and ImageView unchanged to
 * ImageLoaderUtils.loadImageCommon.
 */
package com.mitano.businessspeed.widget.bannerimageloader;

import android.content.Context;
import android.widget.ImageView;

import com.mitano.businessspeed.utils.ImageLoaderUtils;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoaderUtils.loadImageCommon(context,path,imageView);
    }
}
