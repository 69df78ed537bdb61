package com.mitano.businessspeed.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.App;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.server.StandInServer;

/** Test helper: a user logged in through the app's own requests, and a view found by its text. */
public final class Accounts {
    private Accounts() {
    }

    /** Logs in by SMS code through NetDataRepo, saves the user and renews the headers, as LoginActivity does. */
    public static User logIn(StandInServer server, String mobile) {
        NetDataRepo.newInstance().getSmsCodeObservable(mobile).toBlocking().first();
        User user = NetDataRepo.newInstance().getLoginObservable(mobile, server.lastCode(mobile))
                .toBlocking().first().body().data;
        UserManager.get().setCurrentUser(user);
        App.getInstance().initOkGo();
        return user;
    }

    /** The first shown view under root whose TextView text equals text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing text, or its nearest ancestor that listens for clicks. */
    public static void tap(View root, String text) {
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
