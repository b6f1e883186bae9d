/*
 * Runs the presentation invite view model against a local HTTP server registered as the
 * data-repository endpoint. The server records each request's method and path, and the test checks
 * that confirming unchanged public share settings sends no PUT. The architecture task executor is
 * made synchronous so LiveData updates land at once. The server, the endpoint and the executor
 * delegate are all reset in the finally block.
 */
package com.evnenor.gui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Confirming the share settings of a public presentation (a local portal set as the data-residency
 * endpoint) without changing them sends no update of its sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentationInviteViewModelTest {
    @Test
    public void unchangedPublicSharingIsNotSentBack() throws Exception {
        // Disk-IO work and main-thread posts run inline on the calling thread, and every thread
        // counts as the main one, so LiveData set and post calls from background work complete
        // without a looper.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        // Requests are added on the server's own threads while the test thread reads the list,
        // hence the copy-on-write list.
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port; the real port is read back after start.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            // Only a path ending in /presentations/42 gets the presentation with PUBLIC set to
            // VIEW; every other path gets the same minimal object, whatever endpoint the view
            // model calls.
            String answer = path.endsWith("/presentations/42")
                    ? "{\"id\":42,\"presentationName\":\"Algebra\",\"sharingPermissions\":{\"PUBLIC\":\"VIEW\",\"PRIVATE\":\"DISABLED\",\"UNLISTED\":\"DISABLED\",\"ORGANISATION\":\"DISABLED\"}}"
                    : "{\"id\":42,\"name\":\"Algebra\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact byte length goes out as the content length, so the whole body must be
            // written before the stream closes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both URLs of the residency object point at the local server.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
        try {
            PresentationInviteViewModel viewModel = ViewModelFactory.getInstance().create(PresentationInviteViewModel.class);
            viewModel.startWithoutProjectUpload("PRES77");
            viewModel.reloadData();
            // Polls up to 200 times at 50 ms, about 10 seconds, until the general sharing value
            // has arrived from the server.
            for (int i = 0; i < 200 && viewModel.getGeneralSharing().getValue() == null; i++) Thread.sleep(50);
            assertNotNull(viewModel.getGeneralSharing().getValue());

            viewModel.confirmShareSettings();
            // Gives any request fired by the confirmation half a second to reach the server before
            // the log is checked.
            Thread.sleep(500);
            // The request log is the failure message, so a failing run shows every call that was
            // made.
            assertFalse(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("PUT ")));
        } finally {
            server.stop(0);
            // Passing null clears the endpoint and the executor delegate, keeping this test's
            // setup out of later tests in the same process.
            DiscoverServerManager.InitServerForDataRepository(null);
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
    }
}
