/*
 * Wraps a flat list of HallItemData for the hall's more page.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 客厅-更多列表
 */
public class HallListDataBean {

    private List<HallItemData> list;

    public List<HallItemData> getList() {
        return list;
    }
}
