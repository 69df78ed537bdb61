/*
 * Wraps the ad_content array of BannerData, which is null if that key is absent.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 广告位内容 {"ad_content":[BannerData]}
 */
public class BannerListData {

    private List<BannerData> ad_content;

    public List<BannerData> getAd_content() {
        return ad_content;
    }
}
