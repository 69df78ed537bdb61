package com.mitano.businessspeed.component.account;

import android.text.TextUtils;

import com.mitano.businessspeed.common.Global;
import com.google.gson.Gson;

/**
 * 用户信息管理类
 */
public class UserManager {

    private static UserManager mInstance;

    /**
     * Lazily created singleton.
     */
    public static UserManager get() {
        if (mInstance == null) {
            synchronized (UserManager.class) {
                if (mInstance == null) {
                    mInstance = new UserManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 将用户信息缓存到磁盘并更新内存中用户信息
     * 其中，currentUser 用户信息保存为 json 格式字符串
     *
     * @param user 用户 bean
     */
    public void setCurrentUser(User user) {
        Global.user = user;
        // A null user is stored as "{}". Reading it back gives a user with no session id, which
        // getCurrentUser treats as logged out.
        UserPersistence.saveProfile(user == null ? "{}" : new Gson().toJson(user));
    }

    /**
     * @return 获取当前用户信息
     */
    public User getCurrentUser() {
        // Skip this step if cached current user is valid
        if (Global.user == null || TextUtils.isEmpty(Global.user.getUser_session_id())) {
            // Otherwise We need read user info from Prefs. And store it to cache Mem.
            String json = UserPersistence.getProfile();
            if (!TextUtils.isEmpty(json)) {
                User user = new Gson().fromJson(json, User.class);
                Global.user = user != null && !TextUtils.isEmpty(user.getUser_session_id()) ? user : null;
            }
        }
        return Global.user;
    }

    public void init() {
        getCurrentUser();
    }

    public void clearUser() {
        Global.user = null;
        // An empty string makes getCurrentUser skip parsing entirely.
        UserPersistence.saveProfile("");
    }

}
