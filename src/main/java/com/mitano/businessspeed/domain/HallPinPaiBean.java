/*
 * Lists brand halls; each HallData carries an id, name, style and its own article_list of
 * NewsData.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 客厅-品牌课厅
 */
public class HallPinPaiBean {

    private List<HallData> list;

    public List<HallData> getList() {
        return list;
    }

    /**
     * A different class from HallHomeDataBean.HallData despite the shared name.
     */
    public static class HallData {

        private String id;
        private String name;
        private String style;
        private List<NewsData> article_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStyle() {
            return style;
        }

        public List<NewsData> getArticle_list() {
            return article_list;
        }
    }
}
