/*
 * Lists membership price options; each ItemData has an id, a name, a BigDecimal price and a select
 * flag.
 */
package com.mitano.businessspeed.domain;

import java.math.BigDecimal;
import java.util.List;

/**
 * 会员价格列表
 */
public class MembersPriceData {

    private List<ItemData> list;

    public List<ItemData> getList() {
        return list;
    }

    // select 为界面选中状态
    public static class ItemData {

        private String id;
        private String name;
        /**
         * Gson reads the JSON number straight into BigDecimal, so no double rounding occurs.
         */
        private BigDecimal price;
        /**
         * Starts false after parsing unless the JSON sets it; only setSelect changes it
         * afterwards.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
