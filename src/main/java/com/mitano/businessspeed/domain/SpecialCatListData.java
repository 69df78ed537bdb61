/*
 * Lists special or e-paper categories; each ItemData has a name, an image flag and an article_list
 * of NewsData.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 专题/电子报分类
 */
public class SpecialCatListData {

    private List<ItemData> list;

    public List<ItemData> getList() {
        return list;
    }

    // image 为 "y" 时显示图片
    public static class ItemData {

        private String name;
        private String image;
        /**
         * Null when the JSON omits article_list.
         */
        private List<NewsData> article_list;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public List<NewsData> getArticle_list() {
            return article_list;
        }
    }
}
