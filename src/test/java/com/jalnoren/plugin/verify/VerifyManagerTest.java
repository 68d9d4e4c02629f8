/*
 * Checks the shared pieces of the verify plug-in: VerifyListenerManager's one-shot listener,
 * VerifyManager's lock tip and server-fetched title, and VerifyAnalysis's reports. VerifyManager
 * is a process-wide instance. The title test points UrlUtil's base address at a MockWebServer
 * through the jalnoren.net property and swaps the IO scheduler for trampoline, so each request
 * completes before its assertion.
 */
package com.jalnoren.plugin.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jalnoren.AppTest;
import com.jalnoren.app.App;
import com.jalnoren.app.Const;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.plugin.verify.analysis.VerifyAnalysis;
import com.jalnoren.plugin.verify.analysis.VerifyUmKey;
import com.jalnoren.plugin.verify.manager.VerifyListenerManager;
import com.jalnoren.plugin.verify.manager.VerifyManager;
import com.jalnoren.utils.UrlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class VerifyManagerTest {

    /** J10: 1 is success, anything else failure(false); one callback per listener. */
    @Test
    public void listenerHearsOneResult() {
        List<String> heard = new ArrayList<>();
        VerifyListener listener = VerifyTest.recorder(heard);
        VerifyListenerManager.setListener(listener);
        // The listener is dropped after it is notified once, so the 0 that follows reaches no one;
        // registering it again lets 2 arrive as failure(false).
        VerifyListenerManager.notifyResult(1);
        VerifyListenerManager.notifyResult(0);
        VerifyListenerManager.setListener(listener);
        VerifyListenerManager.notifyResult(2);
        assertEquals(List.of("success", "failure false"), heard);
    }

    /** J11: the tip, its report and a lock that ends after 60 s; none of them in international builds. */
    @Test
    public void lockTipLocksForAMinute() throws Exception {
        VerifyManager manager = VerifyManager.getInstance();
        // With IS_GOOGLE_VENDING true the tip is skipped entirely: no toast, no report and no
        // lock.
        App.get().METADATA.putBoolean(Const.IS_GOOGLE_VENDING, true);
        manager.showLockTip(App.get());
        assertFalse(manager.isLocked());
        assertNull(ShadowToast.getTextOfLatestToast());

        App.get().METADATA.putBoolean(Const.IS_GOOGLE_VENDING, false);
        manager.showLockTip(App.get());
        assertEquals(App.get().getString(R.string.verify_fail_lock_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(AppTest.umeng().contains("onEvent " + VerifyUmKey.lockTipKey));
        assertTrue(manager.isLocked());
        // Subtracting 60 from the stored lock time makes the minute look elapsed.
        VerifyTest.expireLock();
        assertFalse(manager.isLocked());
    }

    /** J12: status "1" with a title sets it; another status, a blank title or a failed request keep it. */
    @Test
    public void serverTitleIsKeptUnlessAGoodOneComes() throws Exception {
        // Trampoline runs the IO work on the calling thread, so requestTitle has finished when the
        // title is read.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try (MockWebServer server = new MockWebServer()) {
            server.start();
            // server.url("/") ends with a slash, so the relative api/verify/title path joins
            // cleanly.
            System.setProperty("jalnoren.net", server.url("/").toString());
            String[] bodies = {
                    "{\"status\":\"1\",\"data\":[{\"payDeblocking\":{\"title\":\"家长请验证\"}}]}",
                    "{\"status\":\"0\",\"data\":[{\"payDeblocking\":{\"title\":\"other\"}}]}",
                    "{\"status\":\"1\",\"data\":[{\"payDeblocking\":{\"title\":\"\"}}]}",
                    "{\"status\":\"1\",\"data\":[]}"};
            // Only the first body sets the title; a status other than "1", an empty title and an
            // empty data list each leave it unchanged.
            for (String body : bodies) {
                server.enqueue(new MockResponse().setBody(body));
                VerifyManager.getInstance().requestTitle();
                assertEquals("家长请验证", VerifyManager.getInstance().getTitle());
            }
            server.enqueue(new MockResponse().setResponseCode(500));
            VerifyManager.getInstance().requestTitle();
            assertEquals("家长请验证", VerifyManager.getInstance().getTitle());
            // takeRequest hands back requests in arrival order, so the method is read from the
            // first request and the URL from the second.
            assertEquals("POST", server.takeRequest().getMethod());
            assertEquals(UrlUtil.getPayVerifyTitle(), server.takeRequest().getRequestUrl().toString());
            // A verify screen opened afterwards shows the kept title in its tip.
            TextView tip = VerifyTest.open(7, null).get().findViewById(R.id.tv_verify_tip);
            assertEquals("家长请验证", tip.getText().toString());
        } finally {
            // Points later requests at a local address rather than clearing the property, which
            // would fall back to the Const.net host.
            System.setProperty("jalnoren.net", "http://127.0.0.1:9/");
            RxJavaPlugins.reset();
        }
    }

    /** J13: reportEvent reaches both back ends; the three map reports carry the network type. */
    @Test
    public void analysisReportsToBothBackEnds() {
        ShadowLog.clear();
        VerifyAnalysis.reportEvent("title");
        VerifyAnalysis.reportUnlockSuccess("a");
        VerifyAnalysis.reportWrongAnswerClick("b");
        VerifyAnalysis.reportVerifyBoxClick("c");
        // The network type in the map reports is MOBILE under this environment.
        assertEquals(List.of("onEvent " + VerifyUmKey.eventKey + " label=title",
                "onEvent " + VerifyUmKey.unlockSuccessKey + " map={MOBILE=a}",
                "onEvent " + VerifyUmKey.wrongAnswerKey + " map={MOBILE=b}",
                "onEvent " + VerifyUmKey.verifyBoxClickKey + " map={MOBILE=c}"), AppTest.umeng());
        // On the second back end only reportEvent is checked, as its first AiolosAnalytics line.
        assertEquals("recordEvent " + VerifyUmKey.eventKey + " label=title",
                ShadowLog.getLogsForTag("AiolosAnalytics").get(0).msg);
    }
}
