/*
 * Opens the editor activity on a newly created project flagged as try-it-now, then checks the bar
 * and the way out of the project. Creating and loading the project end off the main thread, so
 * each test waits by polling a condition while stepping the main looper. Preferences written
 * during a test are reset afterwards.
 */
package com.weltaren.animationscreen.tryitnow.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.evnenor.tryitnow.ActionOnComingBackToHomeScreen;
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;
import java.io.File;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A try-it-now project opened in the editor by a signed-out user: the bar shows the sign-up button
 * in place of its usual items, and choosing an account step in the free plan dialog closes the
 * project with that step handed back to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TryItNowControllerTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Polls up to 100 times; each round runs 50 ms of main-looper time and sleeps 20 ms of real
     * time so background work can move on. The final assertion makes a condition that never holds
     * fail the test instead of passing silently.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(done.getAsBoolean());
    }

    private WhiteboardActivity openTryItNowProject() {
        // mkdirs returns false when the folder already exists, which does no harm here.
        File folder = new File(context.getFilesDir(), "projects");
        folder.mkdirs();
        Bundle[] extras = new Bundle[1];
        // Builds the project files from the board template at 1280x800 landscape, without
        // collaboration. The callback stores the launch bundle in a one-element array because a
        // lambda can't assign a local variable.
        new ProjectLoadingService().createProjectWithFiles(
                TemplatesUtility.createBoardTemplate(context.getResources()).getProjectObject(),
                new FolderObject(folder),
                DefaultBackgroundUtilityKt.createDefaultTemplate(context.getResources()),
                ProjectOrientation.Landscape, new Size(1280, 800), null,
                new StartCollaborationData(false, null),
                bundle -> { extras[0] = bundle; return Unit.INSTANCE; });
        // The bundle is read right after the call returns, so the callback must have run by then.
        Intent intent = new Intent(context, WhiteboardActivity.class).putExtras(extras[0])
                .putExtra("TryItNowProjectKey", true);
        // setup takes the activity through create, start and resume.
        WhiteboardActivity activity = Robolectric.buildActivity(WhiteboardActivity.class, intent).setup().get();
        // The save paths appearing in the preferences is the sign this test uses that the project
        // has loaded.
        await(() -> ApplicationPreferences.getInstance().getProjectSavePaths() != null);
        return activity;
    }

    @After
    public void tearDown() {
        // The change goes through the static editor, so it is committed explicitly. The stored
        // load parameters are removed as well, so the next test starts without them.
        ApplicationPreferences.getInstance().setTryItNowActiveMode(false);
        ApplicationPreferences.editor.commit();
        ApplicationPreferences.getInstance().getPreferences().edit().remove("LoadProjectParams").commit();
    }

    @Test
    public void tryItNowProjectShowsTheSignUpButtonInPlaceOfTheBarItems() {
        WhiteboardActivity activity = openTryItNowProject();

        // The mode is turned on by opening the flagged project, not by the test.
        assertTrue(ApplicationPreferences.getInstance().getTryItNowActiveMode());
        // One id must be visible and the other three gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.or).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.Al).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.Us).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.kw).getVisibility());
    }

    @Test
    public void skippingTheAccountStepClosesTheProjectWithTheActionForTheHomeScreen() {
        WhiteboardActivity activity = openTryItNowProject();

        // as FreePlanFillAccountDataFragment.skipAccountData does
        new ViewModelProvider(activity, ViewModelFactory.getInstance()).get(TryItNowViewModel.class)
                .showHomeScreenAction(ActionOnComingBackToHomeScreen.Skip);
        // The test waits until the activity reports it is finishing before it reads the result.
        await(activity::isFinishing);

        // The action comes back as its enum name in a string extra.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Skip", result.getStringExtra("TryItNowActionAfterGoingToHomeScreen"));
    }
}
