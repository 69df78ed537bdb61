/*
 * Holds the signed-in user's profile as plain fields, each with a getter and most with a setter.
 * The snake_case field names stay as they are, so any JSON mapping that uses default field naming
 * sees exactly those keys. The member end time lives in vip_time, which both getVip_time and
 * getVipEndTime return, and is_vip is only written through setVip.
 */
package com.mitano.businessspeed.component.account;

/**
 * 当前用户，由 UserManager 以 JSON 存储
 */
public class User {

    private String id;
    /**
     * Session token kept alongside the profile; it is null until something sets it.
     */
    private String user_session_id;
    private String nickname;
    private String avatar;
    private String gender;
    private String city;
    private String description;
    private String email;
    private String address;
    private String zip_code;
    private String education;
    private String birthday;
    /**
     * Has a getter but no setter here, so it keeps whatever value was read in.
     */
    private String isask;
    private String vip_time;
    private boolean is_vip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_session_id() {
        return user_session_id;
    }

    public void setUser_session_id(String user_session_id) {
        this.user_session_id = user_session_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIsask() {
        return isask;
    }

    public String getVip_time() {
        return vip_time;
    }

    // 会员到期时间即接口的 vip_time
    public String getVipEndTime() {
        return vip_time;
    }

    /**
     * Writes vip_time, so getVip_time and getVipEndTime both return the new value.
     */
    public void setVipEndTime(String vipEndTime) {
        this.vip_time = vipEndTime;
    }

    /**
     * Sets is_vip only and leaves vip_time alone, so the flag and the end time can disagree if
     * only one of them is updated.
     */
    public void setVip(boolean vip) {
        this.is_vip = vip;
    }
}
