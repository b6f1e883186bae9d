/*
 * Opens a real WhiteboardActivity on a freshly created project. It then sets the
 * drawing-instrument view model's event LiveData directly, and checks that the dialog the
 * controller opens shows the event's values and reacts to input. The view model is fetched from
 * the activity's ViewModelProvider, so it is the same instance the activity's observers use. Each
 * dialog is looked up through shown, which first idles the main looper so that pending fragment
 * transactions have run.
 */
package com.weltaren.animationscreen.drawinginstrument.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.evnenor.databinding.AngleAdjustLayoutBinding;
import com.evnenor.evnenor.databinding.DrawingInstrumentColorPickerMainPageBinding;
import com.evnenor.evnenor.databinding.PopupProtractorSettingsBinding;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationAngleInfo;
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationCompassSettings;
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationProtractorSettings;
import com.weltaren.animationscreen.drawinginstrument.viewmodel.DrawingInstrumentViewModel;
import com.weltaren.animationscreen.drawinginstrument.views.AngleAdjustDialog;
import com.weltaren.animationscreen.drawinginstrument.views.CompassColorPickerDialog;
import com.weltaren.animationscreen.drawinginstrument.views.CompassColorPickerMainPage;
import com.weltaren.animationscreen.drawinginstrument.views.ProtractorSettingsDialog;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Color;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.source.wrappers.ArcDrawingMode;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;
import java.io.File;
import java.time.Duration;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings of a drawing instrument on the slide (a protractor's arc mode, an instrument's angle), opened by a tap
 * on the instrument: the engine's notification reaches the editor's drawing-instrument view model (as its
 * notifications helper posts it) and the editor's controller opens the instrument's popup with its current values.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingInstrumentControllerTest {

    /**
     * The application context provides both the files directory for the project and the resources
     * for its templates.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Creates a landscape 1280x800 project with no collaboration, then launches the editor with
     * the extras that project creation hands back.
     */
    private WhiteboardActivity openEditor() {
        // mkdirs does nothing if the folder already exists, so repeated runs reuse it.
        File folder = new File(context.getFilesDir(), "projects");
        folder.mkdirs();
        // A one-element array lets the lambda store the bundle, since a lambda can only capture
        // effectively final locals.
        Bundle[] extras = new Bundle[1];
        // extras[0] is read right after this call, so the callback must have run before it
        // returns; otherwise the Intent gets no extras.
        new ProjectLoadingService().createProjectWithFiles(
                TemplatesUtility.createBoardTemplate(context.getResources()).getProjectObject(),
                new FolderObject(folder),
                DefaultBackgroundUtilityKt.createDefaultTemplate(context.getResources()),
                ProjectOrientation.Landscape, new Size(1280, 800), null,
                new StartCollaborationData(false, null),
                bundle -> { extras[0] = bundle; return Unit.INSTANCE; });
        Intent intent = new Intent(context, WhiteboardActivity.class).putExtras(extras[0]);
        // setup() takes the activity through create, start and resume and makes it visible.
        WhiteboardActivity activity = Robolectric.buildActivity(WhiteboardActivity.class, intent).setup().get();
        // idleFor advances the looper clock by 100 ms, so tasks posted with delays up to that also
        // run, not just those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /**
     * Returns the first fragment of the given type, or null; only the given manager is searched,
     * not child managers.
     */
    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void tappedInstrumentsOpenTheirSettingsWithTheirCurrentValues() {
        WhiteboardActivity activity = openEditor();
        DrawingInstrumentViewModel instruments = new ViewModelProvider(activity).get(DrawingInstrumentViewModel.class);
        FragmentManager fragments = activity.getSupportFragmentManager();

        // an instrument's angle: the field shows it in whole degrees and takes only 0..360
        instruments.getAngleInfoEvent().setValue(new PostNotificationAngleInfo("setsquare-1", "angle", 45.7));
        // The angle event alone opens the angle dialog; the test makes no call on the controller.
        AngleAdjustDialog angle = shown(fragments, AngleAdjustDialog.class);
        assertNotNull(angle);
        AngleAdjustLayoutBinding angleField = (AngleAdjustLayoutBinding) angle.binding;
        // 45.7 is shown as "45", so the value is truncated; rounding would give "46".
        assertEquals("45", angleField.textInput.getText().toString());
        // Appending "0" would make 450, which is outside 0..360, so the field keeps "45".
        angleField.textInput.getText().append("0");
        assertEquals("45", angleField.textInput.getText().toString());
        // Replacing the first two characters with "90" gives a value inside the range, so it is
        // accepted.
        angleField.textInput.getText().replace(0, 2, "90");
        assertEquals("90", angleField.textInput.getText().toString());
        angle.dismiss();

        // the protractor's popup marks its arc mode and switches it
        instruments.getProtractorSettingsEvent().setValue(new PostNotificationProtractorSettings(
                "protractor-1", "arcMode", ArcDrawingMode.Radius, 100.0, 50.0, 200.0, 100.0));
        // The event carried ArcDrawingMode.Radius, so the radius button must be the selected one.
        ProtractorSettingsDialog protractor = shown(fragments, ProtractorSettingsDialog.class);
        assertNotNull(protractor);
        PopupProtractorSettingsBinding arcs = (PopupProtractorSettingsBinding) protractor.viewBinding;
        assertTrue(arcs.radiusButton.isSelected());
        // Choosing arc line leaves it as the only selected button among the three.
        arcs.arcLineButton.performClick();
        assertTrue(arcs.arcLineButton.isSelected());
        assertFalse(arcs.radiusButton.isSelected());
        assertFalse(arcs.pieShapeButton.isSelected());
    }

    @Test
    public void tappedCompassOpensItsColourPageWithItsArcMode() {
        WhiteboardActivity activity = openEditor();
        DrawingInstrumentViewModel instruments = new ViewModelProvider(activity).get(DrawingInstrumentViewModel.class);

        instruments.getCompassSettingsEvent().setValue(new PostNotificationCompassSettings("compass-1", "color",
                Color.make(0xFF0000FF), "arcMode", ArcDrawingMode.ArcLineWithDot, 100.0, 50.0, 200.0, 100.0));
        // The dialog lives in the activity's fragment manager, but its page lives in the dialog's
        // child manager, so two lookups are needed.
        CompassColorPickerDialog dialog = shown(activity.getSupportFragmentManager(), CompassColorPickerDialog.class);
        assertNotNull(dialog);
        CompassColorPickerMainPage page = shown(dialog.getChildFragmentManager(), CompassColorPickerMainPage.class);
        assertNotNull(page);
        // Binds to the page's existing view to reach its buttons.
        DrawingInstrumentColorPickerMainPageBinding arcs = DrawingInstrumentColorPickerMainPageBinding.bind(page.requireView());
        // With ArcLineWithDot in the event, the third button is selected.
        assertTrue(arcs.thirdButton.isSelected());
        // Picking the fourth button moves the selection away from the third.
        arcs.fourthButton.performClick();
        assertTrue(arcs.fourthButton.isSelected());
        assertFalse(arcs.thirdButton.isSelected());
    }
}
