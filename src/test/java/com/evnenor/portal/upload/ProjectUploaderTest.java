/*
 * Runs the share flow of PresentationInviteViewModel against a local HTTP server registered as the
 * portal. The view model first posts a create request, then a multipart upload to the uploadId the
 * server returns. Each request is recorded as "METHOD path body". A task-executor delegate runs
 * background and main-thread work inline, and upload() polls until a finished status appears. Both
 * tests expect exactly these two requests.
 */
package com.evnenor.portal.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.fragments.FinishedUploadStatus;
import com.evnenor.gui.fragments.PresentationInviteViewModel;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Uploading a local project to share it: the invite view model the app's factory builds creates an
 * empty presentation on the portal (a local server set as the data-residency endpoint) and sends
 * the project's file into it; a rejected upload ends the share as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectUploaderTest {
    private HttpServer server;
    /**
     * The server's handler thread appends while the test thread reads, so a concurrent list is
     * used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Written by the test thread and read on the server thread, hence volatile. Only answers to
     * paths containing "/uploads/" use it; the create call always gets 200.
     */
    private volatile int uploadStatus = 200;

    @Before
    public void startPortal() throws Exception {
        // Disk work and main-thread posts run at once on the calling thread, and isMainThread
        // always reports true. This lets LiveData values be set from any thread and read right
        // after. The delegate is removed in stopPortal.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // ISO-8859-1 maps every byte to one character, so the multipart body's raw bytes can
            // be searched as text.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
            // Every request gets this same JSON. uploadId "up-1" becomes the upload path, and id
            // 42 and code "PRES1234" are what the view model should expose afterwards.
            byte[] bytes = "{\"id\":42,\"uploadId\":\"up-1\",\"url\":\"https://view/42\",\"code\":\"PRES1234\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().contains("/uploads/") ? uploadStatus : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // The same local URL is given for both data-residency endpoints, so every portal call
        // reaches this server.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
    }

    @After
    public void stopPortal() {
        server.stop(0);
        DiscoverServerManager.InitServerForDataRepository(null);
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /**
     * Polls up to 200 times at 20 ms, about four seconds, idling the main looper each round so
     * that posted updates run. It stops as soon as the upload status is a FinishedUploadStatus.
     */
    private static PresentationInviteViewModel upload(ProjectObject<?> project) throws Exception {
        PresentationInviteViewModel vm = ViewModelFactory.getInstance().create(PresentationInviteViewModel.class);
        vm.startUpload(project, null);
        for (int i = 0; i < 200 && !(vm.getUploadStatus().getValue() instanceof FinishedUploadStatus); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return vm;
    }

    @Test
    public void aRejectedUploadEndsTheShareAsFailed() throws Exception {
        // Only the second request, the upload, is refused with 500.
        uploadStatus = 500;
        File file = new File(Files.createTempDirectory("projects").toFile(), "Algebra.explain");
        Files.write(file.toPath(), "PK-project-bytes".getBytes(StandardCharsets.ISO_8859_1));
        PresentationInviteViewModel vm = upload(new ProjectObject<>(file));
        assertTrue(((FinishedUploadStatus) vm.getUploadStatus().getValue()).getFailed());
        assertEquals(Boolean.FALSE, vm.getSharingInProgress().getValue());
        // The create call and the failed upload, and no further request.
        assertEquals(2, requests.size());
    }

    @Test
    public void sharingAProjectUploadsItsFileIntoANewPresentation() throws Exception {
        File file = new File(Files.createTempDirectory("projects").toFile(), "Algebra.explain");
        Files.write(file.toPath(), "PK-project-bytes".getBytes(StandardCharsets.ISO_8859_1));
        ProjectObject<?> project = new ProjectObject<>(file);

        PresentationInviteViewModel vm = upload(project);
        assertFalse(((FinishedUploadStatus) vm.getUploadStatus().getValue()).getFailed());
        assertEquals(2, requests.size());
        String create = requests.get(0);
        assertTrue(create, create.startsWith("POST /napi/v1/presentations {"));
        // The JSON body starts at the first '{' after the method and path.
        JSONObject body = new JSONObject(create.substring(create.indexOf('{')));
        assertEquals("Algebra.explain", body.getString("name"));
        // The size sent is the file's length in bytes, 16 for "PK-project-bytes".
        assertEquals(file.length(), body.getInt("size"));
        String upload = requests.get(1);
        // The upload path is built from the uploadId "up-1" in the create answer.
        assertTrue(upload, upload.startsWith("POST /napi/v1/presentations/uploads/up-1 "));
        assertTrue(upload, upload.contains("name=\"stream\"") && upload.contains("PK-project-bytes"));
        assertEquals(42L, vm.getPresentationId());
        assertEquals("PRES1234", vm.getPresentationCode().getValue());
    }
}
