/*
 * Opens the article detail screen for id, passing no image; type is not used.
 */
package com.mitano.businessspeed.receiver;

import android.content.Context;

import com.mitano.businessspeed.module.activity.ArticleDetailActivity;

public class JumpUtils {
    public static void toJump(Context context, String type, String id) {
        ArticleDetailActivity.start(context,id,null);
    }
}
