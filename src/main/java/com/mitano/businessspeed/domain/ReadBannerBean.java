package com.mitano.businessspeed.domain;

/**
 * 阅读推荐（无代码读取其字段），按 ReadListBean 的 {"list":[ReadBanner]} 解析
 */
public class ReadBannerBean extends ReadListBean {
}
