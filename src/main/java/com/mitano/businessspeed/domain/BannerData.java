/*
 * One banner or ad slot entry with image, link, type, name and description strings.
 */
package com.mitano.businessspeed.domain;

/**
 * 广告/横幅
 */
public class BannerData {

    private String image;
    private String link;
    private String type;
    private String name;
    private String description;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    /**
     * link and type have setters, so an entry can be retargeted after parsing; the other fields
     * are read-only.
     */
    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
