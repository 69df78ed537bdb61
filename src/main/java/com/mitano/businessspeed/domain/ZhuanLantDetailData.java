/*
 * Reuses ArticleDetaiData.UserData for userinfo, so its myconcerns setter is available here too;
 * list holds NewsData entries.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 专栏作者详情：作者信息和文章列表
 */
public class ZhuanLantDetailData {
    private ArticleDetaiData.UserData userinfo;
    private List<NewsData> list;

    public ArticleDetaiData.UserData getUserinfo() {
        return userinfo;
    }

    public List<NewsData> getList() {
        return list;
    }
}
