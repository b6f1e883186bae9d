/*
 * Drives restoreLoadParams with extras built by ProjectLoadingService.createProjectWithFiles and
 * passed through a Parcel, so the helper sees what another activity would receive. A null saved
 * state stands for a first start: the test expects a CreateProjectBundleParams rebuilt from the
 * extras, with a copy stored in ApplicationPreferences. A non-null saved state, with save paths
 * already in preferences, stands for a restore: the expected result is an
 * OpenLocalProjectBundleParams for the auto-saved file. The third test stores params first and
 * then checks that empty extras clear them.
 */
package com.weltaren.animationscreen.project.loadparams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.animationscreen.project.close.ICloseProjectManager;
import com.weltaren.animationscreen.project.save.projectpaths.ProjectPathsManager;
import com.weltaren.animationscreen.project.save.projectpaths.data.ProjectSaveFiles;
import com.weltaren.homescreen.loadproject.CreateProjectBundleParams;
import com.weltaren.homescreen.loadproject.ILoadProjectBundleParams;
import com.weltaren.homescreen.loadproject.NewProjectParams;
import com.weltaren.homescreen.loadproject.OpenLocalProjectBundleParams;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio;
import java.io.File;
import java.lang.reflect.Proxy;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the editor reads the home screen's new-project extras: on a first start and on a restore. */
@RunWith(RobolectricTestRunner.class)
public class ProjectLoadParamsHelperTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final File folder = new File(context.getFilesDir(), "projects");
    /**
     * The same instance is put into the extras and compared with the restored params by
     * assertEquals. After the Parcel round trip it is a new object, so the check relies on value
     * equality.
     */
    private final StartCollaborationData collaboration = new StartCollaborationData(true, 7L);
    private final ProjectPathsManager paths = new ProjectPathsManager(ApplicationPreferences.getInstance());
    /**
     * A dynamic proxy whose handler returns null for every call, giving the helper an
     * ICloseProjectManager that does nothing. This works only for methods that return void or a
     * reference type, because a null returned for a primitive return type throws on unboxing.
     */
    private final ICloseProjectManager closeManager = (ICloseProjectManager) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {ICloseProjectManager.class}, (p, m, a) -> null);

    /** The extras as the home screen builds them, passed through a Parcel as between activities. */
    private Bundle parcelledExtras() {
        // A one-slot array lets the Kotlin callback lambda hand its bundle out. The read below
        // assumes createProjectWithFiles has called the callback before it returns.
        Bundle[] extras = new Bundle[1];
        new ProjectLoadingService().createProjectWithFiles(
                TemplatesUtility.createBoardTemplate(context.getResources()).getProjectObject(),
                new FolderObject(folder),
                DefaultBackgroundUtilityKt.createDefaultTemplate(context.getResources()),
                ProjectOrientation.Portrait, new Size(800, 1280), null, collaboration,
                bundle -> { extras[0] = bundle; return Unit.INSTANCE; });
        // Writing the bundle to a Parcel and reading it back makes every value go through
        // parcelling, as an intent extra does between activities.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(extras[0]);
        // The position must go back to 0 before reading, or readBundle would start at the end of
        // the written data.
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        // The Parcel goes back to the pool once the bundle has been read.
        parcel.recycle();
        return read;
    }

    @Test
    public void firstStartReadsTheNewProjectParamsAndStoresThem() {
        // The null saved state marks a first start, so the helper takes its params from the
        // extras.
        ILoadProjectBundleParams params = ProjectLoadParamsHelperKt.restoreLoadParams(null, parcelledExtras(), paths, closeManager);

        CreateProjectBundleParams create = (CreateProjectBundleParams) params;
        // The given 800x1280 size is expected in both size slots of NewProjectParams, with
        // portrait orientation and the Standard ratio.
        NewProjectParams expected = new NewProjectParams("Whiteboard", new Size(800, 1280),
                ProjectOrientation.Portrait, ProjectRatio.Standard, new Size(800, 1280));
        assertEquals(expected, create.getProjectParams());
        assertEquals(collaboration, create.getStartCollaborationData());
        // The save target is a file named after the project inside the chosen folder, compared as
        // an absolute path.
        assertEquals(new File(folder, "Whiteboard").getAbsolutePath(), create.getDestinationSaveFile().asString());
        assertNotNull(create.getTemplate());
        // The template survives the Parcel round trip with its five fill-and-stroke colours.
        assertEquals(5, create.getTemplate().getFillAndStrokeColors().size());

        // kept for a later recovery of the editor
        CreateProjectBundleParams stored = (CreateProjectBundleParams) ApplicationPreferences.getInstance().getLoadProjectParams();
        assertEquals(expected, stored.getProjectParams());
    }

    @Test
    public void restoredEditorReopensTheAutoSavedCopy() {
        IFile destination = IFile.Companion.from(new File(folder, "Whiteboard").getAbsolutePath());
        // The auto-save path is the second argument, as the getAutoSaveFile assertion shows. The
        // same destination fills both remaining slots.
        ProjectSaveFiles saveFiles = new ProjectSaveFiles(null,
                new File(context.getFilesDir(), "Recovery/Whiteboard_1.xplain").getAbsolutePath(), destination, destination);
        // Stored save paths are what the helper finds on a restore.
        ApplicationPreferences.getInstance().setProjectSavePaths(saveFiles);

        // An empty but non-null saved state marks a restore. The extras still hold create params,
        // but the stored save paths decide the result.
        ILoadProjectBundleParams params = ProjectLoadParamsHelperKt.restoreLoadParams(new Bundle(), parcelledExtras(), paths, closeManager);

        assertTrue(String.valueOf(params), params instanceof OpenLocalProjectBundleParams);
        OpenLocalProjectBundleParams open = (OpenLocalProjectBundleParams) params;
        // The editor reopens the auto-saved copy but keeps saving to the original destination.
        assertEquals(saveFiles.getAutoSaveFile(), open.getOpenFile().asString());
        assertEquals(saveFiles.getDestinationSaveFile().asString(), open.getDestinationSaveFile().asString());
        // The collaboration data comes only from the extras here, so it is carried over into the
        // open params.
        assertEquals(collaboration, open.getStartCollaborationData());
    }

    @Test
    public void firstStartWithoutParamsFindsNoneAndClearsTheStoredOnes() {
        // Stores params first, so the null check below shows they were removed rather than never
        // written.
        ProjectLoadParamsHelperKt.restoreLoadParams(null, parcelledExtras(), paths, closeManager);

        // Empty extras on a first start give no params and also remove the stored ones.
        assertNull(ProjectLoadParamsHelperKt.restoreLoadParams(null, new Bundle(), paths, closeManager));
        assertNull(ApplicationPreferences.getInstance().getLoadProjectParams());
    }
}
