/*
 * Produces rounded-corner bitmaps for Glide. transform crops the input to the requested size,
 * paints it through a shader into a pooled bitmap as a rounded rectangle, and repaints the
 * excepted corners as squares. equals, hashCode and updateDiskCacheKey all derive from the radius
 * and corner mask, so instances with equal values share cached results.
 */
package com.mitano.businessspeed.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops to the target size and rounds the corners by a radius in dp,
 * except the corners given to setExceptCorner, which stay square.
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.mitano.businessspeed.widget.CornerTransform";

    private float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        // Stored in pixels: 8 dp on a density-3 screen gives a radius of 24 px.
        this.radius = radius * context.getResources().getDisplayMetrics().density;
    }

    /**
     * true keeps that corner square.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // These flags change the cache identity, so set them before handing the transformation to
        // Glide.
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth(), height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The cut-away corners must stay transparent, which needs an alpha channel in the result.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the cropped bitmap 1:1 onto the canvas, so any shape drawn with this
        // paint shows the image at that spot.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square corners: paint the corner boxes over the rounding.
        if (exceptLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // Each box is radius by radius at its corner. At width 200 and radius 24, the top-right
        // box spans x 176 to 200 and y 0 to 24.
        if (exceptRightTop) canvas.drawRect(width - radius, 0, width, radius, paint);
        if (exceptLeftBottom) canvas.drawRect(0, height - radius, radius, height, paint);
        if (exceptRightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint);
        canvas.setBitmap(null);
        return result;
    }

    private int corners() {
        // Packs the four flags into bits 1, 2, 4 and 8; square top-left and bottom-right corners
        // give 1 | 8 = 9.
        return (exceptLeftTop ? 1 : 0) | (exceptRightTop ? 2 : 0) | (exceptLeftBottom ? 4 : 0) | (exceptRightBottom ? 8 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes: the four-byte float radius followed by the four-byte corner mask.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(corners()).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius
                && ((CornerTransform) o).corners() == corners();
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * (Float.floatToIntBits(radius) * 16 + corners());
    }
}
