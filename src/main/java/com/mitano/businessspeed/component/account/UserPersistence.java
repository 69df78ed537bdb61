/*
 * Reads and writes user data in one SharedPreferences file: the profile JSON, the version code
 * saved at first install, and the privacy-agreement flag. Every call reopens the file through
 * App.getInstance(), so it needs App.onCreate to have run. Writes use apply(), which returns
 * before the data reaches disk.
 */
package com.mitano.businessspeed.component.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.mitano.businessspeed.App;

public class UserPersistence {
    private static final String PREF_NAME = "sp_persistence_user";

    public static SharedPreferences getPrefs() {
        int flag = Context.MODE_APPEND;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // MODE_MULTI_PROCESS is added only on API 11 and up, where the flag exists.
            flag = flag | Context.MODE_MULTI_PROCESS;
        }
        return App.getInstance().getSharedPreferences(PREF_NAME, flag);
    }

    private static final String PROFILE = "profile_json";

    public static void saveProfile(String profile) {
        getPrefs().edit().putString(PROFILE, profile).apply();
    }

    public static String getProfile() {
        // Returns an empty string when nothing is saved; UserManager treats that as no user.
        return getPrefs().getString(PROFILE, "");
    }

    private static final String APP_FIRST_INSTALL_VERSION_CODE = "app_first_install_version_code";

    public static void saveFirstInstall(int version_code) {
        getPrefs().edit().putInt(APP_FIRST_INSTALL_VERSION_CODE, version_code).apply();
    }

    public static int getFirstInstall() {
        // -1 means no install version code has been saved yet.
        return getPrefs().getInt(APP_FIRST_INSTALL_VERSION_CODE, -1);
    }

    private static final String APP_FIRST_INSTALL_PRIVAC_AGREEMENT = "app_first_install_privac_agreement";

    public static void savePrivacyAgreement(boolean isAgree) {
        getPrefs().edit().putBoolean(APP_FIRST_INSTALL_PRIVAC_AGREEMENT, isAgree).apply();
    }

    public static boolean getPrivacyAgreement() {
        // false until an agreement choice has been saved.
        return getPrefs().getBoolean(APP_FIRST_INSTALL_PRIVAC_AGREEMENT, false);
    }

}
