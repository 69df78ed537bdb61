/*
 * One hall course entry with id, title, type, created, thumb, number_info and is_done strings.
 */
package com.mitano.businessspeed.domain;

/**
 * 客厅课程条目；经 Intent 传递，故可序列化
 */
public class HallItemData extends BaseBean {

    private String id;
    private String title;
    private String type;
    private String created;
    private String thumb;
    private String number_info;
    /**
     * A string flag, not a boolean, so compare its text.
     */
    private String is_done;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * The only setter, letting a caller assign type after parsing.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getCreated() {
        return created;
    }

    public String getThumb() {
        return thumb;
    }

    public String getNumber_info() {
        return number_info;
    }

    public String getIs_done() {
        return is_done;
    }
}
