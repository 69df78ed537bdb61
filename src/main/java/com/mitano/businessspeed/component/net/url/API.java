/*
 * Builds every server address the app uses. Each static method joins getBaseUrl with a fixed path
 * on each call, with web pages under /frontend and endpoints under /api. Nothing is cached, so
 * each result follows the base URL as it is when the method runs. A few paths end in an open query
 * parameter that the caller must complete.
 */
package com.mitano.businessspeed.component.net.url;

public class API {
    /**
     * Compile-time switch read by LoggingInterceptor and App's OkGo log to turn request and
     * response logging on. Off, as in a release build: the log would hold sessions and user data.
     */
    public static final boolean DEBUG = false;
    /**
     * Every URL in this class is built from this value, so changing the host here moves all pages
     * and endpoints at once. The system property businessspeed.base_url points it at another
     * server, such as the stand-in on this machine.
     */
    public static String getBaseUrl(){
        // System.getProperty falls back to the built-in host only when the property is unset. It
        // is read on every call, so setting the property at runtime changes URLs built afterwards
        // but not strings already built and stored. Paths are appended exactly as written, with no
        // slash handling.
        return  System.getProperty("businessspeed.base_url", "https://app.speednews.example/");

    }
    //----------------------------------h5页面

    //帮助中心
    public static String gethelpUrl(){
        // Each getter is a plain concatenation that takes no arguments, so ids and other request
        // values are never part of the returned string unless the caller adds them.
        return getBaseUrl() +"/frontend/Index/helpcenter";
    }
    //问卷调查
    public static String getWenJuanUrl() {
        // The result ends in ?id= with no value, so the id has to be appended to it; the next two
        // page URLs end the same way.
        return getBaseUrl() + "/frontend/Index/qaskanswer?id=";
    }
    //文字投票
    public static String getWenZiTouPiaoUrl() {
        return getBaseUrl() + "/frontend/Index/wordvote?id=";
    }
    //图片投票
    public static String getTuPianTouPiaoUrl() {
        return getBaseUrl() + "/frontend/Index/votelist?id=";
    }
    //关于我们
    public static String getGuanYuWoMenUrl() {
        // Ends in the open parameter b=; its value is whatever gets appended, and an unchanged
        // result sends b empty.
        return getBaseUrl() + "/frontend/Index/about_speed?b=";
    }
    //隐私协议
    public static String getYinSiUrl() {
        // This page and the two agreement pages after it take no query parameter, unlike the pages
        // above that end in an open parameter.
        return getBaseUrl() + "/frontend/Index/pagreement";
    }
    //注册协议
    public static String getZhuCeUrl() {
        // The registration agreement page, not a second privacy page.
        return getBaseUrl() + "/frontend/index/agreement_speed";
    }
    //用户服务协议
    public static String getYongUrl() {
        return getBaseUrl() + "/frontend/Index/agreementjs_speed";
    }
    //----------------------------------api接口
    //登陆
    public static String getLoginUrl(){
        // Login and send_code are separate paths, so sending a code and logging in with it are two
        // requests.
        return getBaseUrl()+"/api/home/login";
    }
    //验证码
    public static String getSmsUrl(){
        return getBaseUrl()+"/api/home/send_code";
    }
    //首页
    public static String getHomePageUrl(){
        return getBaseUrl()+"/api/home/recommend_home";
    }
    //厅出角
    public static String getHallChujiaoUrl(){
        // The parlour_cat, parlour_more, parlour_list, related_parlour_recommend, parlour_brand
        // and parlour_brand_more paths form one group; each "more" path is its own endpoint, not a
        // parameter on its summary path.
        return getBaseUrl()+"/api/home/parlour_cat";
    }
    //厅出角更多
    public static String getHallChuJiaoListUrl(){
        return getBaseUrl()+"/api/home/parlour_more";
    }
    //客厅目录列表
    public static String getKeTingMuLuListUrl(){
        return getBaseUrl()+"/api/home/parlour_list";
    }
    //客厅推荐列表
    public static String getKeTingTuiJianListUrl(){
        return getBaseUrl()+"/api/home/related_parlour_recommend";
    }
    //客厅品牌专区
    public static String getKeTingPinPaiUrl(){
        return getBaseUrl()+"/api/home/parlour_brand";
    }
    //客厅品牌专区更多
    public static String getKeTingPinPaiListUrl(){
        return getBaseUrl()+"/api/home/parlour_brand_more";
    }
     //职业阅读banner
    public static String getReadBannerUrl() {
        // The read_* group: the recommendation banner, the category list and the article list are
        // three distinct endpoints.
        return getBaseUrl() + "/api/home/read_recommend";
    }
    //阅读分类
    public static String getReadClassifyUrl(){
        return getBaseUrl() + "/api/home/read_cat_list";
    }
    //职业阅读列表
    public static String getReadListUrl(){
        return getBaseUrl() + "/api/home/read_list";
    }
    //专栏检索列表
    public static String getColumnListUrl() {
        return getBaseUrl() + "/api/home/column_list";
    }
    //我的订阅
    public static String getMyColumnUrl() {
        return getBaseUrl() + "/api/home/my_column_list";
    }
    //我的订阅保存
    public static String getSaveMyClassifyUrl() {
        // Saving subscriptions uses my_column_update, a different path from getMyColumnUrl, which
        // reads them.
        return getBaseUrl() + "/api/home/my_column_update";
    }
    //专栏订阅号
    public static String getZhuanLanUrl() {
        // The /api/columnist paths start here with index, usernewlist and follow; myconcenlist and
        // myarticlelist come further down.
        return getBaseUrl() + "/api/columnist/index";
    }
    //专栏文章
    public static String getZhuanLanDetailUrl() {
        return getBaseUrl() + "/api/columnist/usernewlist";
    }
    //专栏关注
    public static String getFocusUrl() {
        return getBaseUrl() +"/api/columnist/follow";
    }
    //我的关注列表
    public  static String getMyFocusListUrl() {
        return getBaseUrl() +"/api/columnist/myconcenlist";
    }
    //我的排行
    public static String getMyRankingListUrl() {
        return getBaseUrl() +"/api/mycenter/ranking";
    }
    //我的数据
    public static String getMineDataUrl() {
        return getBaseUrl() +"/api//Mycenter/index";
    }
    //修改资料
    public static String getChangeUserInfoUrl() {
        return getBaseUrl() +"/api/home/editprofile";
    }
    //我的发布
    public static String getMyArticleListUrl() {
        return getBaseUrl() +"/api/columnist/myarticlelist";
    }
    //给记者留言
    public static String getAddReporterMessagelUrl() {
        return getBaseUrl() +"/api/mycenter/addmessage";
    }
    //记者留言列表
    public static String getReporterMessageDetailUrl() {
        return getBaseUrl() +"/api/mycenter/messagelist";
    }
    //我的数据
    public static String getMyDataUrl() {
        // A different route from getMineDataUrl, which targets the Mycenter index; the two share a
        // label but not a server path.
        return getBaseUrl() +"/api/mycenter/mydata";

    }
    //广告链接详情
    public static String getBannerDataUrl() {
        // ad_info and article_info are the detail endpoints for banner ads and for articles.
        return getBaseUrl() +"/api/home/ad_info";

    }
    //文章链接详情
    public static String getArticleDetailUrl() {
        return getBaseUrl() +"/api/home/article_info";
    }
    //评论点赞
    public static String getCommentStarUrl() {
        return getBaseUrl() +"/api/home/comment_star";
    }
    //取消收藏
    public static String getCancelCollectUrl() {
        // Removing a favorite has its own path and getCollectUrl below adds one, so there is no
        // single toggle endpoint.
        return getBaseUrl() +"/api/home/article_collect_delete";
    }
    //文章收藏
    public static String getCollectUrl() {
        return getBaseUrl() +"/api/home/article_collect";
    }
    //添加评论
    public static String getAddCommentUrl() {
        return getBaseUrl() + "/api/home/add_comment";
    }
    //文章列表
    public static String getArticleListUrl() {
        return getBaseUrl() + "/api/home/article_list";
    }
    //获取文章详情评论列表
    public static String getArticleCommentListUrl() {
        return getBaseUrl() + "/api/home/comment_list";
    }
    //我的点赞列表
    public static String getMyStarListUrl() {
        return getBaseUrl() + "/api/home/my_star_list";
    }
    //我的评论列表
    public static String getMyCommentListUrl() {
        return getBaseUrl() + "/api/home/my_comment_list";
    }
    //我的收藏列表
    public static String getMyCollectListUrl() {
        return getBaseUrl() + "/api/home/my_collect_list";
    }
    //我的历史列表
    public static String getMyHistoryListUrl() {
        return getBaseUrl() + "/api/home/my_history_list";
    }
    //推荐文章
    public static String getRelatedRecommendUrl() {
        return getBaseUrl() + "/api/home/related_recommend";
    }
    //专题分类
    public static String getSpecialCatUrl() {
        return getBaseUrl() + "/api/home/special_cat";
    }
    //返回通讯人数据
    public static String getContactUserUrl() {
        // Not the same path as getReporterListUrl, which targets contactwriters.
        return getBaseUrl() + "/api/mycenter/contactusers";
    }
    //本地化城市数据
    public static String getRegionCityUrl() {
        return getBaseUrl() + "/api/home/getregion";
    }
    //推广列表
    public static String getTuiGuangHomeUrl() {
        return getBaseUrl() + "/api/home/recommend_extend";
    }
    //视频列表
    public static String getShiPinHomeUrl() {
        return getBaseUrl() + "/api/home/recommend_video";
    }
    //专题
    public static String getZhuantiUrl() {
        return getBaseUrl()+"/api/home/special_list";
    }
    //通知消息列表
    public static String getNoticeMessageListUrl() {
        // Notice list and notice content are two endpoints, noticelist and noticecontent.
        return getBaseUrl()+"/api/mycenter/noticelist";
    }
    //通知消息详情
    public static String getNoticeMessageDetailUrl(){
        return getBaseUrl()+"/api/mycenter/noticecontent";
    }
    //我的播放列表
    public static String getMyPlayListDetailUrl(){
        return getBaseUrl()+"/api/mycenter/myplaylist";
    }
    //搜索
    public static String getSearchListUrl(){
        return getBaseUrl()+"/api/home/search_list";
    }
     //微博登陆
     public static String getWeiBoLoginUrl() {
        // Each social login has a login path and a separate bind-mobile path; getWatchLoginUrl and
        // getBindWatchUrl below point at the weixin ones.
        return getBaseUrl()+"/api/home/weibo_login";
    }
     //微博绑定手机号
    public static String getBindWeiBoUrl() {
        return getBaseUrl()+"/api/home/bind_weibo_mobile";
    }
    //微信登陆
    public static String getWatchLoginUrl() {
        return getBaseUrl()+"/api/home/weixin_login";
    }
    //微信绑定手机号
    public static String getBindWatchUrl() {
        return getBaseUrl()+"/api/home/bind_weixin_mobile";
    }
    //我的通讯人
    public static String getReporterListUrl() {
        return getBaseUrl()+"/api/mycenter/contactwriters";
    }
    //会员价格列表
    public static String getVipPriceListUrl() {
        // Prices come from the product path, while order creation sits under /api/weixin rather
        // than /api/home.
        return getBaseUrl()+"/api/home/product";
    }
    //微信创建预定单
    public static String getCreateWxOrderUrl() {
        return getBaseUrl()+"/api/weixin/add_order";
    }
    //增加分享次数
    public static String getAddShareNumUrl() {
        return getBaseUrl()+"/api/mycenter/shareadd";
    }
    //个人主页用户信息
    public static String getUserInfoUrl() {
        // It ends in "?user_id=", with no id: NetDataRepo sends the id as a form param.
        return getBaseUrl()+"/api/home/get_user_info?user_id=";
    }
    //文章点赞接口
    public static String getArticleStarUrl() {
        // Likes on an article use this path; likes on a comment use getCommentStarUrl.
        return getBaseUrl() + "/api/home/article_star";
    }


}
