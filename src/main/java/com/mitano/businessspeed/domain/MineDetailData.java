/*
 * Models the personal center payload: a nested UserData under the userow key plus five count
 * fields kept as strings. UserData repeats most profile fields of account.User, including vip_time
 * and is_vip, and adds ctype. It is a separate, read-only class.
 */
package com.mitano.businessspeed.domain;

/**
 * 我的-个人中心
 */
public class MineDetailData {

    /**
     * Null if the JSON lacks userow, so guard it before reading profile fields.
     */
    private UserData userow;
    /**
     * Spelled starcont to match the JSON key; counts arrive as text and need parsing before any
     * arithmetic.
     */
    private String starcont;
    private String commentcount;
    private String collectcount;
    private String fscount;
    private String fgcount;

    public UserData getUserow() {
        return userow;
    }

    public String getStarcont() {
        return starcont;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public String getCollectcount() {
        return collectcount;
    }

    public String getFscount() {
        return fscount;
    }

    public String getFgcount() {
        return fgcount;
    }

    public static class UserData {

        private String avatar;
        private String nickname;
        private String gender;
        private String city;
        private String description;
        private String vip_time;
        private String email;
        private String address;
        private String zip_code;
        private String education;
        private String birthday;
        /**
         * Defaults to false when absent and is read through isIs_vip.
         */
        private boolean is_vip;
        private String ctype;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }

        public String getCity() {
            return city;
        }

        public String getDescription() {
            return description;
        }

        public String getVip_time() {
            return vip_time;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getZip_code() {
            return zip_code;
        }

        public String getEducation() {
            return education;
        }

        public String getBirthday() {
            return birthday;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public String getCtype() {
            return ctype;
        }
    }
}
