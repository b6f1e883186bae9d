/*
 * Starts a loopback HttpServer that records each request's method, path and body and answers 204
 * with no body, then points DiscoverServerManager at it so the view model's network calls land
 * there. The test drives the view model in a fixed order: deep link, start-dialog check, screen
 * choice, then passback. It idles the main looper after each step so that posted LiveData values
 * arrive. The global server setting is reset after the test.
 */
package com.evnenor.lms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.evnenor.deeplinking.DeepLinkCodeObject;
import com.evnenor.deeplinking.ExternalCodeType;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.lms.model.LmsAssignmentParams;
import com.evnenor.lms.model.enums.LmsFragmentType;
import com.evnenor.lms.model.enums.LmsType;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An LMS assignment opened from a deep link, through the view model the app's factory builds: the
 * assignment's type picks the assignment screen, and the passback of the finished work is posted
 * to the portal (a local server) with the consumer key, then reported as a success.
 */
@RunWith(RobolectricTestRunner.class)
public class LmsViewModelTest {
    /**
     * Kept as a field so tearDown can stop it; it stays null if the test fails before creating it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        // DiscoverServerManager holds static state, so clearing it keeps the local address out of
        // later tests.
        DiscoverServerManager.InitServerForDataRepository(null);
    }

    @Test
    public void assignmentPicksItsScreenAndPassbackReachesThePortal() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
            // A length of -1 sends the 204 with no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String local = "http://localhost:" + server.getAddress().getPort();
        DiscoverServerManager.InitServerForDataRepository(
                new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        LmsViewModel viewModel = ViewModelFactory.getInstance().create(LmsViewModel.class);
        viewModel.setDeepLinkObject(new DeepLinkCodeObject(ExternalCodeType.Lms,
                new LmsAssignmentParams("canvas", "ext-42", "consumer-key", LmsType.RecordVideo, true)));
        assertEquals(true, viewModel.isStartDialogRequired());

        viewModel.showLmsFragment();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LmsFragmentType.RecordVideoAssignment, viewModel.getFragmentTypeEvent().getValue());

        viewModel.startPassback();
        // The passback answers on another thread, so this polls up to 100 times at 50 ms (about 5
        // seconds), idling the main looper each round so posted values reach the LiveData.
        for (int i = 0; i < 100 && viewModel.getSuccessEvent().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, viewModel.getSuccessEvent().getValue());
        assertEquals(Boolean.TRUE, viewModel.getPassbackSuccess().getValue());
        // Exactly one request was recorded for the whole test, the passback.
        assertEquals(1, requests.size());
        assertEquals("POST /napi/v1/integrations/resources/ASSIGNMENT/canvas/ext-42/passback"
                + " {\"oauthConsumerKey\":\"consumer-key\"}", requests.get(0));
    }
}
