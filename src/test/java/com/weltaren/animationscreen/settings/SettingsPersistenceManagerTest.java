/*
 * Stores a settings string that is not valid JSON, opens WhiteboardActivity with create-project
 * extras from ProjectLoadingService, and waits for the stored string to change. The new value must
 * parse as JSON and contain the drawing and userWorkspace sections. The wait idles the main looper
 * and sleeps between checks, because the write happens off the main thread. It gives up after 100
 * rounds; parsing the old string then fails the test.
 */
package com.weltaren.animationscreen.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;
import java.io.File;
import kotlin.Unit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The editor keeps the engine's settings for the next session: once the editor is open, the
 * settings the engine reports are written to the app's preferences as JSON, replacing an unreadable
 * saved copy instead of failing on it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPersistenceManagerTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        // Removes both the settings and the load params the editor stores, so later tests start
        // without them.
        ApplicationPreferences.getInstance().getPreferences().edit().remove("SdkSettings").remove("LoadProjectParams").commit();
    }

    @Test
    public void openingTheEditorSavesTheEngineSettingsOverAnUnreadableCopy() throws Exception {
        // Starts from a saved copy that cannot be parsed.
        ApplicationPreferences.getInstance().setSdkSettings("{not json");
        File folder = new File(context.getFilesDir(), "projects");
        folder.mkdirs();
        Bundle[] extras = new Bundle[1];
        new ProjectLoadingService().createProjectWithFiles(
                TemplatesUtility.createBoardTemplate(context.getResources()).getProjectObject(),
                new FolderObject(folder),
                DefaultBackgroundUtilityKt.createDefaultTemplate(context.getResources()),
                ProjectOrientation.Landscape, new Size(1280, 800), null,
                new StartCollaborationData(false, null),
                bundle -> { extras[0] = bundle; return Unit.INSTANCE; });
        // The activity is only set up; its effect is read from preferences.
        Robolectric.buildActivity(WhiteboardActivity.class,
                new Intent(context, WhiteboardActivity.class).putExtras(extras[0])).setup();

        // written from a background coroutine
        for (int i = 0; i < 100 && ApplicationPreferences.getInstance().getSdkSettings().startsWith("{not"); i++) {
            // Lets any work posted back to the main thread run between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // JSONObject throws a JSONException if the old unreadable value is still stored, which
        // fails the test.
        JSONObject saved = new JSONObject(ApplicationPreferences.getInstance().getSdkSettings());
        assertTrue(saved.toString(), saved.has("drawing") && saved.has("userWorkspace"));
    }
}
