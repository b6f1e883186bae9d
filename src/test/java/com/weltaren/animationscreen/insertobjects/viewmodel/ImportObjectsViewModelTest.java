/*
 * Runs the insert view model against a loopback HTTP server that records every request and answers
 * each one with the same small PDF body, so a test can check both what was uploaded and what came
 * back. Each test writes bytes into a temp folder under a chosen name and passes the file to
 * startInsertFiles. It then polls the view model's LiveData events, pumping the main looper, until
 * the expected event appears. The portal base URL points at the server before the view model is
 * created, so any conversion upload it starts goes there.
 */
package com.weltaren.animationscreen.insertobjects.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.analytics.KnownError;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;
import com.weltaren.whiteboard.sdk.api.importer.FileToImport;
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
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
 * Inserting a picked file into the slide, through the view model the insert dialog shares with the
 * editor (from Hilt): an office document goes to the portal's conversion service (a local server)
 * and comes back as a PDF for the page-selection dialog; a picture goes to the image editor; an
 * empty file or an unknown type is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportObjectsViewModelTest {
    /**
     * Bound to an OS-chosen loopback port in start and stopped in stop, so each test gets its own
     * server.
     */
    private HttpServer server;
    /**
     * One entry per request, in the form "METHOD path bodyLength". The handler runs on the
     * server's thread, so a thread-safe queue is used and read with poll.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private ImportObjectsViewModel viewModel;
    private File folder;

    @Before
    public void start() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below; a backlog of 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read to the end before answering, and only its length is kept, e.g.
            // 20000 for the filled .docx.
            int uploaded = exchange.getRequestBody().readAllBytes().length;
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + uploaded);
            byte[] pdf = "%PDF-1.4 converted".getBytes(StandardCharsets.UTF_8);
            // The content length matches the bytes written; closing the body stream in the try
            // block ends the exchange.
            exchange.sendResponseHeaders(200, pdf.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(pdf); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both data-residency URLs point at the local server, so the view model's conversion
        // upload is sent there.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        // Activity-scoped instance from the default provider.
        viewModel = new ViewModelProvider(host).get(ImportObjectsViewModel.class);
        folder = Files.createTempDirectory("picked").toFile();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Runs up to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds. It
     * then asserts the condition one last time, so a timeout fails the test instead of passing
     * silently. Idling is needed because the LiveData updates are delivered on the main looper.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void insert(File file) {
        viewModel.startInsertFiles(Collections.singletonList(
                new FileToImport(IFile.Companion.from(file), false, ImportFitType.DecreaseToProjectSize)), true);
    }

    /**
     * The tests vary the extension of the name to reach the document, picture and unsupported
     * paths.
     */
    private File picked(String name, byte[] content) throws Exception {
        File file = new File(folder, name);
        Files.write(file.toPath(), content);
        return file;
    }

    @Test
    public void officeDocumentIsConvertedToPdfForThePageSelection() throws Exception {
        // Fills 20000 bytes, so the recorded request shows 20000 as its body length.
        byte[] document = new byte[20000];
        java.util.Arrays.fill(document, (byte) 'a');
        insert(picked("Lesson.docx", document));

        waitFor(() -> viewModel.getInsertedFileEvent().getValue() != null);
        // poll returns the first recorded request, or null if none arrived.
        assertEquals("POST /napi/v2/conversions/pdf 20000", requests.poll());
        assertEquals("Lesson", viewModel.getConvertedNameEvent().getValue());
        // the upload fills the first half of the progress bar, then the bar's own timer takes over
        assertEquals(Integer.valueOf(50), viewModel.getConversionProgressEvent().getValue());
        assertEquals(Boolean.TRUE, viewModel.getProgressCompleteEvent().getValue());
        // The inserted file holds the server's reply, named after the document's base name with a
        // .pdf extension.
        File converted = new File(viewModel.getInsertedFileEvent().getValue().asString());
        assertEquals("Lesson.pdf", converted.getName());
        assertEquals("%PDF-1.4 converted", new String(Files.readAllBytes(converted.toPath()), StandardCharsets.UTF_8));
        assertEquals(Boolean.TRUE, viewModel.getFinishedEvent().getValue());
    }

    @Test
    public void pictureOpensTheEditorAndUnusableFilesAreReported() throws Exception {
        // A short non-empty file named .png; it takes the image path without contacting the
        // server.
        File picture = picked("photo.png", new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13});
        insert(picture);
        waitFor(() -> viewModel.getOpenFileEvent().getValue() != null);
        assertEquals(picture.getPath(), viewModel.getOpenFileEvent().getValue().asString());

        // Same extension but zero bytes; this is reported as a corrupted media file rather than
        // opened.
        insert(picked("empty.png", new byte[0]));
        waitFor(() -> viewModel.getErrorEvent().getValue() != null);
        assertEquals(KnownError.CorruptedMediaFile, viewModel.getErrorEvent().getValue().getKnownError());

        // Clears the previous error so that the next wait sees only the one caused by the .xyz
        // file.
        viewModel.getErrorEvent().setValue(null);
        insert(picked("notes.xyz", "some notes".getBytes(StandardCharsets.UTF_8)));
        waitFor(() -> viewModel.getErrorEvent().getValue() != null);
        assertEquals(KnownError.DragAndDropUnsupportedFile, viewModel.getErrorEvent().getValue().getKnownError());
        // None of the three inserts reached the conversion server.
        assertTrue(requests.isEmpty());
    }
}
