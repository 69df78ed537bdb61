/*
 * Builds signed HTTP POST requests for the app's server endpoints and returns each one as an
 * RxJava Observable that emits the OkGo Response with a parsed HttpResponse payload. Every method
 * follows the same steps. It takes the current time in whole seconds, strips the base URL from the
 * full endpoint URL to get a relative path, and passes both to SignUtils.getSing for the "sign"
 * header. It sends the same seconds as the "timestamp" header, adds form parameters, attaches a
 * JsonConverter typed to the expected payload, and adapts the request with ObservableResponse. The
 * class holds no fields, so its methods can be called in any order on any instance.
 */
package com.mitano.businessspeed.module.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.net.convert.JsonConverter;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.net.url.API;
import com.mitano.businessspeed.domain.ArticleCommentListData;
import com.mitano.businessspeed.domain.ArticleDetaiData;
import com.mitano.businessspeed.domain.ArticleListData;
import com.mitano.businessspeed.domain.BannerListData;
import com.mitano.businessspeed.domain.BaseBean;
import com.mitano.businessspeed.domain.ColumnListData;
import com.mitano.businessspeed.domain.ContactUserListData;
import com.mitano.businessspeed.domain.HallHomeDataBean;
import com.mitano.businessspeed.domain.HallListDataBean;
import com.mitano.businessspeed.domain.HallPinPaiBean;
import com.mitano.businessspeed.domain.HomeRecommendBean;
import com.mitano.businessspeed.domain.HomeShiPinBean;
import com.mitano.businessspeed.domain.HomeTuiGuangBean;
import com.mitano.businessspeed.domain.MembersPriceData;
import com.mitano.businessspeed.domain.MessageDetailData;
import com.mitano.businessspeed.domain.MineDetailData;
import com.mitano.businessspeed.domain.MyArticleListData;
import com.mitano.businessspeed.domain.MyColumntData;
import com.mitano.businessspeed.domain.MyCommentListData;
import com.mitano.businessspeed.domain.MyData;
import com.mitano.businessspeed.domain.MyFocusListData;
import com.mitano.businessspeed.domain.MyRankingListData;
import com.mitano.businessspeed.domain.NewsListDataBean;
import com.mitano.businessspeed.domain.NoticeMassageListData;
import com.mitano.businessspeed.domain.ReadBannerBean;
import com.mitano.businessspeed.domain.ReadClassifyBean;
import com.mitano.businessspeed.domain.ReadListBean;
import com.mitano.businessspeed.domain.SelectCityData;
import com.mitano.businessspeed.domain.SpecialCatListData;
import com.mitano.businessspeed.domain.ThreePartiesLoginResponse;
import com.mitano.businessspeed.domain.WxOrderResponse;
import com.mitano.businessspeed.domain.ZhuanLantData;
import com.mitano.businessspeed.domain.ZhuanLantDetailData;
import com.mitano.businessspeed.utils.SignUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

/**
 * 描述:网络数据仓库
 * 包名:com.mitano.businessspeed.module.net
 */
public class NetDataRepo {
    /**
     * Returns a new instance on each call; since the class has no state, any two instances behave
     * the same and callers may keep one or create one per request.
     */
    public static NetDataRepo newInstance() {
        return new NetDataRepo();
    }

