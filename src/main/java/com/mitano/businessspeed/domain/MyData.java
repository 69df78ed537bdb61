/*
 * Five int counters for the user's promoted articles, namely reads, shares, followers gained,
 * likes and comments, kept on a serializable BaseBean with plain getters and setters. Each counter
 * stays 0 until it is set.
 */
package com.mitano.businessspeed.domain;

import java.io.Serializable;

/**
 * <p>
 * 我的-》统计信息类
 */

public class MyData extends BaseBean implements Serializable {

    // 推广文章被阅读次数
    private int readcount;
    // 推广文章被转发次数
    private int sharecoun;
    // 推广文章涨粉数
    private int fgcount;
    // 推广文章被点赞数
    private int starcount;
    // 推广文章被评论数
    private int commentcount;

    public int getReadcount() {
        return readcount;
    }

    public void setReadcount(int readcount) {
        this.readcount = readcount;
    }

    /**
     * Holds the share count; the accessor names follow the field's spelling, sharecoun.
     */
    public int getSharecoun() {
        return sharecoun;
    }

    public void setSharecoun(int sharecoun) {
        this.sharecoun = sharecoun;
    }

    public int getFgcount() {
        return fgcount;
    }

    public void setFgcount(int fgcount) {
        this.fgcount = fgcount;
    }

    public int getStarcount() {
        return starcount;
    }

    public void setStarcount(int starcount) {
        this.starcount = starcount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }
}
