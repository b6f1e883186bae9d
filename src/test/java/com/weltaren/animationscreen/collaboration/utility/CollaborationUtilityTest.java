/*
 * Runs CodeProcessor.checkRoomAndFetchCode against a local HttpServer that records each request
 * and answers 200 with room JSON only for the rooms path of ABC123, and 404 for everything else.
 * Each check blocks until the listener reports exactly one outcome; the request queue then shows
 * which lookups ran and in what order. A six-character code is tried as a room first and as a code
 * after a 404, while a shorter code goes straight to the codes path.
 */
package com.weltaren.animationscreen.collaboration.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evnenor.cloudservices.CodeProcessor;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.CodeObject;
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
 * The room check behind a code typed on the home screen or in the notifications screen (their view
 * models' CodeProcessor asks CollaborationUtility.checkRoomExists): a six-character code of an open
 * room is a live session to join; any other code, or one the room server doesn't know, is looked
 * up as a project code. The room server and the portal are a local server set as the
 * data-residency endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class CollaborationUtilityTest {
    /**
     * Stopped in stopServer after the test.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void openRoomIsJoinedOtherCodesAreLookedUp() throws Exception {
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            // An exact path match, so ABC123 is the only room that exists.
            boolean room = path.equals("/napi/v2/collaborations/rooms/ABC123");
            byte[] answer = (room ? "{\"roomId\":7,\"wssDetails\":{\"t\":\"Maths\",\"d\":\"2026-01-01\",\"a\":1,\"ac\":0}}"
                    : "{\"msg\":\"Not found\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // A 404 on the codes path is what the processor reports as not found.
            exchange.sendResponseHeaders(room ? 200 : 404, answer.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        // The room answers 200, so onRoomFound gets the same code back.
        assertEquals("room ABC123", check("ABC123"));
        assertEquals("GET /napi/v2/collaborations/rooms/ABC123", requests.poll());
        // poll() returns null at once; with the room found, the codes path was never asked.
        assertNull(requests.poll());

        // XYZ789 has six characters, so the rooms path is tried first; both lookups get 404,
        // giving onCodeNotFound.
        assertEquals("not found", check("XYZ789"));
        assertEquals("GET /napi/v2/collaborations/rooms/XYZ789", requests.poll());
        assertEquals("GET /napi/v2/codes/XYZ789", requests.poll());

        // AB12 has four characters, so no room request is made and only the codes path is asked.
        assertEquals("not found", check("AB12"));
        assertEquals("GET /napi/v2/codes/AB12", requests.poll());
        assertNull(requests.poll());
    }

    /**
     * Hands the listener's first outcome back through a queue; if no callback comes within 10 s,
     * it returns null and the assertion fails instead of the test hanging.
     */
    private static String check(String code) throws InterruptedException {
        BlockingQueue<String> outcome = new LinkedBlockingQueue<>();
        new CodeProcessor().checkRoomAndFetchCode(code, new CodeProcessor.Listener() {
            @Override public void onCodeNotFound() { outcome.add("not found"); }
            @Override public void onRoomFound(String found) { outcome.add("room " + found); }
            @Override public void onCodeLoaded(CodeObject codeObject) { outcome.add("code"); }
            @Override public void onError() { outcome.add("error"); }
        });
        return outcome.poll(10, TimeUnit.SECONDS);
    }
}
