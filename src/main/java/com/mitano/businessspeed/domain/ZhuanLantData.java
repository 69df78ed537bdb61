/*
 * Models the column home page as two lists: newslist of NewsData and writerlist of WriterData.
 * Each writer has an id, nickname, description and avatar.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 专栏首页
 */
public class ZhuanLantData {

    private List<NewsData> newslist;
    /**
     * Either list is null when its key is missing.
     */
    private List<WriterData> writerlist;

    public List<NewsData> getNewslist() {
        return newslist;
    }

    public List<WriterData> getWriterlist() {
        return writerlist;
    }

    /**
     * Lighter than ArticleDetaiData.UserData, with no ctype or myconcerns.
     */
    public static class WriterData {

        private String id;
        private String nickname;
        private String description;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDescription() {
            return description;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
