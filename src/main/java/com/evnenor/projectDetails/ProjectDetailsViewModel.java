/*
 * Holds the LiveData shared by project details screens: project fields, the action list, and
 * events for load failure, refresh and errors. Subclasses fill these fields in showProjectDetails,
 * and observers read them through the getters, several of which return the mutable holder itself.
 * Errors are reported both to the injected UserErrorService and to errorEvent, so errorService
 * must be assigned before reportError is called.
 */
package com.evnenor.projectDetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.gui.activities.LiveEvent;

import java.util.Date;
import java.util.List;

public abstract class ProjectDetailsViewModel extends ViewModel {

    public final MutableLiveData<List<LibraryObjectAction>> actions = new LiveEvent<>();
    /**
     * projectData and loadFailed are public and not final, so a subclass or caller can replace the
     * holder; observers attached to the old holder would then stop receiving updates.
     */
    public MutableLiveData<ProjectObject> projectData = new LiveEvent<>();
    public LiveEvent<Boolean> loadFailed = new LiveEvent<>();
    public final LiveEvent<Boolean> refreshRequested = new LiveEvent<>();
    public final LiveEvent<ErrorData> errorEvent = new LiveEvent<>();

    public MutableLiveData<String> projectName = new MutableLiveData<>();
    public MutableLiveData<String> projectDescription = new MutableLiveData<>();
    public MutableLiveData<Date> publishDate = new MutableLiveData<>();
    /**
     * Holds a Date, which ProjectDetailsMyDriveViewModel fills with the modified date.
     */
    public MutableLiveData<Date> projectType = new MutableLiveData<>();
    public MutableLiveData<Long> xplSize = new MutableLiveData<>();

    public MutableLiveData<Long> slidesCount = new MutableLiveData<>();
    public MutableLiveData<Long> duration = new MutableLiveData<>();

    /**
     * Public and not final; ProjectDetailsMyDriveViewModel assigns it in its constructor.
     */
    public UserErrorService errorService;

    public abstract void showProjectDetails(ProjectObject projectObject);

    /**
     * Asks ProjectActionsProvider for the drive action set whatever kind of FileObject is passed,
     * and publishes it with setValue, so this must run on the main thread.
     */
    public void loadActions(FileObject projectData) {
        List<LibraryObjectAction> items = new ProjectActionsProvider().getMyDriveActions(projectData);
        actions.setValue(items);
    }

    public abstract void onDetailsReset();

    public LiveEvent<ErrorData> getErrorEvent() {
        return errorEvent;
    }

    /**
     * If errorService is null, this throws a NullPointerException before the event is posted.
     */
    public void reportError(final ErrorData errorData) {
        errorService.reportError(errorData);
        errorEvent.postValue(errorData);
    }

    public LiveEvent<Boolean> getLoadFailed() {
        return loadFailed;
    }

    /**
     * Always posts true as a bare signal, using setValue, so it must be called on the main thread.
     */
    public void requestRefresh() {
        refreshRequested.setValue(true);
    }

    public LiveEvent<Boolean> getRefreshRequested() {
        return refreshRequested;
    }

    public LiveData<ProjectObject> getProjectData() {
        return projectData;
    }

    public LiveData<String> getProjectName() {
        return projectName;
    }

    public LiveData<String> getProjectDescription() {
        return projectDescription;
    }

    public MutableLiveData<Date> getPublishDate() {
        return publishDate;
    }

    public MutableLiveData<Date> getProjectType() {
        return projectType;
    }

    /**
     * Returns the xplSize holder; ProjectDetailsMyDriveViewModel posts 0 to it when the size is
     * missing.
     */
    public MutableLiveData<Long> getXplSize2() {
        return xplSize;
    }

    public MutableLiveData<Long> getSlidesCount() {
        return slidesCount;
    }

    public MutableLiveData<Long> getDuration() {
        return duration;
    }

    public LiveData<List<LibraryObjectAction>> getActions() {
        return actions;
    }
}
