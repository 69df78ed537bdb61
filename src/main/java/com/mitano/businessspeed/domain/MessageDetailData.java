/*
 * Wraps a list of MssageData, each holding one message's uid, content and avatar.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 与记者的私信记录
 */
public class MessageDetailData {

    private List<MssageData> list;

    public List<MssageData> getList() {
        return list;
    }

    public static class MssageData {

        /**
         * Each message carries its own uid and avatar, so entries in one list can come from
         * different users.
         */
        private String uid;
        private String content;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public String getContent() {
            return content;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
