/*
 * Holds ranking rows; each ItemData has a nickname, an avatar and a num string.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 排行榜
 */
public class MyRankingListData {

    private List<ItemData> list;

    public List<ItemData> getList() {
        return list;
    }

    public static class ItemData {

        private String nickname;
        /**
         * Text, not a number, so parse it before sorting or summing.
         */
        private String num;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getNum() {
            return num;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
