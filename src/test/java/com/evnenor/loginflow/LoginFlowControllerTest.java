/*
 * Starts one local server on first use and reuses it for each sign-in start. Its handler reads the
 * status and answer fields on every request, so a test sets them before calling start. start
 * points DiscoverServerManager at the server with a residency whose input hash is built from the
 * address and the login type. It then runs LoginFlowController with a listener that turns each
 * callback into a string, and it waits up to 10 seconds for the first one.
 */
package com.evnenor.loginflow;

import static org.junit.Assert.assertEquals;

import com.evnenor.loginflow.api.EEDriveV2RegistrationFlowClient;
import com.evnenor.loginflow.callbacks.IOnRegistrationFlowAndLoginDataListener;
import com.evnenor.loginflow.dataresidency.DataResidencyService;
import com.evnenor.loginflow.model.RegFlowAndLoginData;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.portal.webservice.model.enums.LoginType;
import com.evnenor.utility.MathUtility;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the start of a sign-in reads the portal's answer for the account's flow (a local server, the
 * address's resolved data-residency endpoint): the first step, a Google login passing over account
 * creation, a refused address ending the flow, and other failures passed on as a message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowControllerTest {
    private HttpServer server;
    /**
     * These are the status code and body that the handler returns; they are read per request, so
     * changing them between start calls changes the next answer.
     */
    private int status;
    private String answer;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    /**
     * Returns the first listener callback as text, or null if none arrives within 10 seconds.
     */
    private String start(LoginType type) throws Exception {
        // Created only once, so later calls reuse the same port; stop shuts it down after the
        // test.
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
            });
            server.start();
        }
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        DataResidencyInfoObject residency = new DataResidencyInfoObject(new DataResidencyUrlObject(local, local));
        residency.setInputDataHash(MathUtility.md5Hex("ann@example.org" + type + "null"));
        DiscoverServerManager.InitServerForDataRepository(residency);

        // Callbacks may come on another thread, so a blocking queue hands the result to the test
        // thread.
        BlockingQueue<String> outcome = new LinkedBlockingQueue<>();
        new LoginFlowController(new EEDriveV2RegistrationFlowClient(), new DataResidencyService())
                .startLoginFlow("ann@example.org", new IOnRegistrationFlowAndLoginDataListener() {
                    @Override public void onLoginSuccess(RegFlowAndLoginData data) {
                        outcome.add("step " + data.getCurrentStep() + " " + data.getRegDetails().getEmailOrUserName());
                    }
                    @Override public void onLoginError(String errorMessage) { outcome.add("error " + errorMessage); }
                    @Override public void onLoginMessage(String message) { outcome.add("message " + message); }
                    @Override public void onLoginCancelled() { outcome.add("cancelled"); }
                }, type, null);
        // poll returns null after the timeout, which then fails the equality check.
        return outcome.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void flowAnswersLeadToTheirOutcomes() throws Exception {
        status = 200;
        // Two steps are offered, and the current one depends on the login type.
        answer = "{\"steps\":[{\"name\":\"CREATE_ACCOUNT\"},{\"name\":\"TERMS_AND_PRIVACY\"}]}";
        assertEquals("step CREATE_ACCOUNT ann@example.org", start(LoginType.EE));
        // With LoginType.GOG, CREATE_ACCOUNT is passed over and TERMS_AND_PRIVACY becomes the
        // current step.
        assertEquals("step TERMS_AND_PRIVACY ann@example.org", start(LoginType.GOG));

        // A 406 ends the flow through onLoginCancelled rather than through an error.
        status = 406;
        answer = "{\"msg\":\"not acceptable\"}";
        assertEquals("cancelled", start(LoginType.EE));

        // With any other failing status, the body's msg field is handed to onLoginMessage.
        status = 500;
        answer = "{\"msg\":\"down\"}";
        assertEquals("message down", start(LoginType.EE));
    }
}
