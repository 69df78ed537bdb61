/*
 * Opens ReadDetailActivity for edition "701" by starting it from a host activity and launching the
 * intent that start captured. It then waits for a section title to load before reading the
 * flattened screen text. It checks that the header comes first and that the sections keep their
 * order. It also checks that clicking an article yields an ArticleDetailActivity intent carrying
 * that article's id and image extras.
 */
package com.mitano.businessspeed.read;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.activity.ReadDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sections of one newspaper edition (ReadDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReadDetailTest {

    @Test
    public void editionShowsItsSectionsAndOpensAnArticle() {
        TestServer.get();
        Activity host = Ui.host();
        ReadDetailActivity.start(host, "701");
        ReadDetailActivity edition = Ui.open(ReadDetailActivity.class, Ui.next());
        Ui.waitText(edition, "快递业旺季运力调查");
        String shown = Ui.texts(edition);
        // An index of 0 means the back and title texts open the flattened text, ahead of any
        // section.
        assertEquals(shown, 0, shown.indexOf("返回\n阅读\n"));
        // Compares positions, so 头版 must come before 公司; the shown text is the message for easier
        // debugging.
        assertEquals(shown, true, shown.indexOf("头版\n一季度消费数据回暖") < shown.indexOf("公司\n家族企业二代接班调查"));

        Ui.click(edition, "新能源车企价格战升级 行业洗牌加速");
        Intent article = Ui.next();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("102", article.getStringExtra("key_news_id"));
        assertEquals("https://img.speednews.example/a102.jpg", article.getStringExtra("key_news_img"));
    }
}
