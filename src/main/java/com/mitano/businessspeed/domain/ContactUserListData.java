/*
 * Wraps a list of ContactUser entries. Each entry has an id and a uid, a nickname and an avatar,
 * plus created, content and status strings.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 通讯人/读者留言列表
 */
public class ContactUserListData {

    private List<ContactUser> list;

    public List<ContactUser> getList() {
        return list;
    }

    public static class ContactUser {

        private String id;
        /**
         * A separate key from id; the two can hold different values.
         */
        private String uid;
        private String nickname;
        private String created;
        private String content;
        /**
         * Kept as text, so callers compare string values.
         */
        private String status;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreated() {
            return created;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
