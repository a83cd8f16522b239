/*
 * Tests Analytics.sendEvent against ApiServer, which @Before starts and @After stops for each
 * test. A good event must reach the server with its label merged into the params, and must reach
 * the callback with the parsed answer. A refused event or a stopped server must leave the callback
 * uncalled and instead log one error under the SDK tag.
 */
package com.s.core.analytics;

import static org.junit.Assert.*;
import static java.util.Collections.singletonMap;

import android.content.Context;
import android.util.Log;

import com.s.Await;
import com.s.core.model.ApiResponse;
import com.s.core.model.AppInfo;
import com.s.core.util.LogTag;
import com.s.core.util.SdkConfig;
import com.s.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A synchronized list, so adding from the callback and reading from the test need no further
     * locking.
     */
    private final List<ApiResponse> answers = Collections.synchronizedList(new ArrayList<ApiResponse>());
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.startAsProxy();
        SdkConfig.getInstance().setAppInfo(new AppInfo());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static long errors() {
        // Counts error-level entries under the SDK tag; each failure path is detected by this
        // count growing.
        return ShadowLog.getLogsForTag(LogTag.get()).stream().filter(log -> log.type == Log.ERROR).count();
    }

    @Test
    public void eventsReachTheServerAndTheCallback() throws Exception {
        Analytics.sendEvent(context, "login", singletonMap("uid", "1001"), answers::add);
        Await.until(() -> answers.size() == 1);
        // The server received the label merged in with the caller's params.
        assertEquals("[{uid=1001, label=login}]", server.events.toString());
        assertEquals(0, answers.get(0).code);
        assertEquals(1, answers.get(0).data.getInt("eventId"));
    }

    @Test
    public void aRefusedEventOrADownServerLeavesTheCallbackUncalled() throws Exception {
        Analytics.sendEvent(context, null, singletonMap("uid", "1001"), answers::add);
        // ParamMap drops the null label, so the server refuses the event; the callback is never
        // called, so the test waits for the logged error instead.
        Await.until(() -> errors() == 1);
        assertTrue(ShadowLog.getLogsForTag(LogTag.get()).get(0).msg.contains("label is required"));

        // With the server stopped, the second send fails at the connection; it must log a second
        // error and leave both answers and the server's events empty.
        server.stop();
        Analytics.sendEvent(context, "login", singletonMap("uid", "1001"), answers::add);
        Await.until(() -> errors() == 2);
        assertTrue(answers.isEmpty());
        assertTrue(server.events.isEmpty());
    }
}
