/*
 * Checks crash recovery of an autosaved project through the Hilt graph. The first test asks the
 * projects path manager for save files of a new project. It writes an autosave folder at the path
 * it gets, records recovery data and builds the recovery view model by hand from the generated
 * components. It then checks that the recovered project opens with its autosave and its
 * destination, and that a second attempt reports the maximum and clears the record. The second
 * test stores a record whose autosave does not exist and checks that recovery is reported pending
 * only once no last process id is stored, and that the record is then dropped without either
 * callback running.
 */
package com.weltaren.homescreen.recoverproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import androidx.lifecycle.SavedStateHandle;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.animationscreen.project.save.projectpaths.data.ProjectSaveFiles;
import com.weltaren.common.DaggerExplainApplication_HiltComponents_SingletonC.ActivityRetainedCImpl;
import com.weltaren.common.DaggerExplainApplication_HiltComponents_SingletonC.SingletonCImpl;
import com.weltaren.common.DaggerExplainApplication_HiltComponents_SingletonC.ViewModelCBuilder;
import com.weltaren.common.ExplainApplication;
import com.weltaren.homescreen.loadproject.OpenLocalProjectBundleParams;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.inject.Provider;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A project the editor was autosaving when the app died is found again at the next start and
 * reopened with its autosave and its save destination, through the Hilt-made view model and
 * manager; the recovery is offered once.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectRecoveryManagerTest {
    @Test
    public void autosavedProjectIsRecoveredOnceWithItsDestination() throws Exception {
        SingletonCImpl hilt = (SingletonCImpl) ExplainApplication.getInstance().generatedComponent();
        // Gives both the projects base directory and the path manager from the same graph the
        // recovery manager uses.
        InjectionEntryPoint entry = EntryPointAccessors.fromApplication(ExplainApplication.getInstance(), InjectionEntryPoint.class);
        // Where the project is to be saved; it only needs to be a path, and the test never creates
        // it.
        File destination = new File(entry.getProjectsStoreManager().getBaseDirectory(), "Math");

        // the editor opened a new project "Math" and autosaves it in the recovery folder (a project
        // folder stands for the engine's zip here: the zip reader is native)
        IProjectPathsManager paths = entry.getProjectPathsManager();
        // (Kotlin names this Result-returning method for the JVM with a suffix)
        Method create = Arrays.stream(paths.getClass().getMethods())
                .filter(m -> m.getName().startsWith("createProjectSaveFiles")).findFirst().get();
        // A null first argument and the destination give the save files of a new project; the
        // autosave path inside them is where the recovery looks.
        ProjectSaveFiles saveFiles = (ProjectSaveFiles) create.invoke(paths, null, IFile.Companion.from(destination));
        String autoSave = saveFiles.getAutoSaveFile();
        File autoSaved = new File(autoSave);
        // The autosave path is made a folder so the two JSON files can be written into it.
        autoSaved.mkdirs();
        Files.write(new File(autoSaved, "project.json").toPath(), "{\"Title\":\"Math\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(autoSaved, "metadata.json").toPath(), "{\"Name\":\"Math\",\"ModificationDate\":1700000000,\"FPS\":30}".getBytes(StandardCharsets.UTF_8));
        // Records the recovery data in the preferences, for the autosave path and destination,
        // before the view model reads it.
        hilt.projectRecoveryManager().ensureRecoveryData();

        // The Hilt view model component is built by hand with a fresh SavedStateHandle and
        // retained lifecycle, and the provider is taken from its map by view model class, as the
        // framework would do for an activity.
        Provider<?> provider = (Provider<?>) new ViewModelCBuilder(hilt, new ActivityRetainedCImpl(hilt, null))
                .savedStateHandle(new SavedStateHandle()).viewModelLifecycle(new RetainedLifecycleImpl()).build()
                .getHiltViewModelMap().get(RecoverProjectViewModel.class);
        RecoverProjectViewModel viewModel = (RecoverProjectViewModel) provider.get();
        viewModel.recoverProject();
        // Idling delivers the recovered event posted to the main thread.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ProjectObject<?> recovered = viewModel.getProjectRecoveredEvent().getValue();
        assertEquals(autoSaved.getPath(), recovered.getPath());

        // the home screen (onProjectRecoveredUi) opens it as it opens a project of its library
        HomeScreenViewModel home = ViewModelFactory.getInstance().create(HomeScreenViewModel.class);
        home.openFile(recovered);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The open request reaches the home screen as a bundle event whose parcelable is under
        // "OpenProjectParams".
        OpenLocalProjectBundleParams params = home.bundleEvent.getValue().getParcelable("OpenProjectParams");
        // The project opens from its autosave but will save to the original destination.
        assertEquals(autoSaved.getPath(), params.getOpenFile().asString());
        assertEquals(destination.getPath(), params.getDestinationSaveFile().asString());

        // a second crash while recovering: the user is told, and the record is dropped
        viewModel.recoverProject();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewModel.getMaxReachedEvent().getValue());
        // Once the limit is reported the stored record is gone, so it is not offered again.
        assertNull(ApplicationPreferences.getInstance().getRecoverProjectData());
    }

    @Test
    public void recoveryIsPendingAfterAnotherRunAndDroppedWhenTheAutosaveIsGone() {
        ApplicationPreferences preferences = ApplicationPreferences.getInstance();
        File autoSave = new File(ProjectRecoveryUtilityKt.getProjectsFolderPath(), "Math_1.xplain");
        // The autosave path is built but never created on disk.
        preferences.setRecoverProjectData(new ProjectRecoveryData(autoSave.getPath(), "/projects/Math", 0));

        // Recording the last activity alone leaves recovery not pending.
        preferences.setLastActivityName("HomeScreenActivity");
        assertFalse(ProjectRecoveryUtilityKt.hasPendingRecovery());
        preferences.clearLastProcessPid();
        // Only once no last process id is stored does recovery count as pending, as at the start
        // of a later run.
        assertTrue(ProjectRecoveryUtilityKt.hasPendingRecovery());

        SingletonCImpl hilt = (SingletonCImpl) ExplainApplication.getInstance().generatedComponent();
        List<Object> offered = new ArrayList<>();
        // The first callback takes a recovered project and the second reports the maximum; with
        // the autosave missing, neither runs.
        hilt.projectRecoveryManager().recoverProject(project -> {
            offered.add(project);
            return Unit.INSTANCE;
        }, () -> {
            offered.add("max");
            return Unit.INSTANCE;
        });
        assertEquals(List.of(), offered);
        assertNull(preferences.getRecoverProjectData());
        // Dropping the record also clears the pending state.
        assertFalse(ProjectRecoveryUtilityKt.hasPendingRecovery());
    }
}
