package com.mitano.businessspeed.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.mitano.businessspeed.component.toast.Toasts;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a picture into the gallery: a JPEG file in the public Pictures folder, then a media scan
 * so the gallery lists it. The storage permission must be granted first.
 */
public class SavePhoto {
    private Context mContext;

    public SavePhoto(Context context) {
        mContext = context;
    }

    /**
     * A file of the same name is overwritten. The result is toasted.
     */
    public void saveBitmap(Bitmap bitmap, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toasts.showShort("图片保存失败");
            return;
        }
        MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        Toasts.showShort("图片已保存到相册");
    }
}
