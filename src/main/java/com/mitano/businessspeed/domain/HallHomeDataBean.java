/*
 * Groups hall content by category. Each HallData has an id, name, type and a child_parlour list of
 * HallItemData, the same item type that HallListDataBean returns.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 客厅-触角分类
 */
public class HallHomeDataBean {

    private List<HallData> list;

    public List<HallData> getList() {
        return list;
    }

    public static class HallData {

        private String id;
        private String name;
        private String type;
        /**
         * Null when a category has no child_parlour key.
         */
        private List<HallItemData> child_parlour;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public List<HallItemData> getChild_parlour() {
            return child_parlour;
        }
    }
}
