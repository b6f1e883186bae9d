/*
 * Runs RestoreAccountService.restoreWithPurchaseHistory against a loopback HttpServer whose answer
 * status is chosen per test, with a one-record purchase history built from JSON. The listener puts
 * its result or error on a queue. The test drains that queue while idling the main looper, so
 * callbacks posted there run. Each run also checks the one request the server received, whose body
 * must carry the purchase token and the product id.
 */
package com.evnenor.cloudservices.billing.restoreaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.evnenor.analytics.ErrorData;
import com.evnenor.cloudservices.billing.callbacks.IOnRestoreStatusListener;
import com.evnenor.loginflow.dataresidency.DataResidencyService;
import com.evnenor.loginflow.loginoutobjects.LogInOutClient;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.utility.MathUtility;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Restore purchases": the Play Store purchase history's token is sent to the portal (a local
 * server); a known token restores the account, a token the portal answers 401 for is reported as a
 * removed account, never as restored.
 */
@RunWith(RobolectricTestRunner.class)
public class RestoreAccountServiceTest {
    /**
     * Created inside restore, so it is null if a test failed before reaching that point.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // The null check covers a test that stopped before the server was created.
        if (server != null) server.stop(0);
        DiscoverServerManager.InitServerForDataRepository(null);
    }

    /**
     * Returns whatever the listener reported: a RestoreAccountResult, or an ErrorData if onError
     * was called, so an error makes the tests' equality check fail. The result is null if nothing
     * arrives in time.
     */
    private Object restore(int status) throws Exception {
        DiscoverUserManager.setLoggedOut();
        // A new queue for each call; the handler lambda captures it together with status, both
        // effectively final.
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Status 200 answers a session with tokens for user 7; any other status answers a
            // short message body with that status.
            byte[] answer = (status == 200
                    ? "{\"accessToken\":\"at-1\",\"refreshToken\":\"rt-1\",\"user\":{\"userId\":7,\"name\":\"Ann\",\"accountDomain\":\"EE\"}}"
                    : "{\"message\":\"gone\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
            exchange.close();
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both URLs of the residency object point at the loopback server.
        DataResidencyInfoObject residency = new DataResidencyInfoObject(new DataResidencyUrlObject(local, local));
        // This token's residency was resolved before (same input hash), so no lookup is made.
        residency.setInputDataHash(MathUtility.md5Hex("tok-1nullnull"));
        DiscoverServerManager.InitServerForDataRepository(residency);

        ArrayList<PurchaseHistoryRecord> history = new ArrayList<>();
        // The record is built from its JSON and a signature. Token tok-1 and product yearly_plan
        // are what the server must receive.
        history.add(new PurchaseHistoryRecord(
                "{\"productId\":\"yearly_plan\",\"purchaseToken\":\"tok-1\",\"purchaseTime\":1}", "sig"));
        BlockingQueue<Object> outcome = new LinkedBlockingQueue<>();
        // A new LogInOutClient and DataResidencyService are created for each run.
        new RestoreAccountService(new LogInOutClient(), new DataResidencyService())
                .restoreWithPurchaseHistory(history, false, new IOnRestoreStatusListener() {
                    @Override public void onRestoreResult(RestoreAccountResult result) { outcome.add(result); }
                    @Override public void onError(ErrorData errorData) { outcome.add(errorData); }
                });
        Object result = null;
        // At most 100 rounds, each idling the looper and then waiting up to 100 ms for an outcome,
        // so about 10 s in all.
        for (int i = 0; i < 100 && result == null; i++) {
            ShadowLooper.idleMainLooper();
            result = outcome.poll(100, TimeUnit.MILLISECONDS);
        }
        // poll without waiting: the request must have arrived before the outcome was reported.
        String request = requests.poll();
        // String.valueOf lets a missing request show up as null in the failure message.
        assertTrue(String.valueOf(request), request != null && request.contains("tok-1") && request.contains("yearly_plan"));
        return result;
    }

    @Test
    public void knownPurchaseTokenRestoresTheAccount() throws Exception {
        // A 200 answer carrying a session gives AccountRestored.
        assertEquals(RestoreAccountResult.AccountRestored, restore(200));
    }

    @Test
    public void refusedPurchaseTokenIsReportedAsRemovedAccount() throws Exception {
        // A 401 answer gives AccountRemoved, not an error callback.
        assertEquals(RestoreAccountResult.AccountRemoved, restore(401));
    }
}
