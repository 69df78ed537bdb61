/*
 * Holds two NewsData lists, a banner list and a middle recommendation list, and is serializable
 * through BaseBean. Unlike HomeRecommendBean, its focus_list holds NewsData rather than
 * BannerData.
 */
package com.mitano.businessspeed.domain;

import java.io.Serializable;
import java.util.List;

public class HomeShiPinBean extends BaseBean implements Serializable {

    // 横幅
    private List<NewsData> focus_list;
    // 中间推荐
    private List<NewsData> middle_list;

    public List<NewsData> getFocus_list() {
        return focus_list;
    }

    public void setFocus_list(List<NewsData> focus_list) {
        this.focus_list = focus_list;
    }

    public List<NewsData> getMiddle_list() {
        return middle_list;
    }

    public void setMiddle_list(List<NewsData> middle_list) {
        this.middle_list = middle_list;
    }
}
