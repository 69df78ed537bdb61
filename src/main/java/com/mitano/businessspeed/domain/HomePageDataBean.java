/*
 * Response envelope holding a message, a numeric code and a HomePage payload, each a plain field
 * with a getter and a setter. HomePage groups six lists of home-screen items, with banners as
 * BannerData and the rest as NewsData, plus a nested HomePageDataBean of its own. Unlike most
 * beans in this package, neither class extends BaseBean or implements Serializable.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

public class HomePageDataBean {

    /**
     * Text that accompanies code; null until set.
     */
    private String msg;
    // 是Json种代表错误码的字段
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Null until setData is called.
     */
    private HomePage data;

    public HomePage getData() {
        return data;
    }

    public void setData(HomePage data) {
        this.data = data;
    }


    /**
     * A non-static inner class with package access, so each instance is tied to an enclosing
     * HomePageDataBean.
     */
    class HomePage {

        /**
         * Makes the structure recursive: a HomePage can hold another envelope, whose data holds
         * another HomePage.
         */
        private HomePageDataBean data;
        // 横幅
        private List<BannerData> focus_list;
        // 企业新闻
        private List<NewsData> jywsj_list;
        // 顶部信息
        private List<NewsData> notice_list;

        /**
         * Holds NewsData, like notice_list and the other news lists.
         */
        private List<NewsData> top_list;
        // 首页-零距离
        private List<NewsData> jywjd_list;

        // 中间广告
        private List<BannerData> middle_ad_list;

        public HomePageDataBean getData() {
            return data;
        }

        public void setData(HomePageDataBean data) {
            this.data = data;
        }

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

}
