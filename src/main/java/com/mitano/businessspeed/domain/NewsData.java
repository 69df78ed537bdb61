/*
 * Article entry shared by ArticleListData, HallPinPaiBean, MyCommentListData, ReadBanner,
 * SpecialCatListData, ZhuanLantData and ZhuanLantDetailData. Most fields are read-only strings.
 * id, title and description have setters, so an entry can be built or adjusted outside parsing.
 */
package com.mitano.businessspeed.domain;

/**
 * 文章/资讯条目，各列表通用；经 Intent 传递，故可序列化
 */
public class NewsData extends BaseBean {

    private String id;
    private String title;
    private String thumb;
    private String type;
    private String link;
    private String description;
    private String author;
    private String column_name;
    private String fbtime;
    private String copyfrom;
    private String nickname;
    /**
     * Spelled commenntcount to match the JSON key; like the other counts it stays a string.
     */
    private String commenntcount;
    private String starcount;
    private String sharecount;
    /**
     * Same my_start spelling as ArticleDetaiData; false when absent.
     */
    private boolean my_start;

    public String getId() {
        return id;
    }

    /**
     * Together with setTitle and setDescription, this lets code build an entry by hand.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getFbtime() {
        return fbtime;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCommenntcount() {
        return commenntcount;
    }

    public String getStarcount() {
        return starcount;
    }

    public String getSharecount() {
        return sharecount;
    }

    public boolean isMy_start() {
        return my_start;
    }
}
