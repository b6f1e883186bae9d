/*
 * Debounces project autosaves through one delayed task held by a lazily created singleton.
 * scheduleAutosave and saveNow both store the project in the task's weak reference, so the task
 * never keeps a project alive. scheduleAutosave starts the timer, while saveNow runs the task at
 * once. When the task executes, it finishes pending animation-device operations for the current
 * slide and then hands the project to ProjectModelSaveService with a completion callback.
 */
package com.evnenor.projectsave.modelsave;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.projectstorage.ProjectStorageHandler;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.waitingtask.WaitingTask;

import java.lang.ref.WeakReference;

public class ProjectAutosaveService {

    public final SavingTask savingTask = new SavingTask();

    /**
     * Extends WaitingTask and reads its project from projectRef only when it executes, so the
     * project set most recently is the one saved.
     */
    public static class SavingTask extends WaitingTask {

        public WeakReference<IProject> projectRef;

        private SavingTask() {
        }

        @Override
        public final void execute() {
            try {
                // Nothing is saved when no project was set or it has already been
                // garbage-collected, and nothing is saved when the project has no current slide.
                if (projectRef != null && projectRef.get() != null) {
                    long startTime = System.currentTimeMillis();
                    String projectName = projectRef.get().getName();

                    Slide currentSlide = projectRef.get().getCurrentSlide();
                    if (currentSlide != null) {
                        IAnimationDeviceManager animationDeviceManager = currentSlide.recordingService.getAnimationDeviceManager();
                        // Both casts require the manager to be an AnimationDeviceManager; any
                        // other implementation throws ClassCastException, which is handled by the
                        // catch below.
                        final long tId = ((AnimationDeviceManager) animationDeviceManager).teacherDeviceId;
                        AnimationDeviceManager deviceManager = (AnimationDeviceManager) animationDeviceManager;
                        // Pending device and slide operations for teacherDeviceId are finished
                        // first, so saveProject runs only after both calls return.
                        deviceManager.finishPendingOperations(tId, false);
                        deviceManager.finishPendingSlideOperations(tId, currentSlide, false);
                        long elapsed = System.currentTimeMillis() - startTime;
                        startTime = System.currentTimeMillis();

                        final String temporaryFileName = projectRef.get().getName();
                        // startTime is reset just above, so the callback receives the time the
                        // save itself began, not the time execute started.
                        ProjectModelSaveService.Companion.getInstance().saveProject(projectRef.get(), ProjectStorageHandler.getBaseDir(), new AutosaveFinishedCallback(this, startTime));
                    }

                }
            } catch (Exception e) {
                // Any failure is wrapped with a fixed message and reported to both Crashlytics and
                // the debug reporter; it is not rethrown, so the caller continues.
                final Exception ex = new Exception("ProjectAutoSaveService failed 1: ", e);
                CrashlyticsUtility.logException(ex);
                DebugExceptionsUtility.reportException("", ex);
            }
        }

    }

    private ProjectAutosaveService() {
        // The delay is set in the constructor, before any call can start the task.
        savingTask.delay = 5000L;
    }

    /**
     * Holds the instance in a nested class, so it is created when Singleton is first initialized,
     * normally on the first getInstance call.
     */
    public static class Singleton {
        public static final ProjectAutosaveService instance = new ProjectAutosaveService();

        private Singleton() {
        }
    }

    public static ProjectAutosaveService getInstance() {
        return ProjectAutosaveService.Singleton.instance;
    }

    public final void scheduleAutosave(Project mProject) {
        savingTask.projectRef = new WeakReference<IProject>(mProject);
        // Starts the delayed task only when none is pending; otherwise only the project reference
        // is replaced.
        if (!savingTask.timer.scheduled) {
            savingTask.start();
            if (mProject != null) {
                String projectName = mProject.metadata.mName;
            }
        }
    }

    /**
     * Replaces the project reference and calls run() directly, bypassing the timer.scheduled check
     * that scheduleAutosave makes.
     */
    public final void saveNow(IProject mProject) {
        savingTask.projectRef = new WeakReference<IProject>(mProject);
        savingTask.run();
        if (mProject != null) {
            mProject.getName();
        }
    }

}
