/*
 * Loads two uploaded avatars of different shapes through ImageLoaderUtils.getBitMBitmap on a
 * worker thread, since the call blocks until the picture arrives. Comparing each bitmap's size
 * with its source shows that each call returned its own URL's image.
 */
package com.mitano.businessspeed.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.account.ProfileTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bitmap loader of ImageLoaderUtils, called off the main thread as it waits for the picture. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderUtilsTest {

    @Test
    public void eachCallGivesTheBitmapOfItsOwnUrl() {
        // 60x30 and 30x60 differ only in orientation, so swapped or reused results would be caught
        // by the sizes.
        String wide = ProfileTest.uploadedAvatar(60, 30);
        String tall = ProfileTest.uploadedAvatar(30, 60);
        Context app = RuntimeEnvironment.getApplication();
        Bitmap[] got = new Bitmap[2];
        // The main thread must stay free while the loader waits, so both calls run on a separate
        // thread.
        Thread worker = new Thread(() -> {
            got[0] = ImageLoaderUtils.getBitMBitmap(app, wide);
            got[1] = ImageLoaderUtils.getBitMBitmap(app, tall);
        });
        worker.start();
        // Once isAlive reports false, the thread's writes to got are visible here under the Java
        // memory model.
        TestServer.waitFor(() -> !worker.isAlive());
        assertEquals("60x30", got[0].getWidth() + "x" + got[0].getHeight());
        assertEquals("30x60", got[1].getWidth() + "x" + got[1].getHeight());
    }
}
