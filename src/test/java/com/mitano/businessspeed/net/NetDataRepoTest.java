package com.mitano.businessspeed.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mitano.businessspeed.TestServer;
import com.mitano.businessspeed.Ui;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.domain.ArticleListData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** The app's own requests against the stand-in server: SMS login and article paging. */
@RunWith(RobolectricTestRunner.class)
public class NetDataRepoTest {

    /**
     * Field initializers run in declaration order for each test instance, so the server is
     * obtained before the repo is created.
     */
    private final StandInServer server = TestServer.get();
    private final NetDataRepo repo = NetDataRepo.newInstance();

    @Test
    public void loginWithTheSmsCodeGivesASession() {
        repo.getSmsCodeObservable("13900000077").toBlocking().first();
        // The code comes from the server's own record, not from the reply; the blocking first()
        // above guarantees the request has reached the server before it is asked.
        String code = server.lastCode("13900000077");

        // A code that differs from the issued one must fail and carry no user at all, not an empty
        // user.
        HttpResponse<User> wrong = repo.getLoginObservable("13900000077", "000000x").toBlocking().first().body();
        assertFalse(wrong.isSuccess());
        assertNull(wrong.data);

        HttpResponse<User> ok = repo.getLoginObservable("13900000077", code).toBlocking().first().body();
        assertTrue(ok.isSuccess());
        assertNotNull(ok.data.getUser_session_id());
        assertFalse(ok.data.getUser_session_id().isEmpty());
    }

    @Test
    public void aLoginsSessionIsNotWrittenToTheLog() {
        // A copy-on-write list, because publish may run on the networking thread while the test
        // thread iterates it.
        List<String> logged = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Only records published through the logger named "OkGo" reach this handler; other loggers
        // are not watched.
        Logger log = Logger.getLogger("OkGo");
        log.addHandler(handler);
        try {
            String session = Ui.login().getUser_session_id();
            assertFalse(session.isEmpty());
            // The record's own text is the assertion message, so a failure shows which log line
            // held the session.
            for (String line : logged) assertFalse(line, line.contains(session));
        } finally {
            // Removed in finally, so later tests in the same JVM do not keep filling this list
            // even if an assertion failed.
            log.removeHandler(handler);
        }
    }

    @Test
    public void articleListPagesByPageIndex() {
        // Page indices start at 0; all three calls use category "1" and an empty second argument.
        ArticleListData first = repo.getArticleListData("1", "", 0).toBlocking().first().body().data;
        ArticleListData second = repo.getArticleListData("1", "", 1).toBlocking().first().body().data;
        ArticleListData third = repo.getArticleListData("1", "", 2).toBlocking().first().body().data;

        // With a page size of 20, the list holds between 21 and 39 items: page 0 is full, page 1
        // is partial, and page 2 is past the end.
        assertEquals(20, first.getList().size());
        assertTrue(second.getList().size() > 0 && second.getList().size() < 20);
        assertEquals(0, third.getList().size());
        Set<String> ids = new HashSet<>();
        for (NewsData news : first.getList()) {
            ids.add(news.getId());
        }
        for (NewsData news : second.getList()) {
            // Set.add returns false for an id already present, so an item repeated across the page
            // boundary fails here.
            assertTrue(ids.add(news.getId()));
        }
    }
}
