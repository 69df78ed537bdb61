/*
 * Holds three NewsData lists, for promotion news, promotion meetings and success cases, on a
 * serializable BaseBean. The getters and setters store and return each list as given, and each is
 * null until set.
 */
package com.mitano.businessspeed.domain;

import java.io.Serializable;
import java.util.List;

public class HomeTuiGuangBean extends BaseBean implements Serializable {

    // 推广资讯
    private List<NewsData> zixun_list;
    // 推广会议
    private List<NewsData> huiyi_list;
    // 成功案例
    private List<NewsData> anli_list;

    /**
     * The accessors run in the reverse order of the field declarations.
     */
    public List<NewsData> getAnli_list() {
        return anli_list;
    }

    public void setAnli_list(List<NewsData> anli_list) {
        this.anli_list = anli_list;
    }

    public List<NewsData> getHuiyi_list() {
        return huiyi_list;
    }

    public void setHuiyi_list(List<NewsData> huiyi_list) {
        this.huiyi_list = huiyi_list;
    }

    public List<NewsData> getZixun_list() {
        return zixun_list;
    }

    public void setZixun_list(List<NewsData> zixun_list) {
        this.zixun_list = zixun_list;
    }
}
