/*
 * Wraps a JSON list of NewsData; NewsListDataBean extends it unchanged.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 文章列表 {"list":[NewsData]}
 */
public class ArticleListData {

    private List<NewsData> list;

    public List<NewsData> getList() {
        return list;
    }
}
