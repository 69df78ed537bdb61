/*
 * Lists reading categories; each ReadClassify has an id, name, thumb and a childs list of
 * ReadBanner entries.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 阅读分类
 */
public class ReadClassifyBean {

    private List<ReadClassify> list;

    public List<ReadClassify> getList() {
        return list;
    }

    public static class ReadClassify {

        private String id;
        private String name;
        private String thumb;
        /**
         * Spelled childs to match the JSON key; null when absent.
         */
        private List<ReadBanner> childs;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public List<ReadBanner> getChilds() {
            return childs;
        }
    }
}
