package com.evnenor.freemiumLimits.limits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limitsCheckCommands.CreateMultiSlideProjectCheckCommand;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A free-plan user's limit check through the app's limiter: the first check fetches the plan's
 * limits from the portal (pointed at a local server by the data-residency setting) and decides
 * the check on them; the next check runs on the kept limits without a new request. When the
 * portal fails, the free plan's defaults decide.
 * (The encrypted copy in preferences can't be written here: the cipher's IV comes from the
 * engine's stand-in.)
 */
@RunWith(RobolectricTestRunner.class)
public class LimiterTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        DiscoverServerManager.InitServerForDataRepository(null);
    }

    private static LimitStatus next(BlockingQueue<LimitStatus> results) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LimitStatus status = results.poll(100, TimeUnit.MILLISECONDS);
            if (status != null) return status;
        }
        throw new AssertionError("no limit status delivered");
    }

    @Test
    public void freeUserCheckUsesLimitsFetchedFromThePortal() throws Exception {
        DiscoverUserManager.setLoggedOut();
        List<String> requests = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            byte[] body = ("{\"slidesCount\":5,\"projectsTotalCount\":3,\"recordingDuration\":120000,"
                    + "\"localTemplatesTotalCount\":2}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String local = "http://localhost:" + server.getAddress().getPort();
        DiscoverServerManager.InitServerForDataRepository(
                new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        // A limiter as ViewModelFactory makes it (its own is shared by the whole test run).
        Limiter limiter = new Limiter(ApplicationPreferences.getInstance());
        // An unpaid user: no licence has been activated, so the free plan's limits apply.
        assertTrue(limiter.isEligible());

        BlockingQueue<LimitStatus> results = new LinkedBlockingQueue<>();
        limiter.checkLimit(new CreateMultiSlideProjectCheckCommand(6), results::add);
        LimitStatus status = next(results);
        assertEquals(LimitType.SlidesCount, status.getLimitType());
        assertTrue("6 slides are over the plan's 5", status.isAllowed());
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).endsWith("/me/limits"));

        Limits limits = limiter.getLimits();
        assertEquals(Integer.valueOf(5), limits.getSlidesCount());
        assertEquals(Integer.valueOf(3), limits.getProjectsCount());
        assertEquals(Long.valueOf(120000), limits.getRecordingDurationMillis());
        assertEquals(Integer.valueOf(2), limits.getTemplatesCount());

        // The answer ran the checks on OkHttp's thread (in the app, on the main thread): let that
        // run finish before the next check.
        for (int i = 0; i < 100 && !limiter.pendingChecks.isEmpty(); i++) Thread.sleep(10);
        limiter.checkLimit(new CreateMultiSlideProjectCheckCommand(5), results::add);
        assertFalse(next(results).isAllowed());
        assertEquals(1, requests.size());
    }

    @Test
    public void portalFailureFallsBackToTheFreePlanDefaults() throws Exception {
        DiscoverUserManager.setLoggedOut();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        String local = "http://localhost:" + server.getAddress().getPort();
        DiscoverServerManager.InitServerForDataRepository(
                new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        Limiter limiter = new Limiter(ApplicationPreferences.getInstance());
        BlockingQueue<LimitStatus> results = new LinkedBlockingQueue<>();
        limiter.checkLimit(new CreateMultiSlideProjectCheckCommand(2), results::add);
        assertTrue("the free plan allows one slide", next(results).isAllowed());
        Limits limits = limiter.getLimits();
        assertEquals(Integer.valueOf(1), limits.getSlidesCount());
        assertEquals(Integer.valueOf(3), limits.getProjectsCount());
        assertEquals(Long.valueOf(60_000), limits.getRecordingDurationMillis());
        assertEquals(Integer.valueOf(2), limits.getTemplatesCount());
    }
}
