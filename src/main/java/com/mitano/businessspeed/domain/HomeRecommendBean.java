/*
 * Holds the same six home-screen lists as HomePageDataBean.HomePage, but as a top-level class
 * without an envelope or nested bean. focus_list and middle_ad_list are BannerData and the other
 * four are NewsData. Each list is null until its setter runs, and the class neither extends
 * BaseBean nor implements Serializable.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

public class HomeRecommendBean {


    // 横幅
    private List<BannerData> focus_list;
    // 企业新闻
    private List<NewsData> jywsj_list;
    // 顶部信息
    private List<NewsData> notice_list;

    /**
     * A NewsData list with no label of its own.
     */
    private List<NewsData> top_list;
    // 首页-零距离
    private List<NewsData> jywjd_list;

    // 中间广告
    private List<BannerData> middle_ad_list;

    /**
     * Returns the stored list itself, so a caller's changes show up in this bean.
     */
    public List<NewsData> getNotice_list() {
        return notice_list;
    }

    public void setNotice_list(List<NewsData> notice_list) {
        this.notice_list = notice_list;
    }

    public List<BannerData> getFocus_list() {
        return focus_list;
    }

    public void setFocus_list(List<BannerData> focus_list) {
        this.focus_list = focus_list;
    }

    public List<NewsData> getTop_list() {
        return top_list;
    }

    public void setTop_list(List<NewsData> top_list) {
        this.top_list = top_list;
    }

    public List<NewsData> getJywsj_list() {
        return jywsj_list;
    }

    public void setJywsj_list(List<NewsData> jywsj_list) {
        this.jywsj_list = jywsj_list;
    }

    public List<NewsData> getJywjd_list() {
        return jywjd_list;
    }

    public void setJywjd_list(List<NewsData> jywjd_list) {
        this.jywjd_list = jywjd_list;
    }

    public List<BannerData> getMiddle_ad_list() {
        return middle_ad_list;
    }

    public void setMiddle_ad_list(List<BannerData> middle_ad_list) {
        this.middle_ad_list = middle_ad_list;
    }
}
