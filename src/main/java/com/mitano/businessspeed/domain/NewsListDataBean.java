package com.mitano.businessspeed.domain;

/**
 * 资讯列表，与 ArticleListData 同形
 */
public class NewsListDataBean extends ArticleListData {
}
