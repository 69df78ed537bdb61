/*
 * Holds three string settings from a configuration response, each with a getter and a setter, and
 * renders itself as JSON text.
 */
package com.mitano.businessspeed.module.net;

import com.mitano.businessspeed.domain.BaseBean;
import com.google.gson.Gson;

public class ConfigDataResponse extends BaseBean {
    private String auction_time;
    private String buyout_money;
    private String add_loan_money;

    public String getAuction_time() {
        return auction_time;
    }

    public void setAuction_time(String auction_time) {
        this.auction_time = auction_time;
    }

    public String getBuyout_money() {
        return buyout_money;
    }

    public void setBuyout_money(String buyout_money) {
        this.buyout_money = buyout_money;
    }

    public String getAdd_loan_money() {
        return add_loan_money;
    }

    public void setAdd_loan_money(String add_loan_money) {
        this.add_loan_money = add_loan_money;
    }
    @Override
    public String toString() {
        // Builds a new Gson on each call and returns the fields as a JSON object; by default Gson
        // leaves null fields out.
        return new Gson().toJson(this);    }
}
