/*
 * One reading entry made of read_cat_id, number_info, thumb and a nested NewsData article.
 */
package com.mitano.businessspeed.domain;

/**
 * 阅读条目；在可序列化的 ReadListBean 中，故可序列化
 */
public class ReadBanner extends BaseBean {

    private String read_cat_id;
    private String number_info;
    private String thumb;
    /**
     * Null when the entry carries no article object.
     */
    private NewsData article;

    public String getRead_cat_id() {
        return read_cat_id;
    }

    public String getNumber_info() {
        return number_info;
    }

    public String getThumb() {
        return thumb;
    }

    public NewsData getArticle() {
        return article;
    }
}
