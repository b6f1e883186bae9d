/*
 * Runs the My Drive loader against an in-process HTTP server that is registered as the
 * data-residency endpoint. It is driven both through HomeScreenViewModel and through the factory's
 * CompositeDirectoryLoader with a listener that records what it hears. The server logs each
 * request into a blocking queue and answers with one of two fixed JSON bodies. Tests change the
 * shared status and page-count fields between calls to steer later answers. LiveData work runs
 * inline through the swapped task executor, and every test resets the factory's loader before
 * taking it.
 */
package com.evnenor.cloudservices.dirLoaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Opening the user's drive on the home screen: the view model the app's factory builds asks the
 * portal (a local server set as the data-residency endpoint) for the root listing and shows its
 * folders and projects; later pages are appended while the portal reports more, a sub folder is
 * listed by its id, and a failed listing is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDriveDirectoryLoaderTest {
    /**
     * Bound to an ephemeral port in setup and stopped after each test.
     */
    private HttpServer server;
    /**
     * Filled on the server's handler thread and read by the test thread, so a blocking queue lets
     * tests wait with a timeout instead of racing.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * Volatile because tests write it while the server thread reads it for the next response;
     * setting it to 500 makes every later listing fail.
     */
    private volatile int status = 200;
    /**
     * Sent back as the X-Pagination-Pages header. With the default "1" the loader sees no further
     * page, and with "2" exactly one more page (pageNum=1) is requested.
     */
    private volatile String pages = "1";

    /**
     * First-page body: one folder, then one project, parsed into MyDriveFolderObject and
     * MyDriveProjectObject in that order.
     */
    private static final String LISTING = "[{\"type\":\"FOLDER\",\"item\":{\"id\":7,\"name\":\"Lessons\",\"presentationsCount\":3}},"
            + "{\"type\":\"PROJECT\",\"item\":{\"id\":42,\"name\":\"Algebra\",\"code\":\"ABC123\",\"duration\":5000,"
            + "\"xplUrl\":\"http://files/42.explain\",\"status\":\"READY\"}}]";

    /**
     * Body returned only for the second page, giving one extra project to append.
     */
    private static final String PAGE_2 = "[{\"type\":\"PROJECT\",\"item\":{\"id\":43,\"name\":\"Geometry\",\"code\":\"GEO1\"}}]";

    @Before
    public void startPortal() throws Exception {
        // Runs LiveData's background and main-thread work inline and reports every thread as main,
        // so values set from network callbacks are readable at once.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        // Port 0 lets the OS pick a free port, so parallel runs do not collide.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Method plus full URI, query included, so tests can check the path, the filters and
            // the page number.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // folders come first in the whole listing, so a later page holds projects
            byte[] bytes = (String.valueOf(exchange.getRequestURI().getQuery()).contains("pageNum=1") ? PAGE_2 : LISTING).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.getResponseHeaders().add("X-Pagination-Pages", pages);
            // The status is read per request, so a switch between refreshes takes effect on the
            // next call.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        // The same local URL serves both data-residency URLs, so every portal call lands on this
        // server.
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
    }

    @After
    public void stopPortal() {
        server.stop(0);
        // Clears the endpoint and the executor delegate so later tests start with the defaults.
        DiscoverServerManager.InitServerForDataRepository(null);
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void openingMyDriveListsItsFoldersAndProjects() throws Exception {
        ViewModelFactory.resetDirectoryLoader();
        // Builds the view model through the app's factory, so it uses the loader just reset.
        HomeScreenViewModel vm = ViewModelFactory.getInstance().create(HomeScreenViewModel.class);
        vm.ensureFolderNavigation();
        // what refreshIfLogged does for a signed-in user (the engine stand-in can't keep tokens)
        vm.setAllSourcesEnabled(true);
        // Starts the root listing; the request goes out on another thread.
        vm.openSourceFolder(SourceType.SourceTypeMyDrive);

        // Returns null after ten seconds with no request, which String.valueOf turns into a
        // readable failure message.
        String request = requests.poll(10, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(String.valueOf(request), request != null && request.startsWith("GET /napi/v3/me/folders/root/listing?"));
        // The type filter is sent once per type, projects then folders, with percent-encoded
        // brackets and a page size of 24.
        assertTrue(request, request.contains("type%5B%5D=PROJECT&type%5B%5D=FOLDER") && request.contains("pageSize=24"));
        // Waits up to 200 × 20 ms = 4 s for Success, idling the main looper each turn so posted
        // results are delivered.
        for (int i = 0; i < 200 && vm.loadingStateLiveData.getValue() != LoadingState.Success; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        List<FileObject> listed = vm.projectsLiveData.getValue();
        assertEquals(2, listed.size());
        // Folders come before projects in the listing, so index 0 is the folder and index 1 the
        // project.
        MyDriveFolderObject folder = (MyDriveFolderObject) listed.get(0);
        assertEquals("Lessons", folder.getName());
        assertEquals(Long.valueOf(7), folder.getFolderId());
        assertEquals(3, folder.getProjectsCount());
        MyDriveProjectObject project = (MyDriveProjectObject) listed.get(1);
        assertEquals("Algebra", project.getName());
        assertEquals(42L, project.getCloudId());
        assertEquals("ABC123", project.getCode());
        assertEquals("http://files/42.explain", project.getXplUrl());
        assertEquals(SourceType.SourceTypeMyDrive, project.getSourceType());
    }

    /** The loader the app's factory builds, driven as the home screen drives it. */
    static class Recorder implements IDirectoryLoader.FolderLoadListener {
        /**
         * Callbacks may arrive on the loader's thread, so events are queued and the test polls
         * them with a timeout.
         */
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        @Override public void onFolderContentsLoaded(List<FileObject> files) { events.add("loaded " + names(files)); }
        @Override public void onFolderContentsUpdated(List<FileObject> files) { events.add("updated " + names(files)); }
        @Override public void onFolderLoadFailed(com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject folder, LoadingState state) {
            events.add("failed " + folder.getName() + " " + state);
        }
        /**
         * Reduces files to their names so each event compares as one short string, e.g. "loaded
         * [Lessons, Algebra]".
         */
        static List<String> names(List<FileObject> files) {
            List<String> names = new ArrayList<>();
            for (FileObject file : files) names.add(file.getName());
            return names;
        }
    }

    @Test
    public void pageThatFailedIsAskedForAgainOnTheNextRefresh() throws Exception {
        ViewModelFactory.resetDirectoryLoader();
        CompositeDirectoryLoader loader = ViewModelFactory.getInstance().directoryLoader;
        loader.setSourceEnabled(SourceType.SourceTypeMyDrive, true);
        Recorder recorder = new Recorder();
        com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject root = loader.getRoot(SourceType.SourceTypeMyDrive);
        // Two pages, so after page 0 the loader still owes page 1.
        pages = "2";
        loader.loadFolderWithListener(root, recorder);
        assertEquals("loaded [Lessons, Algebra]", recorder.events.poll(10, TimeUnit.SECONDS));
        // Drops the page-0 request so the next poll sees only what the refresh sends.
        requests.clear();

        Thread.sleep(300);
        // Makes the page-1 request fail with a server error.
        status = 500;
        loader.refresh();
        // A 500 answer is reported as UnknownError against the drive's root.
        assertEquals("failed " + root.getName() + " " + LoadingState.UnknownError, recorder.events.poll(10, TimeUnit.SECONDS));
        // The failed request was for page 1.
        assertTrue(requests.poll().contains("pageNum=1"));

        Thread.sleep(300);
        status = 200;
        // With the server healthy again, the refresh asks for page 1 once more rather than
        // skipping it, and reports only the appended item.
        loader.refresh();
        assertEquals("updated [Geometry]", recorder.events.poll(10, TimeUnit.SECONDS));
        assertTrue(requests.poll().contains("pageNum=1"));
    }

    @Test
    public void laterPagesAppendOnlyWhilePagesRemainAndFailuresAreReported() throws Exception {
        ViewModelFactory.resetDirectoryLoader();
        CompositeDirectoryLoader loader = ViewModelFactory.getInstance().directoryLoader;
        loader.setSourceEnabled(SourceType.SourceTypeMyDrive, true);
        Recorder recorder = new Recorder();
        com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject root = loader.getRoot(SourceType.SourceTypeMyDrive);
        pages = "2";
        loader.loadFolderWithListener(root, recorder);
        assertEquals("loaded [Lessons, Algebra]", recorder.events.poll(10, TimeUnit.SECONDS));
        // The first load asks for page 0.
        assertTrue(requests.poll().contains("pageNum=0"));

        Thread.sleep(300); // the loader is idle again right after telling its listener
        loader.refresh();
        assertEquals("updated [Geometry]", recorder.events.poll(10, TimeUnit.SECONDS));
        assertTrue(requests.poll().contains("pageNum=1"));
        // Page 1 is appended to the root's children after page 0's items.
        assertEquals(List.of("Lessons", "Algebra", "Geometry"), Recorder.names(root.getChildren()));
        // no third page
        Thread.sleep(300);
        loader.refresh();
        Thread.sleep(300);
        // Both of the two reported pages are loaded, so this refresh sends no request at all.
        assertTrue(requests.isEmpty());

        // a sub folder is listed by its id; a failure is reported against the drive's root
        MyDriveFolderObject lessons = (MyDriveFolderObject) root.getChildren().get(0);
        // Every later answer fails, including the sub folder's listing.
        status = 500;
        loader.loadFolderWithListener(lessons, recorder);
        assertEquals("failed " + root.getName() + " " + LoadingState.UnknownError, recorder.events.poll(10, TimeUnit.SECONDS));
        // The sub folder is fetched by its numeric id, 7, in place of root.
        assertTrue(requests.poll().startsWith("GET /napi/v3/me/folders/7/listing?"));
        // After the failed load the loader still points at the root, not at Lessons.
        assertEquals(root, loader.getCurrentFolder());
    }
}
