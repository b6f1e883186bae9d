/*
 * Drives SafImportFilesViewModel, taken from a Robolectric activity, with files written to a
 * temporary folder and passed as path Uris. Results arrive as LiveData events on the main looper,
 * so waitFor idles the looper and polls. createdProject takes the progress event's bundle, clears
 * the event so the next import can be seen, and checks the project size. One test runs pictures,
 * then a PDF through page selection; the other checks that an unknown file type gives
 * CorruptedMediaFile and no project.
 */
package com.evnenor.importfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.analytics.KnownError;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.pdfimporter.enums.PdfImportDetails;
import com.evnenor.pdfimporter.enums.PdfImportMode;
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData;
import com.weltaren.homescreen.loadproject.CreateProjectBundleParams;
import com.weltaren.homescreen.loadproject.INewProjectFileOptions;
import com.weltaren.whiteboard.sdk.api.common.Size;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starting a new project from files picked in the editor's "import" (the view model the insert flow
 * takes from the activity): pictures make a project holding them; a PDF first asks for its pages,
 * and the chosen pages make the project; files of no usable type are reported.
 */
@RunWith(RobolectricTestRunner.class)
public class SafImportFilesViewModelTest {
    private SafImportFilesViewModel viewModel;
    private FragmentActivity host;
    private File folder;
    private final Size size = new Size(1280, 800);

    @Before
    public void setUp() throws Exception {
        // setup takes the activity through its creation and resume, so the view model is scoped to
        // a live owner.
        host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        viewModel = new ViewModelProvider(host).get(SafImportFilesViewModel.class);
        // Each test gets its own temporary folder, so file names never clash between tests.
        folder = Files.createTempDirectory("picked").toFile();
    }

    /**
     * Up to 250 rounds of idling the main looper and sleeping 20 ms, about 5 seconds, then fails
     * if the condition is still false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Uri picked(String name, byte[] content) throws Exception {
        File file = new File(folder, name);
        Files.write(file.toPath(), content);
        // Parsed from the bare absolute path, so toString gives that path back, which the
        // assertions compare against.
        return Uri.parse(file.getAbsolutePath());
    }

    /**
     * Content written into each picked picture file.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13};

    private CreateProjectBundleParams createdProject() throws InterruptedException {
        waitFor(() -> viewModel.getProgressEvent().getValue() != null);
        Bundle bundle = viewModel.getProgressEvent().getValue();
        // Clearing the event makes the next createdProject wait for a new bundle instead of
        // returning this one, and lets the PDF step assert that no progress is pending.
        viewModel.getProgressEvent().setValue(null);
        // The project parameters travel in the bundle under the CreateProjectParams key.
        CreateProjectBundleParams params = bundle.getParcelable("CreateProjectParams");
        assertNotNull(params);
        // The project must carry the 1280 by 800 size passed to the import.
        assertEquals(size, params.getProjectParams().getSize());
        return params;
    }

    @Test
    public void picturesAndPdfPagesStartANewProject() throws Exception {
        Uri first = picked("one.png", PNG);
        Uri second = picked("two.png", PNG);
        viewModel.importFiles(host.getResources(), Arrays.asList(first, second), size);
        INewProjectFileOptions.FilesOptions files =
                (INewProjectFileOptions.FilesOptions) createdProject().getImportFilesOptions();
        // Two pictures picked give two file entries, the first in pick order.
        assertEquals(2, files.getFilesData().size());
        assertEquals(first.toString(), files.getFilesData().get(0).path);

        // a PDF goes to the page selection first; no project is made until pages are chosen
        Uri pdf = picked("slides.pdf", "%PDF-1.4\n".getBytes());
        viewModel.importFiles(host.getResources(), Collections.singletonList(pdf), size);
        // The dialog event carries the PDF's Uri string.
        waitFor(() -> viewModel.getShowPdfImportDialogEvent().getValue() != null);
        assertEquals(pdf.toString(), viewModel.getShowPdfImportDialogEvent().getValue());
        assertNull(viewModel.getProgressEvent().getValue());

        // Pages 0 and 2 as separate slides for a new project; the same object must come back in
        // the PDF options.
        PdfPagesData pages = new PdfPagesData(pdf.toString(), Arrays.asList(0, 2), PdfImportMode.SeparateSlides,
                false, PdfImportDetails.NewProject);
        viewModel.onPdfPagesSelected(pages, size);
        INewProjectFileOptions.PdfOptions pdfOptions =
                (INewProjectFileOptions.PdfOptions) createdProject().getImportFilesOptions();
        assertEquals(pages, pdfOptions.getPdfPagesData());
    }

    @Test
    public void filesOfNoUsableTypeAreReported() throws Exception {
        viewModel.importFiles(host.getResources(), Collections.singletonList(picked("notes.xyz", "notes".getBytes())), size);
        // The unknown type is reported through the PDF import event, and its known error is
        // checked next.
        waitFor(() -> viewModel.getPdfImportEvent().getValue() != null);
        assertEquals(KnownError.CorruptedMediaFile, viewModel.getPdfImportEvent().getValue().getKnownError());
        assertNull(viewModel.getProgressEvent().getValue());
    }
}
