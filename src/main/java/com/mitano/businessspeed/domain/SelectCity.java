/*
 * Holds a chosen region as four strings, from countries down to district. Each has a getter and
 * setter, so the object can be filled field by field before it is passed on.
 */
package com.mitano.businessspeed.domain;

/**
 * 选中的地区；经 Intent 传递，故可序列化
 */
public class SelectCity extends BaseBean {

    private String countries;
    private String provinces;
    private String city;
    /**
     * Any level left unset stays null.
     */
    private String district;

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
