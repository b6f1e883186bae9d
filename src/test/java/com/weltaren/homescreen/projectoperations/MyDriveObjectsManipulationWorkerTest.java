/*
 * Exercises renaming and duplicating drive objects through the home screen view model. A local
 * HTTP server is registered as the data-residency endpoint for both URLs. It records every request
 * as a line of method, path and body and always answers 200 with the same JSON. The arch task
 * executor is made synchronous, so LiveData updates run inline, and the main looper is idled while
 * waiting. Rename tests check the PATCH sent to the portal and the renamed object. The duplicate
 * test checks that the free-plan limit refuses the action before any request is sent.
 */
package com.weltaren.homescreen.projectoperations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.ILimitCheckListener;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.limits.Limits;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.portal.webservice.model.DriveFolderObject;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Renaming a project and a folder of the user's drive from the home screen: the view model the
 * app's factory builds hands them to the drive worker, which asks the portal (a local server set
 * as the data-residency endpoint) to rename them and renames the listed object once it agrees. On
 * the free plan a drive project can't be duplicated.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDriveObjectsManipulationWorkerTest {
    private HttpServer server;
    /**
     * Filled on the server's thread and drained by the test, so a blocking queue carries the
     * requests between the two threads.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private HomeScreenViewModel vm;

    @Before
    public void startPortal() throws Exception {
        // Runs disk work and main-thread posts inline and claims every thread is main, so LiveData
        // setValue works from the worker's threads.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        // Port 0 lets the system pick a free port, which is read back when the endpoint URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
            // Every request gets this body, whatever its path or method, so a rename is always
            // agreed to.
            byte[] bytes = "{\"id\":42,\"name\":\"Geometry\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // The same local URL fills both fields of the data-residency info, so all portal calls go
        // to this server.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
        // Built after the endpoint is set.
        vm = ViewModelFactory.getInstance().create(HomeScreenViewModel.class);
    }

    @After
    public void stopPortal() {
        // The endpoint and executor are process-wide, so both are reset here to keep them from
        // reaching later tests.
        server.stop(0);
        DiscoverServerManager.InitServerForDataRepository(null);
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private void awaitRenamed(Object renamed) throws Exception {
        // Waits up to 200 rounds of 20 ms, about 4 seconds, for the event to carry this exact
        // object.
        for (int i = 0; i < 200 && vm.projectRenamedLiveData.getValue() != renamed; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(renamed, vm.projectRenamedLiveData.getValue());
    }

    @Test
    public void renamingADriveProjectAsksThePortalByItsCode() throws Exception {
        PresentationObject presentation = new PresentationObject();
        presentation.setId(42L);
        presentation.setName("Algebra");
        presentation.setCode("ABC123");
        MyDriveProjectObject project = new MyDriveProjectObject(presentation);

        vm.renameFileObject(project, "Geometry");
        // Waits up to 10 seconds for the server thread to record the call.
        String request = requests.poll(10, TimeUnit.SECONDS);
        // The project is addressed by its code, not its id 42; the trailing space marks the end of
        // the path before the body.
        assertTrue(String.valueOf(request), request != null && request.startsWith("PATCH /napi/v2/presentations/ABC123 "));
        // The recorded line is method, path and body, and the path has no brace, so the body
        // starts at the first '{'.
        assertEquals("Geometry", new JSONObject(request.substring(request.indexOf('{'))).getString("name"));
        awaitRenamed(project);
        assertEquals("Geometry", project.getName());
    }

    @Test
    public void renamingADriveFolderAsksThePortalByItsId() throws Exception {
        DriveFolderObject data = new DriveFolderObject();
        data.setId(7L);
        data.setName("Lessons");
        data.setShared(false);
        MyDriveFolderObject folder = new MyDriveFolderObject(data);

        vm.renameFileObject(folder, "Classes");
        String request = requests.poll(10, TimeUnit.SECONDS);
        // Folders, unlike projects, are addressed by their numeric id.
        assertTrue(String.valueOf(request), request != null && request.startsWith("PATCH /napi/v2/folders/7 "));
        JSONObject body = new JSONObject(request.substring(request.indexOf('{')));
        assertEquals("Classes", body.getString("name"));
        awaitRenamed(folder);
        assertEquals("Classes", folder.getName());
    }

    @Test
    public void duplicatingADriveProjectIsRefusedOnTheFreePlan() throws Exception {
        PresentationObject presentation = new PresentationObject();
        presentation.setId(42L);
        presentation.setName("Algebra");
        // the free plan's limits, as fetched earlier
        vm.limiter.limits = new Limits(1, 3, 60_000L, 2, null);
        List<LimitStatus> reported = new ArrayList<>();
        // The listener collects each refusal the limiter reports.
        ILimitCheckListener upsell = reported::add;
        vm.limiter.addLimitCheckListener(upsell);
        try {
            vm.duplicateProject(new MyDriveProjectObject(presentation), "Algebra copy");
            // Checked right after the call with no waiting, so the refusal has to be reported
            // before duplicateProject returns.
            assertEquals(1, reported.size());
            assertEquals(LimitType.CloudProjectDuplication, reported.get(0).getLimitType());
            // No request arrives within half a second, so the refused duplicate never reaches the
            // portal.
            assertNull(requests.poll(500, TimeUnit.MILLISECONDS));
        } finally {
            // Runs even when an assertion fails, so the listener and the limits do not stay on the
            // limiter for later tests.
            vm.limiter.removeLimitCheckListener(upsell);
            vm.limiter.limits = null;
        }
    }
}
