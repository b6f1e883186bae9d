/*
 * Starts a local HttpServer that answers every path with a 404 and a short text body, and
 * registers a cache folder under the name "Test". It then checks that loadSync returns null and
 * writes no star.svg file. The server is stopped in finally, so a failing assertion does not leave
 * the port bound.
 */
package com.evnenor.utility.imagecaching;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cliparts' file cache: a server's error page is not kept as the clipart's image. */
@RunWith(RobolectricTestRunner.class)
public class FakeFileCachingUtilityTest {
    @Test
    public void errorAnswerIsAFailedLoad() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "Not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        try {
            FakeFileCachingUtility cache = new FakeFileCachingUtility();
            File folder = new File(cache.cacheDir, "cliparts-test");
            cache.registerCache("Test", folder, 1000);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/star.svg";

            assertNull(cache.loadSync(new SimpleImageRequestConfiguration(url), "Test"));
            assertFalse(new File(folder, "star.svg").exists());
        } finally {
            server.stop(0);
        }
    }
}
