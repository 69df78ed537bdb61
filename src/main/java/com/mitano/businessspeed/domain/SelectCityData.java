/*
 * Wraps the regiolist array of CityData, each with id, name and level strings.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 地区列表
 */
public class SelectCityData {

    private List<CityData> regiolist;

    public List<CityData> getRegiolist() {
        return regiolist;
    }

    public static class CityData {

        private String id;
        private String name;
        /**
         * A text value; compare it as a string to tell region levels apart.
         */
        private String level;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }
    }
}
