/*
 * Serializable BaseBean that wraps one list of ReadBanner items for the promotion study list.
 */
package com.mitano.businessspeed.domain;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 推广 学习--》列表
 */

public class ReadListBean extends BaseBean implements Serializable {

    /**
     * Null until setList is called.
     */
    private List<ReadBanner> list;

    public List<ReadBanner> getList() {
        return list;
    }

    public void setList(List<ReadBanner> list) {
        this.list = list;
    }
}
