/*
 * Models a page of article comments as a list of CommentData, each with its text, star fields and
 * a nested UserData for the commenter.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 文章评论列表
 */
public class ArticleCommentListData {

    /**
     * Null when the JSON omits the key, not an empty list.
     */
    private List<CommentData> list;

    public List<CommentData> getList() {
        return list;
    }

    public static class CommentData {

        private String id;
        private String content;
        private String created;
        private String star;
        /**
         * Gson leaves it false when the key is absent.
         */
        private boolean my_star;
        private UserData user;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public String getStar() {
            return star;
        }

        public boolean isMy_star() {
            return my_star;
        }

        public UserData getUser() {
            return user;
        }
    }

    /**
     * A separate class from ArticleDetaiData.UserData, carrying only id, nickname and avatar.
     */
    public static class UserData {

        private String id;
        private String nickname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
