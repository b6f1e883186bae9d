/*
 * Registers a licence code through RegisterDeviceViewModel against an in-process HTTP server that
 * answers every request with 403 and a JSON message. The test waits for the view model's done
 * event. It then checks the single POST path, the error code and message handed to the user, and
 * that no registration object is saved and the user is not treated as registered. Teardown clears
 * the saved registration and the endpoint so other tests start clean.
 */
package com.evnenor.cloudservices.licenseserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.analytics.ErrorData;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.gui.ViewModels.RegisterDeviceViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Activating a licence code on this device: the licence server (a local server) refuses the code,
 * the user is handed the server's reason, and no device registration (licence) is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverRegisterDeviceServiceTest {
    /**
     * Started inside the test and stopped in teardown.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        // Removes any registration saved during the test so it cannot leak into later tests.
        DiscoverRegisterDeviceService.saveRegisterObject(null);
        DiscoverServerManager.InitServerForDataRepository(null);
    }

    @Test
    public void refusedLicenceCodeIsShownAndNothingIsActivated() throws Exception {
        // Written on the server thread and read by the test thread.
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the path is logged, so the assertion ignores any query string.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            byte[] answer = "{\"msg\":\"Licence code not valid\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Every request is refused with 403 and a body whose "msg" field the error should
            // carry.
            exchange.sendResponseHeaders(403, answer.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
            exchange.close();
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
        // Starts with no saved registration so the final null checks reflect only this run.
        DiscoverRegisterDeviceService.saveRegisterObject(null);

        // A fully set-up activity provides the ViewModelStoreOwner that the provider needs.
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        RegisterDeviceViewModel model =
                new ViewModelProvider(host, ViewModelFactory.getInstance()).get(RegisterDeviceViewModel.class);
        model.registerDevice("ABCD-1234");
        // Polls up to 100 × 50 ms = 5 s until the done event has a value, idling the main looper
        // so posted LiveData updates arrive.
        for (int i = 0; i < 100 && model.getDoneEvent().getValue() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // The done event is TRUE even though the call failed.
        assertEquals(Boolean.TRUE, model.getDoneEvent().getValue());
        // The licence code goes into the path of a POST.
        assertEquals("POST /napi/v2/auth/devices/ABCD-1234", requests.poll());
        ErrorData shown = model.getErrorEvent().getValue();
        assertNotNull(shown);
        // The HTTP status is exposed as the error code, in text form.
        assertEquals("403", shown.getCode());
        // The server's "msg" text is carried in the extra message.
        assertTrue(shown.getExtraMessage(), shown.getExtraMessage().contains("Licence code not valid"));
        // No registered event is fired for a refused code.
        assertNull(model.getRegisteredEvent().getValue());
        assertNull(DiscoverRegisterDeviceService.loadRegisterObject());
        assertFalse(DiscoverUserManager.isLoggedInOrDeviceRegistered());
    }
}
