package com.weltaren.animationscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.evnenor.R;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.gui.dialogs.OpenProjectDialog;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.animationscreen.project.save.projectpaths.data.ProjectSaveFiles;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.recoverproject.ProjectRecoveryUtilityKt;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;
import java.io.File;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The editor opened as the home screen opens it for a new blank project: the bundle comes from the
 * home screen's own ProjectLoadingService and travels as the intent's extras. The load then waits in
 * ProjectFactory for the project view's GL surface (a TextureView surface Robolectric never makes;
 * past it the engine's StartNewFile is a stand-in), so no project is attached: the editor stays on
 * its "opening project" dialog and the slide/tool calls into the engine do nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteboardActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final File folder = new File(context.getFilesDir(), "projects");

    private ActivityController<WhiteboardActivity> controller;

    private WhiteboardActivity openEditor() {
        folder.mkdirs();
        Bundle[] extras = new Bundle[1];
        new ProjectLoadingService().createProjectWithFiles(
                TemplatesUtility.createBoardTemplate(context.getResources()).getProjectObject(),
                new FolderObject(folder),
                DefaultBackgroundUtilityKt.createDefaultTemplate(context.getResources()),
                ProjectOrientation.Landscape, new Size(1280, 800), null,
                new StartCollaborationData(false, null),
                bundle -> { extras[0] = bundle; return Unit.INSTANCE; });
        Intent intent = new Intent(context, WhiteboardActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtras(extras[0]);
        controller = Robolectric.buildActivity(WhiteboardActivity.class, intent).setup();
        WhiteboardActivity activity = controller.get();
        // the load runs on viewModelScope and hops to an IO thread to clear the engine's cache
        for (int i = 0; i < 100 && ApplicationPreferences.getInstance().getProjectSavePaths() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return activity;
    }

    @Test
    public void newProjectOpensTheEditorWithItsBarsAndSaveFiles() {
        WhiteboardActivity activity = openEditor();
        assertFalse(activity.isFinishing());

        // the floating toolbar is laid into the resizable container, the tool bars are there
        ViewGroup floatingContainer = activity.findViewById(R.id.o9);
        assertEquals(1, floatingContainer.getChildCount());
        assertNotNull(activity.findViewById(R.id.Xq).findViewById(R.id.drawing_tool_button));
        assertNotNull(activity.findViewById(R.id.e5));
        // waiting for the engine: the opening dialog stays up
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof OpenProjectDialog);

        // the new project's save files: the destination is the home screen's folder + project name
        ProjectSaveFiles saveFiles = ApplicationPreferences.getInstance().getProjectSavePaths();
        assertNotNull(saveFiles);
        assertEquals(new File(folder, "Whiteboard").getAbsolutePath(), saveFiles.getDestinationSaveFile().asString());
        assertNull(saveFiles.getOpenFile());
        // the engine's auto-save goes to the recovery folder as <name>_<uuid>.xplain
        File autoSave = new File(saveFiles.getAutoSaveFile());
        assertEquals(ProjectRecoveryUtilityKt.getProjectsFolderPath(), autoSave.getParent());
        assertTrue(autoSave.getName(), autoSave.getName().matches("Whiteboard_[-0-9a-f]{36}\\.xplain"));
    }

    @Test
    public void addSlideButtonChecksTheSlidesLimitBeforeAdding() {
        WhiteboardActivity activity = openEditor();
        FreemiumLimitsViewModel limits = new ViewModelProvider(activity).get(FreemiumLimitsViewModel.class);
        assertNull(limits.getLimitStatusEvent().getValue());

        // the standard workspace hides nothing: the slides bar is in place with its add-slide button
        View addSlide = activity.findViewById(R.id.e5).findViewById(R.id.ih);
        assertEquals(View.VISIBLE, addSlide.getVisibility());
        assertEquals(0f, ((View) addSlide.getParent()).getTranslationY(), 0f);
        addSlide.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // an empty project is under the slides limit, so the control bar goes on to slides.add
        LimitStatus status = limits.getLimitStatusEvent().getValue();
        assertNotNull(status);
        assertEquals(LimitType.SlidesCount, status.getLimitType());
        assertFalse(status.isAllowed());
    }

    @Test
    public void drawKeyChoosesTheDrawingToolOnTheToolbar() {
        WhiteboardActivity activity = openEditor();
        View drawingTool = activity.findViewById(R.id.Xq).findViewById(R.id.drawing_tool_button);
        assertFalse(drawingTool.isSelected());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(drawingTool.isSelected());
    }

    @Test
    public void turningTheDeviceKeepsTheEditorAndRefitsItsControlBar() {
        WhiteboardActivity activity = openEditor();
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        turned.screenWidthDp = 600;
        turned.screenHeightDp = 960;
        controller.configurationChange(turned);

        assertSame(activity, controller.get()); // handled by the editor, not recreated over the engine
        int expected = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600, activity.getResources().getDisplayMetrics())
                - activity.getResources().getDimensionPixelSize(R.dimen.y2) - activity.getResources().getDimensionPixelSize(R.dimen.H1);
        assertEquals(expected, activity.getAnimationScreenUiController().getBarsLayoutManager().getControlBar().getView().getLayoutParams().width);
    }
}
