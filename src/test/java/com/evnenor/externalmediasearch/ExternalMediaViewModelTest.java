/*
 * Runs a Klipy search through ExternalMediaViewModel against an in-process HTTP server. The server
 * answers every path with the same one-result JSON page and records each request URI.
 * DiscoverServerManager is pointed at the server before the view model is built from the Hilt
 * entry point's importer and cache store manager. The test checks the parsed result of the first
 * search, then that a second identical search sends the next-page cursor from the first answer.
 */
package com.evnenor.externalmediasearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import dagger.hilt.android.EntryPointAccessors;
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
 * Searching GIFs (Klipy) through the view model the Hilt component builds: the portal endpoint is
 * pointed at a local server by the app's data-residency setting, and the client's request and
 * its parsing of the answer are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalMediaViewModelTest {
    private HttpServer server;

    @After
    public void tearDown() {
        // Stops the server and clears the data-residency setting so that later tests don't reach
        // the closed port.
        if (server != null) server.stop(0);
        DiscoverServerManager.InitServerForDataRepository(null);
    }

    /**
     * One result whose gif, mp4 and tinygif entries each carry sizes as [width, height] and a URL;
     * tinygifpreview is null, and next holds the cursor for the following page.
     */
    private static final String PAGE = "{\"next\":\"cursor-2\",\"results\":[{\"description\":\"cat\","
            + "\"gif\":{\"sizes\":[200,100],\"url\":\"https://media.example/cat.gif\"},"
            + "\"mp4\":{\"sizes\":[200,100],\"url\":\"https://media.example/cat.mp4\"},"
            + "\"tinygif\":{\"sizes\":[80,40],\"url\":\"https://media.example/cat-tiny.gif\"},"
            + "\"tinygifpreview\":null}]}";

    @Test
    public void klipySearchSendsQueryAndParsesResults() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free loopback port, read back from getAddress; the backlog
        // of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Requests are recorded on the server's threads, hence the CopyOnWriteArrayList.
            requests.add(exchange.getRequestURI().toString());
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact body length is sent as the content length, so the client reads the whole
            // page.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String local = "http://localhost:" + server.getAddress().getPort();
        // Both URLs of the data-residency setting point at the local server, so the search request
        // goes there.
        DiscoverServerManager.InitServerForDataRepository(
                new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        ExplainApplication app = ApplicationProvider.getApplicationContext();
        InjectionEntryPoint entry = EntryPointAccessors.fromApplication(app, InjectionEntryPoint.class);
        ExternalMediaViewModel viewModel = new ExternalMediaViewModel(
                new UserErrorService(), entry.getImporter(), entry.getCacheStoreManager());
        // Makes the Klipy client that getSearchClient returns below.
        viewModel.createSearchClient(ExternalMediaType.Klipy);

        List<MediaSearchData> first = viewModel.getSearchClient().search("funny cats");
        assertEquals(1, first.size());
        MediaSearchData gif = first.get(0);
        // The media URL comes from the mp4 entry and the thumbnail from tinygif, whose sizes 80
        // and 40 become the thumbnail's width and height.
        assertEquals("https://media.example/cat.mp4", gif.getMediaUrl());
        assertEquals("https://media.example/cat-tiny.gif", gif.getThumbnailUrl());
        assertEquals(Integer.valueOf(80), gif.getThumbnailWidth());
        assertEquals(Integer.valueOf(40), gif.getThumbnailHeight());

        // The same query a second time sends the cursor from the first answer's next field,
        // checked below as pos=cursor-2.
        viewModel.getSearchClient().search("funny cats");
        assertEquals(2, requests.size());
        // The first request goes to the tenor-named search path, with the space in the query
        // encoded as %20 and a page size of 10.
        assertTrue(requests.get(0), requests.get(0).startsWith("/napi/v2/tenor/search?"));
        assertTrue(requests.get(0), requests.get(0).contains("query=funny%20cats"));
        assertTrue(requests.get(0), requests.get(0).contains("perPage=10"));
        assertTrue(requests.get(1), requests.get(1).contains("pos=cursor-2"));
    }
}
