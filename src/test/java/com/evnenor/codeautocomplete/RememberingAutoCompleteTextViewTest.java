/*
 * Runs the path from saving a remembered code to seeing it offered in
 * RememberingAutoCompleteTextView. A local HTTP server stands in as the portal: it records each
 * request's method and path and answers any path with the same JSON name. The join dialog saves
 * the code. The field then loads the current user's entries and asks the portal for the code's
 * name. The test waits for the field's adapter to appear, then checks the proposed entry and that
 * the popup is open.
 */
package com.evnenor.codeautocomplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.ListAdapter;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.gui.dialogs.HomePageJoinDialog;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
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
 * The join dialog remembers a project code (in the Application's own Room database); the code
 * field then proposes it, titled with the name the portal (a local server) gives for that code.
 */
@RunWith(RobolectricTestRunner.class)
public class RememberingAutoCompleteTextViewTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void rememberedCodeIsProposedWithItsPortalName() throws Exception {
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back from getAddress when the
        // portal URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            byte[] answer = "{\"name\":\"Volcanoes\",\"thumbnailUrl\":\"http://127.0.0.1/t.png\"}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both URLs of the data-residency object point at the local server, so every portal call
        // made by the code under test reaches the handler above.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        new HomePageJoinDialog().saveRememberedCode("QX7K2", RememberedCodeType.Project, null, "");

        RememberingAutoCompleteTextView codeField = new RememberingAutoCompleteTextView(new ContextThemeWrapper(
                ApplicationProvider.getApplicationContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light));
        codeField.loadCurrentUserEntries();

        // The name lookup for QX7K2 must hit this exact path. Polling for up to 10 seconds also
        // proves that loadCurrentUserEntries sends its request asynchronously.
        assertEquals("GET /napi/v2/presentations/QX7K2", requests.poll(10, TimeUnit.SECONDS));
        ListAdapter adapter = null;
        // The adapter is set later, through the main looper. The loop waits up to 200 × 25 ms = 5
        // s, idling the looper each round so posted work can run.
        for (int i = 0; i < 200 && (adapter = codeField.getAdapter()) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(adapter);
        assertEquals(1, adapter.getCount());
        RememberedCodeEntry proposed = (RememberedCodeEntry) adapter.getItem(0);
        assertEquals("QX7K2", proposed.getCode());
        assertEquals("Volcanoes", proposed.getName());
        assertEquals(RememberedCodeType.Project, proposed.getCodeType());
        assertTrue(codeField.isPopupShowing());
    }
}
