/*
 * Shows either an error dialog or the PDF import settings dialog for files dropped on the editor,
 * always on the fragment manager it was built with. importOffice takes its path from the office
 * entries of the dropped files, while importPdf is handed its path by the caller and uses the PDF
 * entries only to count them.
 */
package a8;

import androidx.fragment.app.FragmentManager;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.pdfimporter.enums.PdfImportDetails;
import com.weltaren.animationscreen.pdfpageselection.views.PdfImportSettingsDialog;

import java.util.List;

import pa.AppStore;
import r7.DroppedFiles;

/**
 * Imports documents dropped on the older editor: a PDF opens the page selection, an office document needs the
 * store's converter and is refused without it.
 */
public class DocumentImporter {
    private final FragmentManager fragmentManager;
    private final AppStore appStore;

    public DocumentImporter(FragmentManager fragmentManager, AppStore appStore) {
        this.fragmentManager = fragmentManager;
        this.appStore = appStore;
    }

    public void importOffice(DroppedFiles droppedFiles) {
        // Only the first office entry is used; a missing or empty list leaves path null, which
        // falls into the unsupported-file error below.
        List<DroppedFiles.Entry> entries = droppedFiles.entries.get(DroppedFiles.Type.Office);
        String path = entries != null && !entries.isEmpty() ? entries.get(0).path : null;
        if (path == null || !appStore.isPreviewAvailable(path)) {
            DialogFactory.showErrorDialog(fragmentManager, new ErrorData(KnownError.DragAndDropUnsupportedFile));
            return;
        }
        // An accepted office file opens the same dialog, with the same last three arguments, as a
        // PDF does in importPdf.
        PdfImportSettingsDialog.Companion.show(fragmentManager, path, false, PdfImportDetails.DragAndDrop);
    }

    /**
     * Only one PDF can be imported at a time.
     */
    public void importPdf(DroppedFiles droppedFiles, String pdfPath) {
        List<DroppedFiles.Entry> entries = droppedFiles.entries.get(DroppedFiles.Type.Pdf);
        // A null list or a single entry passes; for example, two PDF entries show the single-file
        // error and nothing is imported.
        if (entries != null && entries.size() > 1) {
            DialogFactory.showErrorDialog(fragmentManager, new ErrorData(KnownError.DragAndDropSingleFileOnly));
            return;
        }
        // With a null path nothing is shown at all, not even an error dialog.
        if (pdfPath != null) {
            PdfImportSettingsDialog.Companion.show(fragmentManager, pdfPath, false, PdfImportDetails.DragAndDrop);
        }
    }
}
