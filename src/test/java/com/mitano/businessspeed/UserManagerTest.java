/*
 * Checks UserManager's current-user state through Robolectric. One test checks that a user written
 * with setCurrentUser can be read back after Global.user is emptied. The other checks that both a
 * null user and clearUser leave getCurrentUser returning null.
 */
package com.mitano.businessspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mitano.businessspeed.common.Global;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void savedUserIsReadBackFromPreferences() {
        User user = new User();
        user.setUser_session_id("s-1");
        user.setNickname("张三");
        UserManager.get().setCurrentUser(user);
        // Emptying Global.user between the write and the read keeps the asserted values from
        // resting on whatever that field held.
        Global.user = null;

        User read = UserManager.get().getCurrentUser();
        assertEquals("s-1", read.getUser_session_id());
        assertEquals("张三", read.getNickname());
    }

    @Test
    public void userWithoutSessionOrClearedUserIsLoggedOut() {
        // Both setting null and clearing after a session id was set must read back as logged out.
        UserManager.get().setCurrentUser(null);
        Global.user = null;
        assertNull(UserManager.get().getCurrentUser());

        User user = new User();
        user.setUser_session_id("s-2");
        UserManager.get().setCurrentUser(user);
        UserManager.get().clearUser();
        assertNull(UserManager.get().getCurrentUser());
    }
}
