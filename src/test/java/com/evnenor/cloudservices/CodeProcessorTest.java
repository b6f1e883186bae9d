/*
 * Drives HomeScreenViewModel against a JDK HttpServer on a loopback port. The server answers code
 * lookups with a fixed code record and every other path with a presentation record. Each test sets
 * the status of the code lookup, which leads to one of three outcomes: an invalid code, no
 * connection, or an opened project. The method and path of each request are logged, so a test can
 * check which calls were made and in what order.
 */
package com.evnenor.cloudservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.portal.webservice.model.InvalidCodeObject;
import com.evnenor.utility.MathUtility;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Opening a shared project by typing its code on the home screen: the code is looked up on the
 * portal (a local server set as the data-residency endpoint, the residency of this code already
 * resolved), then the presentation it names, which the view model hands on to be opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeProcessorTest {
    private HttpServer server;
    /**
     * CopyOnWriteArrayList because the server's handler threads add entries while the test thread
     * reads the list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * volatile so the handler thread sees the status set on the test thread. Only the code lookup
     * uses it; every other path answers 200.
     */
    private volatile int codeStatus = 200;

    @Before
    public void startPortal() throws Exception {
        // Runs LiveData's main-thread posts and disk work inline and reports every thread as the
        // main thread. Values set from network callback threads therefore land at once and
        // getValue sees them.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        // Port 0 lets the OS choose a free port; the second 0 asks for the default backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            // Dispatches on the path prefix: the code endpoint gets the code record, and any other
            // path gets the presentation with id 42 named Algebra.
            String answer = path.startsWith("/napi/v2/codes/")
                    ? "{\"code\":\"PRES1234\",\"id\":5,\"isActive\":true,\"type\":\"PRESENTATION\"}"
                    : "{\"id\":42,\"name\":\"Algebra\",\"code\":\"PRES1234\",\"xplUrl\":\"https://files/42.explain\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length sent is the byte count of the UTF-8 encoding, which is what the body will
            // hold.
            exchange.sendResponseHeaders(path.startsWith("/napi/v2/codes/") ? codeStatus : 200, bytes.length);
            // Closing the response body in try-with-resources completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
    }

    @After
    public void stopPortal() {
        server.stop(0);
        // The server configuration and the LiveData executor are both static. They are reset here
        // so the next test does not inherit the loopback URL or the inline executor.
        DiscoverServerManager.InitServerForDataRepository(null);
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private HomeScreenViewModel typeCode(String typed, Function<HomeScreenViewModel, Object> until) throws Exception {
        // The URL can only be built after start, because the OS picked the port.
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        DataResidencyInfoObject residency = new DataResidencyInfoObject(new DataResidencyUrlObject(local, local));
        // the residency answer saved for this code (user name and provider unknown)
        residency.setInputDataHash(MathUtility.md5Hex("nullnullPRES1234"));
        // Both URL fields of the residency object point at the same loopback server.
        DiscoverServerManager.InitServerForDataRepository(residency);

        HomeScreenViewModel vm = ViewModelFactory.getInstance().create(HomeScreenViewModel.class);
        // Setting the query starts the lookup. The typed hyphen never appears in the requested
        // path, so the code reaches the portal as PRES1234.
        vm.setSearchQuery(typed);
        // Polls at most 200 times with a 20 ms pause, about 4 s in all. Each round idles the
        // Robolectric main looper so posted work runs, and the loop stops as soon as the chosen
        // LiveData holds a value.
        for (int i = 0; i < 200 && until.apply(vm) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The model is returned even on timeout, and the assertions that follow then fail on the
        // missing value.
        return vm;
    }

    @Test
    public void unknownCodeIsReportedAsInvalid() throws Exception {
        // A 404 from the code endpoint should surface as an InvalidCodeObject in
        // codeErrorLiveData.
        codeStatus = 404;
        HomeScreenViewModel vm = typeCode("PRES-1234", v -> v.codeErrorLiveData.getValue());
        assertTrue(vm.codeErrorLiveData.getValue() instanceof InvalidCodeObject);
        // Exactly one request was made, so the presentation is never fetched for an unknown code.
        assertEquals(List.of("GET /napi/v2/codes/PRES1234"), requests);
        assertNull(vm.openProjectEvent.getValue());
    }

    @Test
    public void failedLookupIsReportedAsNoConnection() throws Exception {
        // A 500 is reported as a lost connection rather than as an invalid code.
        codeStatus = 500;
        HomeScreenViewModel vm = typeCode("PRES-1234", v -> v.noInternetEvent.getValue());
        assertEquals(Boolean.TRUE, vm.noInternetEvent.getValue());
        assertNull(vm.codeErrorLiveData.getValue());
    }

    @Test
    public void typedCodeOpensTheSharedProject() throws Exception {
        HomeScreenViewModel vm = typeCode("PRES-1234", v -> v.openProjectEvent.getValue());
        // Two calls in order: first the code lookup, then the presentation by the same code.
        assertEquals(List.of("GET /napi/v2/codes/PRES1234", "GET /napi/v2/presentations/PRES1234"), requests);
        MyDriveProjectObject project = vm.openProjectEvent.getValue();
        assertEquals("Algebra", project.getName());
        assertEquals(42L, project.getCloudId());
        // The xplUrl field in the server's answer is what makes hasXplUrl true.
        assertTrue(project.hasXplUrl());
    }
}
