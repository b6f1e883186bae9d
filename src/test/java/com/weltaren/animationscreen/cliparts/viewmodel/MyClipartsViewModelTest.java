/*
 * Starts a JDK HttpServer on a free loopback port, registers it as the data-repository server, and
 * builds MyClipartsViewModel on a Robolectric activity. The server logs each request as "METHOD
 * path" in a queue and answers by route: the clipart file, the clipart list, uploads with a status
 * the test sets, deleting clipart 7, and 404 for any other path. The tests call the view model,
 * then idle the main looper while polling until its LiveData changes, and check the values, the
 * files on disk and the requests in order. The server is stopped after each test.
 */
package com.weltaren.animationscreen.cliparts.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.AcpUserClipart;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * "My cliparts" in the cliparts panel, with the account's portal as a local server: the list is
 * read from the account, a clipart is downloaded for insertion, deleted, and a clipart saved on the
 * device is uploaded (the server's 406 means the account's clipart limit is reached).
 */
@RunWith(RobolectricTestRunner.class)
public class MyClipartsViewModelTest {
    private HttpServer server;
    private String local;
    /**
     * The queue is filled on the server's handler thread and drained on the test thread;
     * LinkedBlockingQueue is thread-safe for this.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * Volatile because the test thread writes it and the handler thread reads it; it starts at 200
     * so uploads succeed unless a test changes it.
     */
    private volatile int uploadStatus = 200;
    private MyClipartsViewModel viewModel;

    /**
     * An empty body is sent with length -1, which HttpServer takes as no response body; any other
     * body has its exact length. Closing the stream ends the exchange.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            // The request body, such as the upload's bytes, is read in full before replying.
            exchange.getRequestBody().readAllBytes();
            // The request is logged before the reply is sent, so it is already queued by the time
            // the client gets its response.
            requests.add(method + " " + path);
            // Matched before the method checks, so the file URL the list hands out is served for
            // any method.
            if (path.equals("/files/7.explain")) {
                reply(exchange, 200, "clipart-7");
            } else if (method.equals("GET") && path.endsWith("/acp/userCliparts")) {
                // The list holds one clipart, id 7, whose file URL points back to this server, so
                // the download arrives at the branch above.
                reply(exchange, 200, "[{\"id\":7,\"explainUrl\":\"" + local + "/files/7.explain\"}]");
            } else if (method.equals("POST") && path.endsWith("/acp/userCliparts")) {
                // With the default 200 the upload returns an empty body; with any other status it
                // returns a JSON message.
                reply(exchange, uploadStatus, uploadStatus == 200 ? "" : "{\"msg\":\"Too many cliparts\"}");
            } else if (method.equals("DELETE") && path.endsWith("/acp/userCliparts/7")) {
                reply(exchange, 200, "");
            } else {
                reply(exchange, 404, "");
            }
        });
        server.start();
        // The real port is known only after binding, so local is set here; the handler reads it
        // only when the list is requested.
        local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both URLs of the residency object point at the local server, so every portal call made
        // by the view model reaches this handler.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
        // The activity provides the store that ViewModelProvider keeps the view model in.
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        viewModel = new ViewModelProvider(host).get(MyClipartsViewModel.class);
    }

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds, each idling the looper and then sleeping 20 ms, so about 5 seconds
        // plus idle time; the final assert turns a timeout into a test failure.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The coroutines resume on the main looper, so it is run while waiting for the server. */
    private String nextRequest() throws InterruptedException {
        waitFor(() -> !requests.isEmpty());
        // waitFor has already asserted that the queue is non-empty, and only this thread takes
        // from it, so poll returns a request.
        return requests.poll();
    }

    @Test
    public void accountClipartsAreListedDownloadedAndDeleted() throws Exception {
        viewModel.loadAcpCliparts();
        waitFor(() -> viewModel.getCliparts().getValue() != null);
        List<AcpUserClipart> cliparts = viewModel.getCliparts().getValue();
        assertEquals(1, cliparts.size());
        assertEquals(7, cliparts.get(0).getId());
        // The pattern allows any path prefix before acp/userCliparts.
        assertTrue(nextRequest().matches("GET /.*acp/userCliparts"));

        // inserting downloads the clipart's file to where the panel asks
        File target = File.createTempFile("clipart", ".explain");
        viewModel.downloadAndInsertAcpClipart(cliparts.get(0), target);
        waitFor(() -> viewModel.getFilePath().getValue() != null);
        assertEquals(target.getPath(), viewModel.getFilePath().getValue());
        assertEquals("clipart-7", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        // The exact path is expected because the URL came from the list reply, which built it on
        // this server's address.
        assertEquals("GET /files/7.explain", nextRequest());

        // deleting asks the portal, then reads the list again
        viewModel.getCliparts().setValue(null);
        // The list was cleared just before this call, so the final waitFor passes only once a
        // fresh list has been read after the delete.
        viewModel.deleteAcpClipart(cliparts.get(0));
        assertTrue(nextRequest().matches("DELETE /.*acp/userCliparts/7"));
        // The reload must come after the DELETE, in this order.
        assertTrue(nextRequest().matches("GET /.*acp/userCliparts"));
        waitFor(() -> viewModel.getCliparts().getValue() != null);
    }

    @Test
    public void localClipartUploadReportsTheLimitAndKeepsTheFilesUntilItSucceeds() throws Exception {
        File png = File.createTempFile("clip", ".png");
        File clipboard = File.createTempFile("clip", ".ee-custom-clipboard-type");
        // The server drains and discards the upload body, so these bytes only need to make the
        // files non-empty.
        Files.write(png.toPath(), new byte[] {1, 2, 3});
        Files.write(clipboard.toPath(), new byte[] {4, 5, 6});

        // A 406 reply is what the view model must report as the clipart limit being reached.
        uploadStatus = 406;
        viewModel.syncLocalClipart(png, clipboard, 3);
        waitFor(() -> viewModel.getError().getValue() != null);
        ErrorData error = viewModel.getError().getValue();
        assertEquals(KnownError.TooManyCliparts, error.getKnownError());
        // Loading is cleared even though the upload failed.
        assertEquals(Boolean.FALSE, viewModel.getLoading().getValue());
        // A failed upload leaves both local files in place so the upload can be tried again.
        assertTrue(png.exists() && clipboard.exists());
        assertTrue(nextRequest().matches("POST /.*acp/userCliparts"));

        uploadStatus = 200;
        viewModel.syncLocalClipart(png, clipboard, 3);
        waitFor(() -> viewModel.getClipartIndex().getValue() != null);
        // The index passed in, 3, is echoed back once the upload succeeds.
        assertEquals(Integer.valueOf(3), viewModel.getClipartIndex().getValue());
        // After a successful upload both local files are deleted.
        assertFalse(png.exists() || clipboard.exists());
        // the list is read again so the uploaded clipart shows among the account's ones
        assertTrue(nextRequest().matches("POST /.*acp/userCliparts"));
        // The list is reloaded only after the successful POST, since the queue yields the requests
        // in arrival order.
        assertTrue(nextRequest().matches("GET /.*acp/userCliparts"));
    }
}
