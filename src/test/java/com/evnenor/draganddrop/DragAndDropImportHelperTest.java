package com.evnenor.draganddrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.pdfconverter.DocumentConverterViewModel;
import com.evnenor.utility.FileTypeMapper;
import com.weltaren.animationscreen.pdfpageselection.views.PdfImportSettingsDialog;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A PDF dropped on the home screen (a Hilt activity, as the home screen is) opens the PDF page
 * selection for a new project, marked as a drop. Reading the PDF's pages is the engine's (a
 * stand-in here), so the test ends at the dialog taking the file.
 */
@RunWith(RobolectricTestRunner.class)
public class DragAndDropImportHelperTest {

    @Test
    public void droppedPdfOpensThePageSelectionForANewProject() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        File pdf = new File(Files.createTempDirectory("dropped").toFile(), "slides.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n".getBytes());
        FileTypeMapper dropped = new FileTypeMapper();
        dropped.addFile(new FileTypeMapper.FileToImport(FileTypeMapper.FileType.Pdf, pdf.getPath()));

        new DragAndDropImportHelper(host, new DocumentConverterViewModel(new UserErrorService()), true).importPdfFiles(dropped);
        ShadowLooper.idleMainLooper();

        PdfImportSettingsDialog dialog = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof PdfImportSettingsDialog) dialog = (PdfImportSettingsDialog) f;
        }
        assertNotNull(dialog);
        Bundle args = dialog.getArguments();
        assertEquals(pdf.getPath(), args.getString("PathKey"));
        assertEquals("DragAndDrop", args.getString("PdfImportDetails"));
        assertTrue(args.getBoolean("IsNewProject"));
    }
}
