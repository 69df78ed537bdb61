/*
 * Lists followed entries under the myconcenlist key; each ItemData has an id, ctype, avatar and
 * nickname.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 我的关注
 */
public class MyFocusListData {

    /**
     * The field name must stay myconcenlist to match the JSON key.
     */
    private List<ItemData> myconcenlist;

    public List<ItemData> getMyconcenlist() {
        return myconcenlist;
    }

    public static class ItemData {

        private String id;
        private String ctype;
        private String avatar;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getCtype() {
            return ctype;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
