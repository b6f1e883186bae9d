/*
 * Runs PresentationInviteViewModel from the app's factory against an in-process HttpServer that
 * records every request and answers with JSON chosen by path. startPortal makes LiveData accept
 * values set from the HTTP client's threads, starts the server on a free local port and points
 * both data-residency URLs at it; stopPortal undoes both. Tests then poll the view model's bundle
 * or room-code event from the test thread, so results arrive without idling the main looper.
 */
package com.evnenor.gui.ViewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import com.evnenor.gui.fragments.PresentationInviteViewModel;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import com.weltaren.homescreen.loadproject.JoinCollaborationProjectBundleParams;
import com.weltaren.whiteboard.sdk.api.common.Size;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starting and joining a live session as the app's invite view model does (PresentationInviteViewModel
 * from the app's factory; the portal is a local server set as the data-residency endpoint). The join
 * bundle it hands the editor carries the room and presentation codes; the editor's engine joins
 * from there (native, not reached here).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSessionJoinableViewModelTest {
    private HttpServer server;
    /**
     * Each request as method, path and body joined by single spaces, in arrival order; a GET with
     * no body therefore ends in a trailing space.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * Response bodies keyed by request path; a path with no entry is answered with {}.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void startPortal() throws Exception {
        // Retrofit answers on OkHttp's thread here; let LiveData take those values.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            // Running work inline and calling every thread the main one lets setValue from the
            // client's thread pass LiveData's main-thread check and makes posted values visible at
            // once.
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        // Port 0 lets the system pick a free port, read back below; backlog 0 leaves the queue
        // length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " " + body);
            // The app gets answers on its main thread after joinSession has returned (and marked
            // itself joining); Retrofit answers on OkHttp's thread here, so answer a little later.
            try { Thread.sleep(200); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            byte[] bytes = answers.getOrDefault(path, "{}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length is the exact byte count, so the client reads the whole body, and
            // the stream closes after the single write.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both URLs of the residency object are the local server, so whichever one a call uses
        // reaches it.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
    }

    @After
    public void stopPortal() {
        server.stop(0);
        // A null delegate puts LiveData back on its default executor for later tests.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private static JoinCollaborationProjectBundleParams awaitJoin(LiveSessionJoinableViewModel viewModel) throws Exception {
        // Waits up to 200 polls of 50 ms, 10 seconds in all, for the bundle, then reads its
        // parcelable under JoinCollaborationProjectParams.
        for (int i = 0; i < 200 && viewModel.getBundleEvent().getValue() == null; i++) Thread.sleep(50);
        Bundle bundle = viewModel.getBundleEvent().getValue();
        assertNotNull("no join bundle", bundle);
        return bundle.getParcelable("JoinCollaborationProjectParams");
    }

    @Test
    public void hostStartsSessionOnNewBlankProject() throws Exception {
        answers.put("/napi/v1/presentations/blank/collaboration",
                "{\"roomCode\":\"R00M42\",\"presentation\":{\"code\":\"PRES77\"}}");
        PresentationInviteViewModel viewModel = ViewModelFactory.getInstance().create(PresentationInviteViewModel.class);
        viewModel.startWithTemplate(new Size(1280.7, 800.2), null, 5L, null);

        // The size 1280.7 by 800.2 is sent as 1280 by 800, the fractions dropped rather than
        // rounded, and folder 5 as folderId; the poll waits up to 10 seconds for the request.
        assertEquals("POST /napi/v1/presentations/blank/collaboration {\"dimensions\":{\"width\":1280,\"height\":800},\"folderId\":5}",
                requests.poll(10, TimeUnit.SECONDS));
        JoinCollaborationProjectBundleParams join = awaitJoin(viewModel);
        assertEquals("R00M42", join.getRoomCode());
        assertEquals("PRES77", join.getPresentationCode());
        assertEquals(Boolean.TRUE, viewModel.getCollaborationActive().getValue());
        assertEquals(Boolean.FALSE, viewModel.getLoading().getValue());
    }

    @Test
    public void guestWithoutAccountJoinsByCodeOrIsAskedToSignIn() throws Exception {
        answers.put("/napi/v2/presentations/PRES77/userExtendedPermission/0",
                "{\"Permission\":\"READ\",\"Joinable\":true,\"roomCode\":\"R00M42\"}");
        PresentationInviteViewModel viewModel = ViewModelFactory.getInstance().create(PresentationInviteViewModel.class);
        // The permission lookup goes to the v2 path with the code and 0; a joinable answer
        // carrying a room code leads straight to a join bundle.
        viewModel.startCollaboration(77L, "PRES77", null);

        JoinCollaborationProjectBundleParams join = awaitJoin(viewModel);
        assertEquals("R00M42", join.getRoomCode());
        assertEquals("PRES77", join.getPresentationCode());
        assertTrue(requests.contains("GET /napi/v2/presentations/PRES77/userExtendedPermission/0 "));

        answers.put("/napi/v2/presentations/PRES78/userExtendedPermission/0", "{\"Permission\":\"READ\",\"Joinable\":false}");
        // A fresh view model, so the first one's bundle cannot be read here; an answer with
        // Joinable false puts the presentation code on the room-code event and leaves the bundle
        // unset.
        PresentationInviteViewModel other = ViewModelFactory.getInstance().create(PresentationInviteViewModel.class);
        other.startCollaboration(78L, "PRES78", null);
        for (int i = 0; i < 200 && other.getRoomCodeEvent().getValue() == null; i++) Thread.sleep(50);
        assertEquals("PRES78", other.getRoomCodeEvent().getValue());
        assertNull(other.getBundleEvent().getValue());
    }
}
