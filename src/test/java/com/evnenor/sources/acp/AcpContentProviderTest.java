/*
 * Each test starts a JDK HttpServer on a free loopback port that serves the ACP config path. It
 * points the app's server setting at that server and clears the provider's cache. Afterwards the
 * cache is cleared again, the server setting reset to null and the server stopped. The handler
 * records the If-None-Match header of every request and answers 304 when it is "7", otherwise a
 * JSON body with version 7. The first test traces fetch, cache file, a fresh instance reading that
 * file, and a conditional refetch. The others check readiness from a hand-written cache file and
 * listeners removing themselves while being notified.
 */
package com.evnenor.sources.acp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.sources.SourcesFileUtilityToBeDeletedAsap;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The organisation's content settings (ACP) with the portal as a local server: the app's provider,
 * pointed at the server by the app's own server setting, fetches them, keeps them for the next
 * start in its cache file, and on the next fetch tells the portal which version it holds, so a
 * "not modified" answer keeps what it has.
 */
@RunWith(RobolectricTestRunner.class)
public class AcpContentProviderTest {
    private HttpServer server;
    /**
     * The handler adds on server threads while the test reads, hence a concurrent list.
     */
    private final List<String> versionsSent = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        // Port 0 lets the OS pick a free port, read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/napi/v1/acp/config", exchange -> {
            String sent = exchange.getRequestHeaders().getFirst("If-None-Match");
            // String.valueOf records a missing header as the string "null", which the first
            // assertion expects.
            versionsSent.add(String.valueOf(sent));
            if ("7".equals(sent)) {
                // A length of -1 means no body. Closing ends the exchange.
                exchange.sendResponseHeaders(304, -1);
                exchange.close();
                return;
            }
            byte[] body = ("{\"current_version\":7,\"settings\":{\"BrowserLock\":true,\"MembersCanShareProjects\":false,"
                    + "\"BrowserPassword\":\"pw\"},\"cliparts\":{\"cliparts\":[]}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both URLs of the data residency object name the local server.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
        // Clearing first means the first refresh holds no version and sends no If-None-Match.
        AcpContentProvider.getInstance().clearCache();
    }

    @After
    public void stop() {
        AcpContentProvider.getInstance().clearCache();
        DiscoverServerManager.InitServerForDataRepository(null);
        server.stop(0);
    }

    /**
     * Same polling as the QR test: 250 passes, each idling the looper and sleeping 20 ms, then a
     * final assert.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void settingsAreFetchedCachedAndKeptWhenNotModified() throws Exception {
        AcpContentProvider provider = AcpContentProvider.getInstance();
        AtomicInteger provided = new AtomicInteger();
        AtomicInteger failed = new AtomicInteger();
        OnAcpContentArrivalListener listener = new OnAcpContentArrivalListener() {
            @Override public void onContentArrived(IAcpContentProvider contentProvider) { failed.incrementAndGet(); }
            @Override public void onContentProvided() { provided.incrementAndGet(); }
        };

        provider.refresh(listener, false, DiscoverUserManager.getUserId());
        waitFor(() -> provided.get() == 1);
        // Exactly one request so far, and it carried no If-None-Match header.
        assertEquals(List.of("null"), versionsSent);
        assertTrue(provider.getGeneralSettings().getBrowserLockEnabled());
        assertFalse(provider.getGeneralSettings().getMembersCanShareProjectsEnabled());
        assertTrue(provider.getCacheFile().exists());

        // the next start reads the kept copy before any network answer
        AcpContentProvider nextStart = new AcpContentProvider();
        assertEquals(7, nextStart.response.getCurrentVersion());
        assertEquals("pw", nextStart.getGeneralSettings().getBrowserPassword());

        // refreshing again sends the held version; "not modified" keeps the settings, nobody is told of a failure
        provider.refresh(listener, false, DiscoverUserManager.getUserId());
        waitFor(() -> versionsSent.size() == 2);
        // After the second request is seen, the looper is idled ten more times so that a late
        // callback from the 304 handling is delivered before failed is checked.
        for (int i = 0; i < 10; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(10); }
        assertEquals("7", versionsSent.get(1));
        assertEquals(0, failed.get());
        assertTrue(provider.getGeneralSettings().getBrowserLockEnabled());
    }

    @Test
    public void cachedSettingsWithAnalyticsOffAreReady() throws Exception {
        AcpContentProvider provider = AcpContentProvider.getInstance();
        // Writes a cache file by hand with version 3 and only AnalyticsReportingEnabled off; a new
        // instance reading it must report ready.
        SourcesFileUtilityToBeDeletedAsap.writeStringToFile(
                "{\"current_version\":3,\"settings\":{\"AnalyticsReportingEnabled\":false},\"cliparts\":{\"cliparts\":[]}}",
                provider.getCacheFile());
        assertTrue(new AcpContentProvider().isReady());
    }

    @Test
    public void listenersMayUnregisterWhenTold() {
        // A new instance, not the singleton, so listeners from other tests cannot interfere.
        AcpContentProvider provider = new AcpContentProvider();
        AtomicInteger told = new AtomicInteger();
        for (int i = 0; i < 2; i++) {
            provider.addListener(new OnAcpContentProvidedListener() {
                // Each listener removes itself while being notified. The test requires both to be
                // called and the list to end empty, so notifyListeners has to tolerate removal
                // during its loop.
                @Override public void onContentProvided() { told.incrementAndGet(); provider.removeListener(this); }
            });
        }
        provider.notifyListeners(provider.listeners);
        assertEquals(2, told.get());
        assertTrue(provider.listeners.isEmpty());
    }
}
