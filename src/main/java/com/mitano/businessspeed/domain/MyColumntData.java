/*
 * Lists subscribed columns; each ColumnData holds only a column_id string.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 我订阅的栏目
 */
public class MyColumntData {

    private List<ColumnData> list;

    public List<ColumnData> getList() {
        return list;
    }

    public static class ColumnData {

        private String column_id;

        public String getColumn_id() {
            return column_id;
        }
    }
}
