/*
 * Drives two import paths. A PDF handed to DragAndDropImportHelper.importPdfFiles ends with a
 * PdfImportSettingsDialog on the host, whose arguments carry the path, a "DragAndDrop" origin and
 * a new-project flag. A clipboard paste given to DragAndDropHelper.onReceiveContent is read from a
 * content provider, copied into the save directory under its display name and handed to the
 * listener as a FileTypeMapper. Both tests use IntentFilterHelperActivity as the FragmentActivity
 * host and pump the main looper so that posted work runs.
 */
package com.evnenor.draganddrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import androidx.core.view.ContentInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.draganddrop.controlers.DragAndDropHelper;
import com.evnenor.pdfconverter.DocumentConverterViewModel;
import com.evnenor.utility.FileTypeMapper;
import com.weltaren.animationscreen.pdfpageselection.views.PdfImportSettingsDialog;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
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
        // setup() takes the activity through create, start and resume, so a dialog can be shown on
        // its fragment manager.
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        File pdf = new File(Files.createTempDirectory("dropped").toFile(), "slides.pdf");
        // Only a PDF header line is written; the test stops at the dialog's arguments, so no page
        // has to be readable.
        Files.write(pdf.toPath(), "%PDF-1.4\n".getBytes());
        FileTypeMapper dropped = new FileTypeMapper();
        // FileTypeMapper carries the dropped files tagged with their type; here it holds one PDF
        // entry.
        dropped.addFile(new FileTypeMapper.FileToImport(FileTypeMapper.FileType.Pdf, pdf.getPath()));

        // The last constructor argument is true, and the dialog below is expected to have
        // IsNewProject set to true.
        new DragAndDropImportHelper(host, new DocumentConverterViewModel(new UserErrorService()), true).importPdfFiles(dropped);
        // The dialog is shown through the fragment manager, which commits on the main looper, so
        // it appears among the fragments only after idling.
        ShadowLooper.idleMainLooper();

        PdfImportSettingsDialog dialog = null;
        // Scans every fragment for the dialog type; if several matched, the last one would be
        // kept.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof PdfImportSettingsDialog) dialog = (PdfImportSettingsDialog) f;
        }
        assertNotNull(dialog);
        Bundle args = dialog.getArguments();
        assertEquals(pdf.getPath(), args.getString("PathKey"));
        assertEquals("DragAndDrop", args.getString("PdfImportDetails"));
        assertTrue(args.getBoolean("IsNewProject"));
    }

    @Test
    public void pastedFileReachesTheHomeScreensDropListener() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        // Maps txt to text/plain so that a lookup by extension for notes.txt finds a type.
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        // a document provider that names the pasted item and gives its type and content
        ShadowContentResolver.registerProviderInternal("pasted.docs", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            // Every query answers one row holding only DISPLAY_NAME, and that name, notes.txt,
            // becomes the copy's file name.
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
                cursor.addRow(new Object[] {"notes.txt"});
                return cursor;
            }
            @Override public String getType(Uri uri) { return "text/plain"; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        Uri pasted = Uri.parse("content://pasted.docs/notes.txt");
        // Supplies the bytes opened for the URI; each call returns a fresh stream holding "hello".
        Shadows.shadowOf(host.getContentResolver()).registerInputStreamSupplier(pasted,
                () -> new ByteArrayInputStream("hello".getBytes()));
        File target = Files.createTempDirectory("dropTarget").toFile();
        DragAndDropHelper helper = new DragAndDropHelper();
        // attach, setSaveDirectory and setListener all run before the paste, so the copy has a
        // directory to go to and the result has a receiver.
        helper.attach(host);
        helper.setSaveDirectory(target);
        List<FileTypeMapper> received = new ArrayList<>();
        helper.setListener(received::add);

        // a paste comes through the receive-content path, with no drag event
        helper.onReceiveContent(host.getWindow().getDecorView(), new ContentInfoCompat.Builder(
                ClipData.newRawUri("notes", pasted), ContentInfoCompat.SOURCE_CLIPBOARD).build());
        // The copy completes later, so this waits up to about 2 s (200 × 10 ms), idling the main
        // looper each round so the listener's posted call can run.
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, received.size());
        File copy = new File(target, "notes.txt");
        // The listener's first file is the copy in the target directory, named after the
        // provider's display name, and its bytes match the supplied stream.
        assertEquals(copy.getPath(), received.get(0).getAllFiles().get(0).getPath());
        assertEquals("hello", new String(Files.readAllBytes(copy.toPath())));
    }
}
