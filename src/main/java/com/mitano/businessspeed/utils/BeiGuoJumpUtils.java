/*
 * Turns a banner or news item into a screen to open, chosen by the item's type string.
 * BannerToJump and NewsToJump switch on the same type values. Empty and "none" do nothing. Known
 * types go to the browser, article, newspaper, image or special-event screens, and any other value
 * falls to default. The banner version asks for login before the survey and both vote types; the
 * news version does not.
 */
package com.mitano.businessspeed.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.net.url.API;
import com.mitano.businessspeed.domain.BannerData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.activity.BrowserActivity;
import com.mitano.businessspeed.module.activity.HuoDongDetailActivity;
import com.mitano.businessspeed.module.activity.ImageDetailActivity;
import com.mitano.businessspeed.module.activity.LoginActivity;
import com.mitano.businessspeed.module.activity.ReadDetailActivity;

/**
 * 跳转方式（type）参数：
 * article（文章），none（无点击跳转），link（跳转链接），askanswer（问卷调查），vote（图片投票），wask（文字投票）
 * onlinenewspaper （电子报），image（图片），special（活动）
 */

public class BeiGuoJumpUtils {



    /**
     * article（文章），none（无点击跳转），link（跳转链接），askanswer（问卷调查），vote（图片投票），wask（文字投票）
     * onlinenewspaper （电子报）， image（图片集），special（活动）
     *
     * @param context
     * @param banner
     */
    public static void BannerToJump(Context context, BannerData banner) {
        String type = banner.getType();
        // A String switch compares with equals, so "Link" does not match "link" and goes to
        // default; listing default early does not change which case matches.
        switch (type) {
            case "":
            case "none":
                break;

            default:
                // For a banner, link is passed as the article id and image as the second argument.
                ArticleDetailActivity.start(context, banner.getLink(), banner.getImage());
                break;
            case "link":
                // Banner links open with an empty title.
                BrowserActivity.launchActivity(context, banner.getLink(), "", true);
                break;
            case "askanswer":
                // With no signed-in user, only the login screen opens and the return skips the
                // survey, so the user must tap the banner again after signing in.
                if (UserManager.get().getCurrentUser() == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // The banner's link is appended to the survey base URL; for example, link 42 is
                // added to the end of that URL.
                BrowserActivity.launchActivity(context, API.getWenJuanUrl() + banner.getLink(),
                        "问卷调查");
                break;
            case "vote":
                if (UserManager.get().getCurrentUser() == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                BrowserActivity.launchActivity(context, API.getTuPianTouPiaoUrl() + banner.getLink(),
                        "图片投票");
                break;
            case "wask":
                if (UserManager.get().getCurrentUser() == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                BrowserActivity.launchActivity(context, API.getWenZiTouPiaoUrl() + banner.getLink(),
                        "文字投票");
                break;
            case "onlinenewspaper":
                ReadDetailActivity.start(context, banner.getLink());
                break;
            case "image":
                ImageDetailActivity.start(context, banner.getLink(), banner.getName());
                break;
            case "special":
                // A special banner carries no NewsData, so one is built from its link as id, its
                // name as title, and its description.
                NewsData news = new NewsData();
                news.setId(banner.getLink());
                news.setTitle(banner.getName());
                news.setDescription(banner.getDescription());
                HuoDongDetailActivity.start(context, news);
                break;
        }
    }

    public static void NewsToJump(Context context, NewsData news) {
        String type = news.getType();
        switch (type) {
            case "":
            case "none":
                break;
            // For news, default prefers the browser when a link is present, and otherwise opens
            // the article by id with the thumbnail.
            default: {
                if (!TextUtils.isEmpty(news.getLink())) {
                    BrowserActivity.launchActivity(context, news.getLink(), news.getTitle(), true);

                } else
                    ArticleDetailActivity.start(context, news.getId(), news.getThumb());
            }
            break;

            case "link":
                // Uses the three-argument launch, while the default branch passes true as a fourth
                // argument.
                BrowserActivity.launchActivity(context, news.getLink(), news.getTitle());
                break;
            case "askanswer":
                // News items build the survey and vote URLs from their id rather than their link,
                // and need no login here.
                BrowserActivity.launchActivity(context, API.getWenJuanUrl() + news.getId(),
                        "问卷调查");
                break;
            case "vote":
                BrowserActivity.launchActivity(context, API.getTuPianTouPiaoUrl() + news.getId(),
                        "图片投票");
                break;
            case "wask":
                BrowserActivity.launchActivity(context, API.getWenZiTouPiaoUrl() + news.getId(),
                        "文字投票");
                break;
            case "onlinenewspaper":
                ReadDetailActivity.start(context, news.getId());
                break;
            case "image":
                ImageDetailActivity.start(context, news.getId(), news.getTitle());
                break;
            case "special":
                // A special news item with a link opens in the browser; without one, the item
                // itself goes to HuoDongDetailActivity.
                if (!TextUtils.isEmpty(news.getLink())) {
                    BrowserActivity.launchActivity(context, news.getLink(), news.getTitle(), true);

                } else
                    HuoDongDetailActivity.start(context, news);
                break;
        }
    }
}
