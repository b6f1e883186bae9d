/*
 * Checks that deleting a drive folder, when every request gets HTTP 500 from a local server,
 * reports that folder through onDeleteFailed and still ends with onDeleted. The server is
 * registered as both URLs of the data-repository endpoint, and it and the endpoint are removed in
 * finally. A latch lets the test thread wait for listener callbacks that may arrive on other
 * threads.
 */
package com.evnenor.gui.fragments.projectPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.portal.webservice.model.DriveFolderObject;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Deleting a folder of the user's drive when the portal (a local server set as the data-residency
 * endpoint) refuses: the folder is reported as failed before the deletion ends.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDriveDeleterTest {
    @Test
    public void aRefusedFolderIsReportedAsFailed() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Status 500 with length -1 sends no body; closing the exchange ends the response at
            // once.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
        try {
            DriveFolderObject data = new DriveFolderObject();
            data.setId(7L);
            data.setName("Lessons");
            data.setShared(false);
            MyDriveFolderObject folder = new MyDriveFolderObject(data);
            // Failures may be reported from a worker thread, so the list is copy-on-write.
            List<FileObject> failed = new CopyOnWriteArrayList<>();
            CountDownLatch done = new CountDownLatch(1);
            // The handler argument is null; the listener alone receives the results.
            new MyDriveDeleter().deleteWithHandler(Collections.singletonList(folder), null, new IDeleter.OnDeleteListener() {
                @Override public void onDeleted(List<FileObject> deletedFiles) { done.countDown(); }
                @Override public void onDeleteFailed(FileObject file, String message) { failed.add(file); }
                @Override public void onDeleteStarted() {}
            });
            // Waits up to 10 seconds for onDeleted; a timeout fails the test.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            // The one folder must already be in the failed list once onDeleted has released the
            // latch, and nothing else may be there.
            assertEquals(Collections.singletonList(folder), failed);
        } finally {
            server.stop(0);
            DiscoverServerManager.InitServerForDataRepository(null);
        }
    }
}
