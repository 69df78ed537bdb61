/*
 * Holds the home column list; each ColumnData is an id, name and type string.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 首页栏目列表
 */
public class ColumnListData {

    /**
     * Null rather than empty when the JSON lacks list.
     */
    private List<ColumnData> list;

    public List<ColumnData> getList() {
        return list;
    }

    public static class ColumnData {

        private String id;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
