package com.weltaren.animationscreen.exportoptions.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.cloudservices.projectExporter.ExportType;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.ExportProjectDialog;
import com.google.android.material.tabs.TabLayout;
import com.weltaren.animationscreen.exportoptions.uistate.PdfExportUiState;
import com.weltaren.animationscreen.exportoptions.views.ExportOptionsDialog;
import com.weltaren.whiteboard.sdk.api.convert.ConvertToPDFOptions;
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedPDFQuality;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The export dialog's "options" button for a PDF export (ExportProjectDialog.openExportOptions): the
 * options dialog's view model starts from the saved options it was given, and a typed file name is
 * stripped of characters a file name cannot hold before it is kept as the dialog's export options.
 * The export dialog itself, opened as the export job opens it, shows its sources (icon and word)
 * and its options button opens the options dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportPDFOptionsViewModelTest {

    @Test
    public void startsFromTheSavedOptionsAndKeepsACleanedFileName() {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        ConvertToPDFOptions saved = new ConvertToPDFOptions(ConvertedPDFQuality.High, null, 0.0, null,
                List.of("slide-2"), "Optics notes");
        ExportOptionsDialog.newInstance(host.getSupportFragmentManager(), saved, ExportType.Pdf);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ExportOptionsDialog dialog = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof ExportOptionsDialog) dialog = (ExportOptionsDialog) f;

        ExportPDFOptionsViewModel vm = new ViewModelProvider(dialog).get(ExportPDFOptionsViewModel.class);
        PdfExportUiState state = vm.getUiState().getValue();
        assertEquals("Optics notes", state.getFilename());
        assertEquals(Set.of("slide-2"), state.getSelectedSlideIds());

        vm.setFilename("Optics: part 1/2?");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Optics part 12", vm.getUiState().getValue().getFilename());
        ConvertToPDFOptions kept = vm.getSavedStateHandle().get(ExportOptionsDialog.ARG_EXPORT_ARGS);
        assertEquals("Optics part 12", kept.getFilename());
    }

    @Test
    public void theExportDialogShowsItsSourcesAndItsOptionsButtonOpensTheOptions() {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        ExportProjectDialog export = (ExportProjectDialog) ExportProjectDialog.createAndShow(host.getSupportFragmentManager(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = export.getDialog().getWindow().getDecorView();
        GridView grid = root.findViewById(R.id.U1);
        assertTrue(grid.getChildCount() > 0);
        TextView firstWord = grid.getChildAt(0).findViewById(R.id.za);
        assertEquals(host.getString(R.string.source_internal_storage), firstWord.getText().toString());
        assertNotNull(grid.getChildAt(0).findViewById(R.id.ya));

        // the export type tabs: the PDF tab's word picks the PDF export
        TabLayout tabs = root.findViewById(R.id.E8);
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(2).select();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExportType.Pdf, export.exportType);

        root.findViewById(R.id.D8).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        ExportOptionsDialog options = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof ExportOptionsDialog) options = (ExportOptionsDialog) f;
        assertNotNull(options);
    }
}