    /**
     * 获取验证码的Observable
     */
    public Observable<Response<HttpResponse<BaseBean>>> getSmsCodeObservable(String phone) {
        // Milliseconds are cut to whole seconds by integer division, so 1700000123456 ms becomes
        // 1700000123. The value is read once and reused for both the sign and the timestamp
        // header; reading the clock twice could cross a second boundary and make the two disagree.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        // The signature is computed over the path without the base URL: with base "B/" and full
        // URL "B/p/q", the result is "p/q". String.replace removes every occurrence of the base
        // string, not just a leading one, and if the full URL does not contain the base the whole
        // URL is signed unchanged.
        String url = API.getSmsUrl().replace(API.getBaseUrl(), "");

        // The type given to post keeps the builder chain typed, so the compiler checks that the
        // return type's generic argument matches the type given to JsonConverter.
        return OkGo.<HttpResponse<BaseBean>>post(API.getSmsUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params("mobile", phone)
                .converter(new JsonConverter<HttpResponse<BaseBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取登录的Observable
     */
    public Observable<Response<HttpResponse<User>>> getLoginObservable(String phone, String code) {
        // Same timestamp and path steps as the SMS request; each method recomputes them so every
        // request carries its own fresh pair.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getLoginUrl().replace(API.getBaseUrl(), "");

        // The phone and code are sent as the form fields "mobile" and "code", and the payload is
        // parsed as User instead of BaseBean, so subscribers get the user object directly inside
        // HttpResponse.
        return OkGo.<HttpResponse<User>>post(API.getLoginUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params("mobile", phone)
                .params("code", code)
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取首页数据
     */
    public Observable<Response<HttpResponse<HomeRecommendBean>>> getHomePageDataObservable() {
        // This request has no form fields, so it carries only the two signature headers. Note that
        // getSing receives only the path and the seconds, never the parameters, so no request in
        // this class has its body covered by the sign.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getHomePageUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<HomeRecommendBean>>post(API.getHomePageUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .converter(new JsonConverter<HttpResponse<HomeRecommendBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取资讯列表数据
     */
    public Observable<Response<HttpResponse<NewsListDataBean>>> getNewsListObservable(String id, int page) {
        // Uses the same endpoint as getArticleListData but sends only column_id, with no
        // parlour_id field at all rather than an empty one.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getArticleListUrl().replace(API.getBaseUrl(), "");

        // The page size is fixed at 20 and page is sent unchanged as "start"; nothing here
        // multiplies it by the limit, so the caller decides whether it is an index or an offset
        // (for example page 2 is sent as start=2).
        return OkGo.<HttpResponse<NewsListDataBean>>post(API.getArticleListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params("column_id", id)
                .params("limit", 20)
                .params("start", page)
                .converter(new JsonConverter<HttpResponse<NewsListDataBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Posts to getHallChujiaoUrl with only the signature headers and parses the result into
     * HallHomeDataBean; it needs no arguments.
     */
    public Observable<Response<HttpResponse<HallHomeDataBean>>> getChuJiaoData() {
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getHallChujiaoUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<HallHomeDataBean>>post(API.getHallChujiaoUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .converter(new JsonConverter<HttpResponse<HallHomeDataBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Sends the id as "cat_id" with a fixed limit of 20 and the caller's page as start; parameters
     * are set inline on the builder instead of through a separate HttpParams.
     */
    public Observable<Response<HttpResponse<HallListDataBean>>> getHallChuJiaoListData(String id,int page) {
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getHallChuJiaoListUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<HallListDataBean>>post(API.getHallChuJiaoListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params("cat_id",id)
                .params("limit", 20)
                .params("start", page)
                .converter(new JsonConverter<HttpResponse<HallListDataBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    //课厅目录
    public Observable<Response<HttpResponse<ArticleListData>>> getKeTingMuLuListData(String id,int page) {
        // Builds the form fields in a separate HttpParams first and passes the whole set with
        // params(param); the result on the wire is the same form fields as chaining params calls
        // one by one.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getKeTingMuLuListUrl().replace(API.getBaseUrl(), "");

        // parlour_id, limit and start are each put once, so later puts of the same key would
        // replace rather than add, unlike the append mode used in saveMyClassify.
        HttpParams param = new HttpParams();
        param.put("parlour_id",id);
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ArticleListData>>post(API.getKeTingMuLuListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ArticleListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Takes the same arguments and sends the same three fields as getKeTingMuLuListData; only the
     * target URL differs, and both parse into ArticleListData.
     */
    public Observable<Response<HttpResponse<ArticleListData>>> getKeTingTuiJianListData(String id,int page) {
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getKeTingTuiJianListUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("parlour_id",id);
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ArticleListData>>post(API.getKeTingTuiJianListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ArticleListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    //课厅品牌
    public Observable<Response<HttpResponse<HallPinPaiBean>>> getKeTingPinPaiData() {
        // Needs no arguments and sends no form fields; the result type HallPinPaiBean is separate
        // from the list type returned by getKeTingPinPaiListData.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getKeTingPinPaiUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<HallPinPaiBean>>post(API.getKeTingPinPaiUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .converter(new JsonConverter<HttpResponse<HallPinPaiBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The id is sent as "parlour_brand_id" here, not "parlour_id", so passing a parlour id by
     * mistake will still build a valid request but query a different key.
     */
    public Observable<Response<HttpResponse<ArticleListData>>> getKeTingPinPaiListData(String id,int page) {
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getKeTingPinPaiListUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("parlour_brand_id",id);
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ArticleListData>>post(API.getKeTingPinPaiListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ArticleListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    //悦读
    public Observable<Response<HttpResponse<ReadBannerBean>>> getReadBannerData() {
        // No form fields; only the path and the current second feed the signature, so two calls
        // within the same second produce identical headers.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getReadBannerUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<ReadBannerBean>>post(API.getReadBannerUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .converter(new JsonConverter<HttpResponse<ReadBannerBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Same shape as getReadBannerData with a different URL and ReadClassifyBean as the parsed
     * type.
     */
    public Observable<Response<HttpResponse<ReadClassifyBean>>> getReadClassifyData() {
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getReadClassifyUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<ReadClassifyBean>>post(API.getReadClassifyUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .converter(new JsonConverter<HttpResponse<ReadClassifyBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The id is sent as "read_cat_id" together with the fixed page size of 20 and the caller's
     * page as start.
     */
    public Observable<Response<HttpResponse<ReadListBean>>> getReadListData(String id,int page) {
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getReadListUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("read_cat_id",id);
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ReadListBean>>post(API.getReadListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ReadListBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取栏目列表
     */
    public Observable<Response<HttpResponse<ColumnListData>>> getColumnListData() {
        // No arguments and no form fields; the list is parsed into ColumnListData.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getColumnListUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<ColumnListData>>post(API.getColumnListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .converter(new JsonConverter<HttpResponse<ColumnListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 我的栏目
     */
    public Observable<Response<HttpResponse<MyColumntData>>> getMyColumnData() {
        // Same request shape as getColumnListData but against getMyColumnUrl and parsed into
        // MyColumntData.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getMyColumnUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<MyColumntData>>post(API.getMyColumnUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .converter(new JsonConverter<HttpResponse<MyColumntData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 保存我的分类
     */
    public Observable<Response<HttpResponse<BaseBean>>> saveMyClassify(String ids) {
        // The ids arrive as one comma separated string and are expanded below into repeated form
        // fields under a single array-style key.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getSaveMyClassifyUrl().replace(API.getBaseUrl(), "");
        HttpParams param = new HttpParams();
        // When ids is null or empty, one "column_ids[]" field with an empty value is still sent,
        // so the request carries the key rather than omitting it.
        if (TextUtils.isEmpty(ids)) {
            param.put("column_ids[]", "");
        } else {
            // String.split drops trailing empty strings but keeps inner ones: "1,2," gives
            // ["1","2"], while "1,,2" gives ["1","","2"] and sends an empty entry in the middle.
            String[] idsArr = ids.split(",");
            for (String id : idsArr) {
                // The false flag makes HttpParams add each value under the same key instead of
                // replacing the previous one, so "3,5,8" yields three "column_ids[]" entries in
                // that order.
                param.put("column_ids[]", id, false);
            }
        }
        return OkGo.<HttpResponse<BaseBean>>post(API.getSaveMyClassifyUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<BaseBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 专栏
     */
    public Observable<Response<HttpResponse<ZhuanLantData>>> getZhuanLanColumnData() {
        // The limit and start are hard coded to 30 and 0, so this method always asks for the first
        // 30 entries and offers no paging.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getZhuanLanUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<ZhuanLantData>>post(API.getZhuanLanUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params("limit", 30)
                .params("start", 0)
                .converter(new JsonConverter<HttpResponse<ZhuanLantData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 专栏详情
     */
    public Observable<Response<HttpResponse<ZhuanLantDetailData>>> getZhuanLanDetailData(String id, int page) {
        // The detail id goes out as plain "id", alongside the usual page size of 20 and the
        // caller's page as start.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getZhuanLanDetailUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("id", id);
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ZhuanLantDetailData>>post(API.getZhuanLanDetailUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ZhuanLantDetailData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 关注 和 取消
     */
    public Observable<Response<HttpResponse<BaseBean>>> getFocusAndCancel(String uid, String ctype, String cancel) {
        // Following and unfollowing share one endpoint; the caller's cancel string is sent as
        // "is_cancel" and decides which action the server takes, and ctype is passed through
        // untouched.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getFocusUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("user_id", uid);
        param.put("ctype", ctype);
        param.put("is_cancel", cancel);

        return OkGo.<HttpResponse<BaseBean>>post(API.getFocusUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<BaseBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 我的关注
     */
    public Observable<Response<HttpResponse<MyFocusListData>>> getMyFocusListData(int page) {
        // Takes only a page because the list belongs to whoever the request identifies; no user id
        // is sent in the form fields.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getMyFocusListUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<MyFocusListData>>post(API.getMyFocusListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<MyFocusListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 排行榜列表
     */
    public Observable<Response<HttpResponse<MyRankingListData>>> getMyRankingListData(String type, int page) {
        // The type string is forwarded as "type" unchanged, so the caller chooses which ranking is
        // returned; page size stays at 20.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getMyRankingListUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("type", type);
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<MyRankingListData>>post(API.getMyRankingListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<MyRankingListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取MIne详细信息
     */
    public Observable<Response<HttpResponse<MineDetailData>>> getMineData() {
        // No form fields; the result is parsed into MineDetailData.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getMineDataUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<MineDetailData>>post(API.getMineDataUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .converter(new JsonConverter<HttpResponse<MineDetailData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 修改当前用户信息
     */
    public Observable<Response<HttpResponse<BaseBean>>> changeUserInfo(HttpParams params) {
        // The caller's HttpParams is sent as given, so whatever fields the caller has put,
        // including none, become the form body; this method adds nothing of its own.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getChangeUserInfoUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<BaseBean>>post(API.getChangeUserInfoUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(params)
                .converter(new JsonConverter<HttpResponse<BaseBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取我发布的文章数据
     */
    public Observable<Response<HttpResponse<MyArticleListData>>> getMyArticleListData(int page) {
        // Paged like the other personal lists: fixed limit 20 and the caller's page as start, with
        // no user id in the body.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getMyArticleListUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<MyArticleListData>>post(API.getMyArticleListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<MyArticleListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 给记者留言
     */
    public Observable<Response<HttpResponse<BaseBean>>> addMessage(String user_id, String content) {
        // Both the target user_id and the message text are sent as plain form fields; an empty
        // content string is passed through rather than rejected here.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getAddReporterMessagelUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("user_id", user_id);
        param.put("content", content);

        return OkGo.<HttpResponse<BaseBean>>post(API.getAddReporterMessagelUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<BaseBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取记者留言详细
     */
    public Observable<Response<HttpResponse<MessageDetailData>>> getMessageDetailData(int page, String userid) {
        // The three fields are independent form entries, so putting user_id after limit and start
        // has no effect on the request.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getReporterMessageDetailUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("limit", 20);
        param.put("start", page);
        param.put("user_id", userid);

        return OkGo.<HttpResponse<MessageDetailData>>post(API.getReporterMessageDetailUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<MessageDetailData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取MY 下的信息
     */
    public Observable<Response<HttpResponse<MyData>>> getMyDataData() {
        // No form fields; the payload is parsed into MyData, a type separate from MineDetailData
        // used by getMineData.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getMyDataUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<MyData>>post(API.getMyDataUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .converter(new JsonConverter<HttpResponse<MyData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取广告数据
     */
    public Observable<Response<HttpResponse<BannerListData>>> getBannerData(String ad_id, String c_id) {
        // Both ids are sent exactly as received; nothing here checks for null or empty values
        // before they are put into the form.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getBannerDataUrl().replace(API.getBaseUrl(), "");
        HttpParams param = new HttpParams();
        param.put("ad_id", ad_id);
        param.put("c_id", c_id);

        return OkGo.<HttpResponse<BannerListData>>post(API.getBannerDataUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<BannerListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取文章详情数据
     */
    public Observable<Response<HttpResponse<ArticleDetaiData>>> getArticleDetailData(String article_id) {
        // Sends a single "article_id" field and parses the reply into ArticleDetaiData.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getArticleDetailUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("article_id", article_id);
        return OkGo.<HttpResponse<ArticleDetaiData>>post(API.getArticleDetailUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ArticleDetaiData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 评论点赞
     *
     * @param comment_id 评论id
     */
    public Observable<Response<HttpResponse<BaseBean>>> sendCommentStar(String comment_id) {
        // The comment id is the only form field; the reply is a BaseBean, so subscribers learn
        // success or failure but get no updated count back.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getCommentStarUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("comment_id", comment_id);

        return OkGo.<HttpResponse<BaseBean>>post(API.getCommentStarUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<BaseBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 取消收藏
     */
    public Observable<Response<HttpResponse<BaseBean>>> cancelCollect(String article_id) {
        // Uses the same shape and field name as sendCollect; only the URL decides whether the
        // article is collected or uncollected.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getCancelCollectUrl().replace(API.getBaseUrl(), "");
        HttpParams param = new HttpParams();
        param.put("article_id", article_id);
        return OkGo.<HttpResponse<BaseBean>>post(API.getCancelCollectUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<BaseBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 发送收藏
     */
    public Observable<Response<HttpResponse<BaseBean>>> sendCollect(String article_id) {
        // Mirrors cancelCollect with getCollectUrl as the target; calling it twice sends two
        // identical requests, and any duplicate handling is up to the server.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getCollectUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("article_id", article_id);
        return OkGo.<HttpResponse<BaseBean>>post(API.getCollectUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<BaseBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 发表评论
     */
    public Observable<Response<HttpResponse<BaseBean>>> addComment(String article_id, String content, String parent_id) {
        // parent_id is sent even when it is meant to be empty, so the caller decides between a
        // top-level comment and a reply by the value it passes.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getAddCommentUrl().replace(API.getBaseUrl(), "");
        HttpParams param = new HttpParams();
        param.put("article_id", article_id);
        param.put("content", content);
        param.put("parent_id", parent_id);
        return OkGo.<HttpResponse<BaseBean>>post(API.getAddCommentUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<BaseBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }


    /**
     * 获取文章列表
     *
     * @param column_id  栏目id
     * @param parlour_id 厅id
     */
    public Observable<Response<HttpResponse<ArticleListData>>> getArticleListData(String column_id,
                                                                                  String parlour_id,
                                                                                  int page) {
        // Sends both column_id and parlour_id on every call, so the server receives whichever of
        // the two the caller leaves empty or null as well.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getArticleListUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("column_id", column_id);
        param.put("parlour_id", parlour_id);
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ArticleListData>>post(API.getArticleListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ArticleListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取文章评论列表
     */
    public Observable<Response<HttpResponse<ArticleCommentListData>>> getArticleCommentListData(String article_id,
                                                                                               String parent_id,
                                                                                               int page) {
        // Lists comments of one article, narrowed by parent_id, with 20 per request and the
        // caller's page as start.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getArticleCommentListUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("article_id", article_id);
        param.put("parent_id", parent_id);
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ArticleCommentListData>>post(API.getArticleCommentListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ArticleCommentListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取我点赞点过的数据列表
     */
    public Observable<Response<HttpResponse<ArticleListData>>> getMyStarListData(int page) {
        // The liked list, the collected list and the history list below all send the same limit
        // and start fields and parse into ArticleListData; they differ only in URL.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getMyStarListUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ArticleListData>>post(API.getMyStarListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ArticleListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取我的评论列表
     */
    public Observable<Response<HttpResponse<MyCommentListData>>> getMyCommentListData(int page) {
        // Parsed into MyCommentListData rather than ArticleListData, since the items are the
        // user's comments, not articles.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getMyCommentListUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<MyCommentListData>>post(API.getMyCommentListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<MyCommentListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取我的收藏列表
     */
    public Observable<Response<HttpResponse<ArticleListData>>> getMyCollectListData(int page) {
        // Same request as getMyStarListData sent to getMyCollectListUrl.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getMyCollectListUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ArticleListData>>post(API.getMyCollectListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ArticleListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取我浏览的历史列表
     */
    public Observable<Response<HttpResponse<ArticleListData>>> getMyHistoryListData(int page) {
        // Same request as getMyStarListData sent to getMyHistoryListUrl.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getMyHistoryListUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ArticleListData>>post(API.getMyHistoryListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ArticleListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 相关推荐
     *
     * @param article_id 文章id
     */
    public Observable<Response<HttpResponse<ArticleListData>>> getRelatedRecommendData(String article_id) {
        // Sends only the article id and no page fields, so the server decides how many related
        // articles come back.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getRelatedRecommendUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("article_id", article_id);

        return OkGo.<HttpResponse<ArticleListData>>post(API.getRelatedRecommendUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ArticleListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 专题分类
     *
     * @param article_id 文章id
     */
    public Observable<Response<HttpResponse<SpecialCatListData>>> getSpecialCatListData(String article_id) {
        // Keyed by article_id like getRelatedRecommendData but parsed into SpecialCatListData.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getSpecialCatUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("article_id", article_id);

        return OkGo.<HttpResponse<SpecialCatListData>>post(API.getSpecialCatUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<SpecialCatListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }


    /**
     * 通讯录好友列表
     */
    public Observable<Response<HttpResponse<ContactUserListData>>> getContactUserListData(int page) {
        // Paged with limit 20 and the caller's page as start; the reply is parsed into
        // ContactUserListData, the same type used by getReporterListData.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getContactUserUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ContactUserListData>>post(API.getContactUserUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ContactUserListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取地区数据
     *
     * @param pid 地区id
     */
    public Observable<Response<HttpResponse<SelectCityData>>> getRegionCityData(String pid) {
        // The parent region id is the only form field; calling it again with an id from the reply
        // walks one level deeper.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getRegionCityUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("pid", pid);
        return OkGo.<HttpResponse<SelectCityData>>post(API.getRegionCityUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<SelectCityData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取推广首页的数据
     */
    public Observable<Response<HttpResponse<HomeTuiGuangBean>>> getTuiGuangHomeData() {
        // No arguments and no form fields; parsed into HomeTuiGuangBean.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getTuiGuangHomeUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<HomeTuiGuangBean>>post(API.getTuiGuangHomeUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .converter(new JsonConverter<HttpResponse<HomeTuiGuangBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取视频首页的数据
     */
    public Observable<Response<HttpResponse<HomeShiPinBean>>> getShiPinHomeData() {
        // Same request shape as getTuiGuangHomeData against getShiPinHomeUrl, parsed into
        // HomeShiPinBean.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getShiPinHomeUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<HomeShiPinBean>>post(API.getShiPinHomeUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .converter(new JsonConverter<HttpResponse<HomeShiPinBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }


    /**
     * 专题文章列表
     *
     * @param special_cat_id 专题分类id
     * @param page           起始位置
     */
    public Observable<Response<HttpResponse<ArticleListData>>> getZhuantiListData(String special_cat_id,
                                                                                  int page) {
        // Sends special_cat_id with the usual page size of 20 and the caller's page as start.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getZhuantiUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("special_cat_id", special_cat_id);
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ArticleListData>>post(API.getZhuantiUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ArticleListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取通知消息
     */
    public Observable<Response<HttpResponse<NoticeMassageListData>>> getNoticeMessageListData(int page) {
        // Besides paging, every call carries a fixed "app_type" value, so the caller cannot choose
        // a different value through this method.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getNoticeMessageListUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("limit", 20);
        param.put("start", page);
        param.put("app_type", "beiguo_speed");

        return OkGo.<HttpResponse<NoticeMassageListData>>post(API.getNoticeMessageListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<NoticeMassageListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取通知详情
     */
    public Observable<Response<HttpResponse<NoticeMassageListData.NoticeMassage>>> getNoticeMessageDetailData(String id) {
        // The reply is parsed straight into the nested NoticeMassageListData.NoticeMassage type,
        // so one detail reply is a single element of the list type.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getNoticeMessageDetailUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("id", id);
        // The converter's type argument repeats the nested type so the parsed object matches the
        // declared return type exactly.
        return OkGo.<HttpResponse<NoticeMassageListData.NoticeMassage>>post(API.getNoticeMessageDetailUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<NoticeMassageListData.NoticeMassage>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取我的播放列表
     */
    public Observable<Response<HttpResponse<ArticleListData>>> getMyPlayListDetailData(int page) {
        // Same paged request as the other personal article lists, sent to getMyPlayListDetailUrl.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getMyPlayListDetailUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ArticleListData>>post(API.getMyPlayListDetailUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ArticleListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 搜索
     */
    public Observable<Response<HttpResponse<ArticleListData>>> getSearchListData(HttpParams Params) {
        // The search fields come entirely from the caller's HttpParams; paging, keywords and any
        // filters must already be in Params when this is called.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getSearchListUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<ArticleListData>>post(API.getSearchListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(Params)
                .converter(new JsonConverter<HttpResponse<ArticleListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 微博登录
     */
    public Observable<Response<HttpResponse<ThreePartiesLoginResponse>>> toWeiBoLogin(String access_token, String id) {
        // The third-party id argument is sent under the key "uid", not "id", together with the
        // access token.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getWeiBoLoginUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("access_token", access_token);
        param.put("uid", id);

        return OkGo.<HttpResponse<ThreePartiesLoginResponse>>post(API.getWeiBoLoginUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ThreePartiesLoginResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 微信登录
     *
     * @param code 微信登录返回参数
     */
    public Observable<Response<HttpResponse<ThreePartiesLoginResponse>>> toWatchLogin(String code) {
        // Only the code from the third-party login is sent; the token exchange happens on the
        // server side of this request.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getWatchLoginUrl().replace(API.getBaseUrl(), "");

        HttpParams param = new HttpParams();
        param.put("code", code);

        return OkGo.<HttpResponse<ThreePartiesLoginResponse>>post(API.getWatchLoginUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ThreePartiesLoginResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 微博绑定
     *
     * @param params 绑定参数
     */
    public Observable<Response<HttpResponse<User>>> toBindWeiBo(HttpParams params) {
        // Binding takes a caller-built HttpParams and returns a User, so the caller can replace
        // its stored user with the reply.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getBindWeiBoUrl().replace(API.getBaseUrl(), "");


        return OkGo.<HttpResponse<User>>post(API.getBindWeiBoUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(params)
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 微信绑定
     *
     * @param params 绑定参数
     */
    public Observable<Response<HttpResponse<User>>> toBindWatch(HttpParams params) {
        // Same as toBindWeiBo with getBindWatchUrl as the target; the two differ only in URL.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getBindWatchUrl().replace(API.getBaseUrl(), "");

        return OkGo.<HttpResponse<User>>post(API.getBindWatchUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(params)
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取记者列表
     */
    public Observable<Response<HttpResponse<ContactUserListData>>> getReporterListData(int page) {
        // Returns ContactUserListData like getContactUserListData, paged with limit 20 and the
        // caller's page as start.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getReporterListUrl().replace(API.getBaseUrl(), "");


        HttpParams param = new HttpParams();
        param.put("limit", 20);
        param.put("start", page);

        return OkGo.<HttpResponse<ContactUserListData>>post(API.getReporterListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<ContactUserListData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取会员价格列表
     */
    public Observable<Response<HttpResponse<MembersPriceData>>> getVipPriceListData() {
        // No form fields; only the signature headers are sent and the reply is parsed into
        // MembersPriceData.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getVipPriceListUrl().replace(API.getBaseUrl(), "");


        // OkGo.post is called without a type argument here, so each builder step returns a raw
        // type and is cast back to PostRequest to keep chaining. The final cast to a raw
        // Observable is unchecked; the declared return type matches only because the converter's
        // type argument is HttpResponse<MembersPriceData>.
        return (Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(API.getVipPriceListUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond)))
                .headers("timestamp", String.valueOf(nowSecond)))
                .converter(new JsonConverter<HttpResponse<MembersPriceData>>() {
                }))
                .adapt(new ObservableResponse<>());
    }

    /**
     * 创建微信订单
     */
    public Observable<Response<HttpResponse<WxOrderResponse>>> createWxOrder(String id) {
        // The product id is sent as "product_id" and the reply is parsed into WxOrderResponse.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getCreateWxOrderUrl().replace(API.getBaseUrl(), "");


        HttpParams param = new HttpParams();
        param.put("product_id", id);

        // Uses the same raw-type casting chain as getVipPriceListData, with one more cast for the
        // params step; the converter type must stay in step with the declared return type because
        // the compiler does not check it here.
        return (Observable) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(API.getCreateWxOrderUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond)))
                .headers("timestamp", String.valueOf(nowSecond)))
                .params(param))
                .converter(new JsonConverter<HttpResponse<WxOrderResponse>>() {
                }))
                .adapt(new ObservableResponse<>());
    }

    /**
     * 增加分享数
     */
    public Observable<Response<HttpResponse<BaseBean>>> addShareNum(String id) {
        // Sends the article id as "article_id"; each call is one increment request, so repeated
        // calls send repeated requests.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getAddShareNumUrl().replace(API.getBaseUrl(), "");


        HttpParams param = new HttpParams();
        param.put("article_id", id);

        return OkGo.<HttpResponse<BaseBean>>post(API.getAddShareNumUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<BaseBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取用户信息
     */
    public Observable<Response<HttpResponse<User>>> getUserInfo() {
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getUserInfoUrl().replace(API.getBaseUrl(), "");

        // The current user is read from UserManager when this method runs, and getId is called on
        // it immediately, so a user must be set before calling; the id then goes out as "user_id".
        User currentUser = UserManager.get().getCurrentUser();
        HttpParams param = new HttpParams();
        param.put("user_id", currentUser.getId());

        return OkGo.<HttpResponse<User>>post(API.getUserInfoUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 文章点赞
     */
    public Observable<Response<HttpResponse<BaseBean>>> articleStar(String id) {
        // Sends the article id as "article_id" to the like endpoint, the article counterpart of
        // sendCommentStar, and gets back a BaseBean.
        long nowSecond = TimeUtils.getNowMills() / 1000;
        String url = API.getArticleStarUrl().replace(API.getBaseUrl(), "");


        HttpParams param = new HttpParams();
        param.put("article_id", id);

        return OkGo.<HttpResponse<BaseBean>>post(API.getArticleStarUrl())
                .headers("sign", SignUtils.getSing(url, nowSecond))
                .headers("timestamp", String.valueOf(nowSecond))
                .params(param)
                .converter(new JsonConverter<HttpResponse<BaseBean>>() {
                })
                .adapt(new ObservableResponse<>());
    }

}
