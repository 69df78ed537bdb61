/*
 * Wraps Glide loads into an ImageView, using the f3 colour as placeholder and error image and
 * caching everything on disk. It also offers a blocking bitmap fetch. loadImageCommon loads the
 * image uncropped. The circle method and both avatar methods centre-crop and then circle-crop,
 * with identical options. getBitMBitmap waits for a bitmap and falls back to the share logo
 * drawable.
 */
package com.mitano.businessspeed.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;

public class ImageLoaderUtils {
    /**
     * uri is an Object, so any source Glide's load accepts can be passed, such as a String URL,
     * Uri, File or resource id.
     */
    public static void loadImageCommon(Context context, Object uri, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.color_f3)
                .error(R.color.color_f3)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    public static void loadCircleImageCommon(Context context, Object uri, ImageView imageView) {
        // centerCrop fills the view's bounds first, and circleCrop then cuts a circle from that
        // result.
        RequestOptions options = new RequestOptions().centerCrop()
                .circleCrop()
                .placeholder(R.color.color_f3)
                .error(R.color.color_f3)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    public static void loadAvatarManCommon(Context context, Object uri, ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop()
                .circleCrop()
                .placeholder(R.color.color_f3)
                .error(R.color.color_f3)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    public static void loadAvatarWomanCommon(Context context, Object uri, ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop()
                .circleCrop()
                .placeholder(R.color.color_f3)
                .error(R.color.color_f3)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /**
     * Static and written by every call of getBitMBitmap, which returns the value it has just
     * stored.
     */
    private static Bitmap bitmap;

    /**
     * Waits for the image of urlpath, so it must run off the main thread. If the load throws, it
     * falls back to the bundled share logo.
     */
    public static Bitmap getBitMBitmap(Context context,String urlpath) {
        try {
            // submit().get() blocks the calling thread until Glide delivers the bitmap or throws,
            // for example on a failed load.
            bitmap = Glide.with(context).asBitmap().load(urlpath).submit().get();
            if(bitmap==null){
                bitmap= BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_logo);
            }
        } catch (Exception e) {
            bitmap= BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_logo);
            e.printStackTrace();
        }
        return bitmap;
    }
}
