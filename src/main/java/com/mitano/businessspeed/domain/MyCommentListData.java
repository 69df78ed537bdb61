/*
 * Lists the user's comments, each pairing the comment content with the NewsData article it belongs
 * to.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 我的评论
 */
public class MyCommentListData {

    private List<CommentData> list;

    public List<CommentData> getList() {
        return list;
    }

    public static class CommentData {

        /**
         * Null when the JSON omits article.
         */
        private NewsData article;
        private String content;

        public NewsData getArticle() {
            return article;
        }

        public String getContent() {
            return content;
        }
    }
}
