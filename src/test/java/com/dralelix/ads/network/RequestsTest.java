/*
 * Robolectric tests of the ad SDK's network requests against a local SdkServer on a free port,
 * whose address reaches the request code through the sdk_server system property. One shared
 * ResponseListener collects successes and failures into lists, and one ResultCallback collects
 * upload outcomes. Helpers send a request and then idle the main looper until a new outcome
 * appears. The tests cover answer contents, the analytics sent and logged with requests, the cache
 * modes, and failures from HTTP errors, bad JSON and a stopped server.
 */
package com.dralelix.ads.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dralelix.ads.network.callback.ResultCallback;
import com.dralelix.ads.network.requests.AdsRequest;
import com.dralelix.ads.network.requests.ResourceRequest;
import com.dralelix.ads.network.requests.UploadResultRequest;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.database.dao.MediationEvent;
import com.dralelix.server.SdkServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    private SdkServer server;
    private final List<JSONObject> answers = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();
    private boolean offMainThread;
    private final BaseRequest.ResponseListener listener = new BaseRequest.ResponseListener() {
        @Override
        public void onResponseSuccess(BaseRequest.Response response, JSONObject data) {
            // The flag is ORed in, so a single answer delivered off the main thread keeps it set
            // for the rest of the test.
            offMainThread |= Looper.myLooper() != Looper.getMainLooper();
            answers.add(data);
        }

        @Override
        public void onResponseFailure(Exception error) {
            errors.add(error);
        }
    };
    private final List<Object> uploadResults = new ArrayList<>();
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onSuccess() {
            uploadResults.add("success");
        }

        @Override
        public void onFailure(List<MediationEvent> events) {
            uploadResults.add(events);
        }
    };
    /**
     * Two events whose fields the upload test checks on the server side, such as the second
     * event's message.
     */
    private final List<MediationEvent> events = Arrays.asList(
            new MediationEvent("GP", "banner", "gp-1", "load", 0, "", 1000L),
            new MediationEvent("FB", "reward", "fb-2", "error", 1001, "no fill", 2000L));

    @Before
    public void setUp() throws Exception {
        // useServer runs before ApiUrls.init, so the sdk_server property already holds this
        // server's address.
        useServer(SdkServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        ApiUrls.init(app);
        AnalyticsManager.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps one test's server address out of the next test.
        System.clearProperty("sdk_server");
    }

    private void useServer(SdkServer started) {
        server = started;
        System.setProperty("sdk_server", "http://127.0.0.1:" + server.port());
    }

    /** Idles the main looper until done, as the answers come from a background thread. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds; the final assert fails with a message instead of
        // letting the test hang.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private void send(BaseRequest request) throws InterruptedException {
        // Counting both lists lets a send that ends in failure stop waiting too; each test's own
        // assertions decide which outcome was expected.
        int before = answers.size() + errors.size();
        request.send();
        idleUntil(() -> answers.size() + errors.size() > before);
    }

    private static boolean firebaseLogged(String text) {
        // Searches the Robolectric log under the FirebaseAnalytics tag for an entry containing
        // text.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void adsRequestHandsTheServersAdListOnTheMainThread() throws Exception {
        send(AdsRequest.create(listener));
        JSONArray ads = answers.get(0).getJSONObject("data").getJSONArray("ads");
        // Checks the fixed answer SdkServer gives for this path: 16 ads, the first one from
        // platform GP.
        assertEquals(16, ads.length());
        assertEquals("GP", ads.getJSONObject(0).getString("platform"));
        assertFalse(offMainThread);
    }

    @Test
    public void resourceRequestSendsAnalyticsAndHandsTheAnswer() throws Exception {
        send(ResourceRequest.create(listener));
        // The request body the server received carries analytics, and their first entry names
        // platform Ali.
        JSONObject sent = server.lastBody("/api/sdk.ad.requestRes").getJSONObject("data");
        assertEquals("Ali", sent.getJSONArray("analytics").getJSONObject(0).getString("platform"));
        assertEquals(0, answers.get(0).getInt("code"));
    }

    @Test
    public void uploadDeliversBothEventsAndReportsSuccess() throws Exception {
        // Waits on the upload callback instead of send, because uploads report through
        // ResultCallback and not through the listener.
        UploadResultRequest.create(events, callback).send();
        idleUntil(() -> !uploadResults.isEmpty());
        assertEquals(Arrays.asList("success"), uploadResults);
        assertEquals(2, server.uploaded().size());
        assertEquals("no fill", server.uploaded().get(1).getString("message"));
        assertTrue(firebaseLogged("hp_sdk_ad_report status=sucess"));
    }

    @Test
    public void uploadToAStoppedServerHandsBackTheEvents() throws Exception {
        server.stop();
        UploadResultRequest.create(events, callback).send();
        idleUntil(() -> !uploadResults.isEmpty());
        // assertSame shows that a failed upload hands back the very list object that was sent.
        assertSame(events, uploadResults.get(0));
        assertTrue(firebaseLogged("status=failed"));
    }

    /**
     * resource is sent twice but reaches the server once, because the second answer comes from the
     * cache and equals the first. ads, with an expire time of 0, reaches the server both times.
     */
    @Test
    public void cachePriorServesAFreshAnswerAndZeroExpireAlwaysCalls() throws Exception {
        ResourceRequest resource = ResourceRequest.create(listener);
        // AdsRequest sets the shared CACHE_PRIOR's expire time to 0; resource keeps its 1
        AdsRequest ads = AdsRequest.create(listener);
        send(resource);
        send(resource);
        send(ads);
        send(ads);
        assertEquals(1, server.calls("/api/sdk.ad.requestRes"));
        assertEquals(2, server.calls("/api/sdk.ad.requestAds"));
        assertEquals(answers.get(0).toString(), answers.get(1).toString());
        assertTrue(errors.isEmpty());
    }

    /**
     * interval's second send gets an answer without a network call because its interval of 1 has
     * not yet passed. After the server stops, fallback still succeeds with its cached answer, so
     * all four sends produce answers.
     */
    @Test
    public void networkPriorFallsBackToTheCacheAndIntervalSkipsTheNetwork() throws Exception {
        BaseRequest fallback = new ResourceRequest(new BaseRequest.Builder()
                .requestUrl(ApiUrls.url("/api/sdk.ad.requestRes")).method(2).listener(listener)
                .cacheMode(BaseRequest.CacheMode.NETWORK_PRIOR.setExpireTime(1).setIntervalTime(0)));
        BaseRequest interval = new AdsRequest(new BaseRequest.Builder()
                .requestUrl(ApiUrls.url("/api/sdk.ad.requestAds")).method(2).listener(listener)
                .cacheMode(BaseRequest.CacheMode.NETWORK_PRIOR.setExpireTime(0).setIntervalTime(1)));
        send(interval);
        send(interval);
        assertEquals(1, server.calls("/api/sdk.ad.requestAds"));
        send(fallback);
        server.stop();
        send(fallback);
        assertEquals(4, answers.size());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void httpErrorsAndBadJsonReachTheFailure() throws Exception {
        // The unknown path produces the first failure through an HTTP error, and a server that
        // answers with the body "not json" produces the second.
        send(new AdsRequest(new BaseRequest.Builder()
                .requestUrl(ApiUrls.url("/api/unknown")).method(2).listener(listener)));
        server.stop();
        useServer(SdkServer.start(0, "not json"));
        send(AdsRequest.create(listener));
        assertEquals(2, errors.size());
        assertTrue(answers.isEmpty());
    }
}
