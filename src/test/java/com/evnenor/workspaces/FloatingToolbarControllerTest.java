/*
 * Opens WhiteboardActivity the way a new project is started. ProjectLoadingService creates a
 * landscape 1280×800 board project in the app's files folder and hands the editor's extras back
 * through a callback, and the activity is built with them. Each test then binds the floating bar
 * found in the container by id and clicks its buttons. It checks which buttons are selected, which
 * dialog fragment is shown and what ApplicationPreferences keeps. tearDown writes back the
 * preferences the tests change.
 */
package com.evnenor.workspaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.FloatingToolbarLayoutBinding;
import com.evnenor.evnenor.databinding.ShapeSettingsDialogLayoutBinding;
import com.evnenor.evnenor.databinding.ShapeToolChoiceDialogLayoutBinding;
import com.evnenor.gui.dialogs.PenWidthChoiceDialog;
import com.evnenor.gui.dialogs.PencilHardnessDialog;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.animationscreen.tools.shapetool.views.ShapeSettingsDialog;
import com.weltaren.animationscreen.tools.shapetool.views.ShapeToolChoiceDialog;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;
import java.io.File;
import java.time.Duration;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The editor's floating tool bar, in the editor opened on a new project as the home screen opens it.
 * The engine behind the tool calls is a stand-in, so the tests check the bar's own side: what it shows and keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingToolbarControllerTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private WhiteboardActivity openEditor() {
        File folder = new File(context.getFilesDir(), "projects");
        folder.mkdirs();
        // A one-element array lets the lambda hand the bundle out. The code requires the callback
        // to run before createProjectWithFiles returns; otherwise extras[0] is still null when the
        // Intent is built.
        Bundle[] extras = new Bundle[1];
        new ProjectLoadingService().createProjectWithFiles(
                TemplatesUtility.createBoardTemplate(context.getResources()).getProjectObject(),
                new FolderObject(folder),
                DefaultBackgroundUtilityKt.createDefaultTemplate(context.getResources()),
                ProjectOrientation.Landscape, new Size(1280, 800), null,
                new StartCollaborationData(false, null),
                bundle -> { extras[0] = bundle; return Unit.INSTANCE; });
        Intent intent = new Intent(context, WhiteboardActivity.class).putExtras(extras[0]);
        WhiteboardActivity activity = Robolectric.buildActivity(WhiteboardActivity.class, intent).setup().get();
        // Advances virtual time in 50 ms steps, at most 100 times (five seconds), until the
        // preferences report project save paths. If they never appear the loop simply ends.
        for (int i = 0; i < 100 && ApplicationPreferences.getInstance().getProjectSavePaths() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return activity;
    }

    /**
     * The floating bar is the container's first child; binding it gives typed access to the bar's
     * buttons.
     */
    private static FloatingToolbarLayoutBinding floatingBar(WhiteboardActivity activity) {
        ViewGroup container = activity.findViewById(R.id.o9);
        return FloatingToolbarLayoutBinding.bind(container.getChildAt(0));
    }

    /**
     * Idles the main looper so pending fragment transactions are committed, then returns the first
     * fragment of the given type, or null.
     */
    private static <T extends Fragment> T shown(WhiteboardActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void shapeButtonOpensTheShapeChoiceAndMarksTheChosenShape() {
        WhiteboardActivity activity = openEditor();
        FloatingToolbarLayoutBinding bar = floatingBar(activity);

        bar.getRoot().findViewById(R.id.pp).performClick(); // the shape tool's shown button
        ShapeToolChoiceDialog dialog = shown(activity, ShapeToolChoiceDialog.class);
        assertNotNull(dialog);
        assertTrue(bar.shapeToolButton.isSelected());
        // The choice dialog's layout is bound from its first ScrollView, which find locates by
        // searching the dialog's view tree.
        ShapeToolChoiceDialogLayoutBinding shapes =
                ShapeToolChoiceDialogLayoutBinding.bind(find(dialog.requireView(), ScrollView.class));

        // the filled and the outline rectangle are one shape: either marks both
        shapes.button38.performClick();
        assertTrue(shapes.button37.isSelected());
        assertTrue(shapes.button38.isSelected());
        assertFalse(shapes.button25.isSelected());
        // a shape with one button marks that one only
        shapes.button25.performClick();
        assertTrue(shapes.button25.isSelected());
        assertFalse(shapes.button37.isSelected());
        assertFalse(shapes.button38.isSelected());
    }

    @Test
    public void shapeSettingsKeepTheChoicesTheBarAppliesToTheShapeTool() {
        WhiteboardActivity activity = openEditor();
        FloatingToolbarLayoutBinding bar = floatingBar(activity);

        bar.shapeSettingsButton.performClick();
        ShapeSettingsDialog dialog = shown(activity, ShapeSettingsDialog.class);
        assertNotNull(dialog);
        assertTrue(bar.shapeSettingsButton.isSelected());
        assertFalse(bar.shapeToolButton.isSelected());

        // shadows on new shapes, and staying on the shape tool after adding one: what the bar
        // reads back into the engine's settings each time the shape tool is picked
        ShapeSettingsDialogLayoutBinding settings = dialog.getBinding();
        // A click flips the first switch, so the stored value is compared with whatever state the
        // switch ends in rather than with a fixed value.
        settings.firstSwitch.performClick();
        assertEquals(settings.firstSwitch.isChecked(), ApplicationPreferences.getInstance().getSTShadowPresence());
        // Clears the second switch first so its starting state is known; unchecked stores that the
        // tool switches to select after a shape is added.
        if (settings.secondSwitch.isChecked()) settings.secondSwitch.performClick();
        assertTrue(ApplicationPreferences.getInstance().isSwitchToSelectToolAfterAddingShape());
        settings.secondSwitch.performClick(); // checked: stay on the shape tool
        assertFalse(ApplicationPreferences.getInstance().isSwitchToSelectToolAfterAddingShape());

        // closed, the choice goes back to the shape tool
        dialog.dismiss();
        // Idling lets the dismissal's callbacks run before the bar's selection is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bar.shapeSettingsButton.isSelected());
        assertTrue(bar.shapeToolButton.isSelected());
    }

    @Test
    public void drawingAndCutOutButtonsKeepOneChoice() {
        WhiteboardActivity activity = openEditor();
        FloatingToolbarLayoutBinding bar = floatingBar(activity);

        // Highlighter, pencil and pen act as one group: each click selects the clicked button and
        // clears the other two.
        bar.highlighterButton.performClick();
        assertTrue(bar.highlighterButton.isSelected());
        bar.pencilButton.performClick();
        assertTrue(bar.pencilButton.isSelected());
        assertFalse(bar.highlighterButton.isSelected());
        bar.penButton.performClick();
        assertTrue(bar.penButton.isSelected());
        assertFalse(bar.pencilButton.isSelected());
        assertFalse(bar.highlighterButton.isSelected());

        // the cut-out mode is kept for the next time the cut-out tool is picked
        bar.cutOutKnifeButton.performClick();
        // Each cut-out button click selects that button over the others and stores its mode in the
        // preferences, Knife and then Free here.
        assertTrue(bar.cutOutKnifeButton.isSelected());
        assertFalse(bar.cutOutRectButton.isSelected());
        assertEquals(CutOutMode.Knife, ApplicationPreferences.getInstance().getCutOutToolType());
        bar.cutOutFreeButton.performClick();
        assertTrue(bar.cutOutFreeButton.isSelected());
        assertFalse(bar.cutOutKnifeButton.isSelected());
        assertEquals(CutOutMode.Free, ApplicationPreferences.getInstance().getCutOutToolType());
    }

    @Test
    public void widthAndHardnessPopupsOpenFromTheBarAndReleaseItsButtons() {
        WhiteboardActivity activity = openEditor();
        FloatingToolbarLayoutBinding bar = floatingBar(activity);

        // The width popup gets a ToolbarId argument, 0 for this bar, and the width button stays
        // selected only while the popup is shown.
        bar.penWidthButton.performClick();
        PenWidthChoiceDialog width = shown(activity, PenWidthChoiceDialog.class);
        assertNotNull(width);
        assertTrue(bar.penWidthButton.isSelected());
        assertEquals(0, width.requireArguments().getInt("ToolbarId"));
        width.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bar.penWidthButton.isSelected());

        // The hardness popup follows the same rule: selected while shown, released once it is
        // dismissed and the looper has idled.
        bar.pencilHardnessButton.performClick();
        PencilHardnessDialog hardness = shown(activity, PencilHardnessDialog.class);
        assertNotNull(hardness);
        assertTrue(bar.pencilHardnessButton.isSelected());
        hardness.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bar.pencilHardnessButton.isSelected());
    }

    /**
     * Writes back the three preferences the tests change: shadows on new shapes, switching to the
     * select tool after adding a shape, and the Rect cut-out mode.
     */
    @After
    public void tearDown() {
        ApplicationPreferences preferences = ApplicationPreferences.getInstance();
        preferences.setSTShadowPresence(true);
        preferences.setSwitchToSelectToolAfterAddingShape(true);
        preferences.setCutOutToolType(CutOutMode.Rect);
    }

    /**
     * Searches depth-first, checking each view before its children, and returns the first view of
     * the given type, the root included, or null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
