/*
 * Wraps the single NewsData list of the user's own articles in a serializable BaseBean.
 */
package com.mitano.businessspeed.domain;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 我的-》我的文章 信息类
 */

public class MyArticleListData extends BaseBean implements Serializable {


    /**
     * Null until setNewlist is called.
     */
    private List<NewsData> newlist;

    public List<NewsData> getNewlist() {
        return newlist;
    }

    public void setNewlist(List<NewsData> newlist) {
        this.newlist = newlist;
    }
}
