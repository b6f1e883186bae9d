/*
 * Signs in and then out against a loopback server that records each request's method and path. The
 * server answers DELETE with 204 and any other request with tokens and user 42. The sign-in comes
 * first because logout is given the login type read back from ApplicationPreferences. Both steps
 * finish on other threads, so each is waited on with a latch. Afterwards the test checks the
 * recorded order and that the user, login type and residency went back to their defaults.
 */
package com.evnenor.loginflow.loginoutobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnenor.analytics.ErrorData;
import com.evnenor.cloudservices.ISignInListener;
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject;
import com.evnenor.loginflow.loginoutobjects.data.LogInRegularData;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.portal.webservice.model.enums.LoginType;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing out as the profile screen does (LogInOutClient with the stored login type): the portal
 * (a local server, set as the data-residency endpoint) is told to drop the token, and the signed-in
 * state and the residency endpoint are cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInOutClientTest {
    private HttpServer server;

    @After
    public void stopPortal() {
        server.stop(0);
    }

    @Test
    public void signOutTellsPortalAndClearsTheUser() throws Exception {
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            byte[] answer = ("{\"accessToken\":\"at-1\",\"refreshToken\":\"rt-1\","
                    + "\"user\":{\"userId\":42,\"accountDomain\":\"EE\"}}").getBytes(StandardCharsets.UTF_8);
            // The DELETE gets no body (-1); every other request gets the token answer with its
            // exact length.
            if ("DELETE".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(204, -1);
            } else {
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
            }
            // The DELETE branch opens no response stream, so the exchange is closed here; in the
            // other branch the stream is already closed.
            exchange.close();
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Makes the local server the web-services endpoint until the logout clears it.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        CountDownLatch signedIn = new CountDownLatch(1);
        // The listener reacts only to success, so a failed sign-in shows up only as the await
        // below timing out.
        new LogInOutClient().login(new LogInRegularData("ann", "pw", null, null, "mobile", "password"), new ISignInListener() {
            @Override public void onSignInSuccess(SignInResultObject result) { signedIn.countDown(); }
            @Override public void onSignInError(int errorCode, String errorMessage) {}
            @Override public void onSignInFailed(ErrorData errorData) {}
            @Override public void onSignInCancelled() {}
        });
        // await returns false if success has not come within 10 seconds.
        assertTrue(signedIn.await(10, TimeUnit.SECONDS));
        assertEquals(42L, DiscoverUserManager.getUserId());

        CountDownLatch signedOut = new CountDownLatch(1);
        // signedOut::countDown serves as the completion callback.
        new LogInOutClient().logout(ApplicationPreferences.getInstance().getPortalUserLoginType(), signedOut::countDown, null);
        assertTrue(signedOut.await(10, TimeUnit.SECONDS));

        // poll without a timeout is enough, since the handler records each request before it
        // answers, and both answers came back before the latches were released.
        assertEquals("POST /napi/v2/auth/token", requests.poll());
        assertEquals("DELETE /napi/v2/auth/token", requests.poll());
        assertEquals(DiscoverUserManager.UNKNOWN_DISCOVER_ID, DiscoverUserManager.getUserId());
        assertEquals(LoginType.Undef, DiscoverUserManager.getUserLoginType());
        assertNull(DiscoverServerManager.GetDataResidencyInfo());
        // With the residency cleared, the endpoint falls back to its default address.
        assertEquals("https://api.portal.example", DiscoverServerManager.GetWebServicesEndpoint());
    }
}
