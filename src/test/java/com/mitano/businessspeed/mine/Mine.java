package com.mitano.businessspeed.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.main.home.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Test helpers for the mine tab: open 我的 from the main screen, follow its entries, read lists. */
final class Mine {
    private Mine() {
    }

    /** Starts the main screen and taps the bottom bar's 我的 tab. */
    static ActivityController<MainActivity> tapMineTab() {
        TestServer.get();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.tab(controller.get(), MainActivity.INDEX_MY);
        return controller;
    }

    /** 我的 of a logged-in user, once Mycenter/index has filled the nickname. */
    static MainActivity openMine() {
        return openMineController().get();
    }

    static ActivityController<MainActivity> openMineController() {
        ActivityController<MainActivity> controller = tapMineTab();
        MainActivity main = controller.get();
        TestServer.waitFor(() -> mine(main) != null && ((TextView) mine(main).findViewById(R.id.tv_nick_name)).length() > 0);
        return controller;
    }

    static View mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        return null;
    }

    /** Taps an entry of 我的 and returns the Intent it starts. */
    static Intent entry(MainActivity main, int id) {
        Ui.tap(mine(main).findViewById(id));
        return Ui.next();
    }

    /** Opens the screen that an entry of 我的 starts, with that entry's Intent. */
    static <T extends Activity> T openEntry(Class<T> type, int id) {
        return Ui.open(type, entry(openMine(), id));
    }

    /** The first RecyclerView under the view, once it shows at least n rows. */
    static RecyclerView list(View root, int n) {
        RecyclerView[] found = new RecyclerView[1];
        TestServer.waitFor(() -> {
            found[0] = first(root);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() >= n
                    && (n == 0 || found[0].findViewHolderForAdapterPosition(0) != null);
        });
        return found[0];
    }

    private static RecyclerView first(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = first(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The row at the position, scrolled into view if it is not laid out. */
    static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row where its adapter listens (v_root_layout). */
    static void tap(RecyclerView list, int position) {
        Ui.tap(row(list, position).findViewById(R.id.v_root_layout));
    }

    /** A finger drag on the view: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    static void pull(View view, float dy) {
        long t = System.currentTimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

}
