/*
 * Creates a blank landscape 1280x800 project through the home screen's ProjectLoadingService and
 * receives its bundle in a callback. It starts WhiteboardActivity with that bundle as the intent's
 * extras, runs pending main-looper work, and draws the whole window into a bitmap. The test then
 * passes only if the drawing-tool button is shown with a non-zero width and at least one of its
 * pixels differs from the colour at the window's bottom-right corner.
 */
package com.weltaren.animationscreen.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.evnenor.R;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;
import java.io.File;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The editor opened and drawn with real graphics, under the manifest's Application (this class runs in
 * the drawn-test fork of its own). Under real graphics art that code decodes must be an image file: the
 * pipette (PipetteView, in the editor's layout) decodes its drawable S1, and an XML drawable decodes to null.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
public class WhiteboardActivityDrawnTest {

    @Test
    public void newProjectOpensTheEditorAndDrawsItsToolbar() {
        Context context = ApplicationProvider.getApplicationContext();
        File folder = new File(context.getFilesDir(), "projects");
        folder.mkdirs();
        // A one-slot array lets the lambda store the bundle, since a Java lambda can only capture
        // effectively final locals; the callback must have run before the intent is built.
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
        // Runs the tasks posted during startup so the layout and the button's state are settled
        // before drawing.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; if that size were zero, createBitmap
        // would throw before any check runs.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // the drawing tool's button draws over the window's background
        int background = screen.getPixel(screen.getWidth() - 1, screen.getHeight() - 1);
        // The button is looked up inside its toolbar container rather than across the whole
        // window.
        View tool = activity.findViewById(R.id.Xq).findViewById(R.id.drawing_tool_button);
        int[] at = new int[2];
        // The decor view was drawn from its own origin, so window coordinates index the bitmap
        // directly.
        tool.getLocationInWindow(at);
        boolean drawn = false;
        // Every pixel of the button's rectangle is compared, and a single differing pixel is
        // enough to set drawn.
        for (int x = at[0]; x < at[0] + tool.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + tool.getHeight(); y++) {
                drawn |= screen.getPixel(x, y) != background;
            }
        }
        // Checked first, so a hidden or zero-width button fails here with its own message instead
        // of only leaving drawn false.
        assertTrue(tool.isShown() && tool.getWidth() > 0);
        assertTrue(drawn);
    }
}
