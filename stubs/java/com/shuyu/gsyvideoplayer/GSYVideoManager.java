// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer.GSYVideoManager): pauses, resumes
// and releases the stand-in players that exist. No video is decoded.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class GSYVideoManager {
    private static final Set<StandardGSYVideoPlayer> PLAYERS =
            Collections.newSetFromMap(new WeakHashMap<StandardGSYVideoPlayer, Boolean>());

    /** Called by each player when it is created. */
    public static void add(StandardGSYVideoPlayer player) {
        PLAYERS.add(player);
    }

    public static void onPause() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.release();
        }
    }
}
