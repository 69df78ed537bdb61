/*
 * Holds the in-memory current user that UserManager reads and writes.
 */
package com.mitano.businessspeed.common;

import com.mitano.businessspeed.component.account.User;

public class Global {

    public static User user; //当前用户
}
