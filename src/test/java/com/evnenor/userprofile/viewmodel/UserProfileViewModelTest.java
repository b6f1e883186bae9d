/*
 * Starts a local HTTP server, points the data repository at it, and builds the profile view model
 * through the app's factory. Both tests swap the ArchTaskExecutor delegate so LiveData work runs
 * inline. The first test reaches the private server read by reflection and waits for the request
 * and then for the profile data. The second test sends an update with a null name and waits for
 * the loading state to turn false. The server and the delegate are shared with the @After method,
 * which undoes both.
 */
package com.evnenor.userprofile.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.userprofile.model.ProfileUpdateData;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.lang.reflect.Method;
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
 * Reading the user's profile from the portal (a local server, set as the data-residency endpoint)
 * through the view model the app's factory builds. refreshProfile asks the server only for a
 * signed-in user, whose tokens are kept encrypted with the engine's key (empty on the engine's
 * stand-in), so the test starts at the server read behind that check.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileViewModelTest {
    /**
     * Set inside each test and stopped in stop, so each test must create it before anything can
     * fail.
     */
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        // A null delegate restores the default executor, so the inline one does not leak into
        // other tests.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void profileIsReadFromThePortal() throws Exception {
        // Disk-IO tasks and main-thread posts both run at once on the calling thread, and
        // isMainThread always answers true, so LiveData accepts values set from the server thread.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        // Port 0 lets the system choose a free port, which is read back two lines below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request is logged as method and path, so the test can check which endpoint was
            // called.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            byte[] answer = "{\"userId\":42,\"name\":\"Ann\",\"email\":\"ann@example.org\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both the API and the second data-residency address point at the local server, so the
        // request below can only go there.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        UserProfileViewModel viewModel = ViewModelFactory.getInstance().create(UserProfileViewModel.class);
        Method loadUserFromServer = UserProfileViewModel.class.getDeclaredMethod("loadUserFromServer");
        loadUserFromServer.setAccessible(true);
        loadUserFromServer.invoke(viewModel);

        // The server answers on its own thread, so the test waits up to 10 seconds for the
        // request. It must be a GET to that path.
        assertEquals("GET /napi/v2/me", requests.poll(10, TimeUnit.SECONDS));
        // The profile may arrive after the request is logged, so this polls up to 100 times at 50
        // ms (about 5 seconds) before asserting.
        for (int i = 0; i < 100 && viewModel.getProfileData().getValue() == null; i++) Thread.sleep(50);
        ProfileUpdateData profile = viewModel.getProfileData().getValue();
        assertNotNull(profile);
        assertEquals("ann@example.org", profile.getUser().getEmail());
        assertEquals("Ann", profile.getUser().getName());
    }

    @Test
    public void updateWithNoNameOrEmailEndsLoading() throws Exception {
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // 204 with a length of -1 sends no body at all.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        UserProfileViewModel viewModel = ViewModelFactory.getInstance().create(UserProfileViewModel.class);
        // The name is null here; the test only checks that loading ends after this call.
        viewModel.changeUserNameAndEmail(null, "secret");

        // Boolean.FALSE.equals treats a still-null loading state as not finished. Each round
        // drains the main looper so posted updates are applied, for up to 100 rounds at 50 ms.
        for (int i = 0; i < 100 && !Boolean.FALSE.equals(viewModel.getLoadingState().getValue()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Boolean.FALSE, viewModel.getLoadingState().getValue());
    }
}
