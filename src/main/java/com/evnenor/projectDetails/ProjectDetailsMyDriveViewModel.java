/*
 * Drives the details screen for a drive project. It copies the fields already on the project into
 * the inherited LiveData, then starts two loads, one for the full presentation and one for its
 * snapshots, and publishes their results. Deleting and opening snapshots also go through here.
 * selectedSnapshot marks the snapshot whose delete is pending, and snapshots holds the list the
 * screen shows. Loads and deletes report back through callbacks, so fields may change in any order
 * after showProjectDetails returns.
 */
package com.evnenor.projectDetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.utility.TimeUtility;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailsMyDriveViewModel extends ProjectDetailsViewModel {

    /**
     * A single loader and deleter are shared by every call this view model makes.
     */
    public final ProjectDetailsMyDriveLoader loader = new ProjectDetailsMyDriveLoader();
    public final SnapshotDeleter snapshotDeleter = new SnapshotDeleter();

    /**
     * Holds the list the screen shows; deleteSnapshot removes entries from this same list
     * instance.
     */
    public final MutableLiveData<List<SnapshotObject>> snapshots = new MutableLiveData<>();
    // Posts true when deleting a snapshot fails.
    public final MutableLiveData<Boolean> snapshotDeleted = new MutableLiveData<>();
    public final MutableLiveData<SnapshotObject> selectedSnapshot = new MutableLiveData<>();
    public final LiveEvent<SnapshotObject> snapshotOpened = new LiveEvent<>();
    /**
     * Typed as MutableLiveData but backed by a LiveEvent; getReadOnly exposes it as plain
     * LiveData.
     */
    public final MutableLiveData<Boolean> readOnly = new LiveEvent<>();
    public final MutableLiveData<EnterOrDownloadProjectType> downloadType = new LiveEvent<>();

    /**
     * errorService is the inherited field that reportError uses, so it is set here before any
     * error can be reported.
     */
    public ProjectDetailsMyDriveViewModel(final UserErrorService errorService) {
        this.errorService = errorService;
    }

    /**
     * Expects a MyDriveProjectObject; any other ProjectObject subtype fails the casts with a
     * ClassCastException.
     */
    @Override
    public void showProjectDetails(final ProjectObject projectObject) {
        projectName.postValue(projectObject.getName());
        projectDescription.postValue(((MyDriveProjectObject) projectObject).getDescription());

        final MyDriveProjectObject myDriveObject = (MyDriveProjectObject) projectObject;
        final PresentationObject presentationObject = myDriveObject.getPresentation();

        // projectType is given the project's modified date.
        projectType.postValue(projectObject.getModifiedDate());
        if (presentationObject != null) {
            publishDate.postValue(presentationObject.getPublishDate());
            slidesCount.postValue(presentationObject.getSlidesCount());
            final Long durationMillis = presentationObject.getDuration();
            if (durationMillis != null) {
                // The duration arrives in milliseconds and TimeUtility converts it to seconds and
                // then to frames. A null duration leaves the previous value in place.
                duration.postValue((long) TimeUtility.secondsToFrames(TimeUtility.millisToSeconds(durationMillis)));
            }
        }
        // setValue, unlike the postValue calls above, updates at once and must run on the main
        // thread. Observers see this partial object first, and onLoaded later replaces it with the
        // loaded one.
        projectData.setValue(projectObject);

        loader.loadPresentation(myDriveObject, new ProjectDetailsMyDriveLoader.ILoadListener() {
            @Override
            public void onLoaded(final MyDriveProjectObject object) {
                projectData.setValue(object);
                // Actions are built from the loaded object, not from the one passed in.
                loadActions(object);

                final PresentationObject presentationObject = object.getPresentation();
                if (presentationObject != null) {
                    final Long xplSize2 = presentationObject.getXplSize();
                    // A missing size is published as 0; if the reloaded presentation is null,
                    // xplSize is not posted at all.
                    xplSize.postValue(xplSize2 != null ? xplSize2 : 0);
                }
            }

            @Override
            public void onLoadFailed() {
                loadFailed.postValue(true);
            }
        });
        // Runs alongside the presentation load. A failure in either one raises the same loadFailed
        // flag, so observers cannot tell which request failed.
        loader.loadSnapshots(myDriveObject, new ProjectDetailsMyDriveLoader.ILoadSnapshotsListener() {
            @Override
            public void onLoaded(final List<SnapshotObject> snapshots) {
                ProjectDetailsMyDriveViewModel.this.snapshots.postValue(snapshots);
            }

            @Override
            public void onLoadFailed() {
                loadFailed.postValue(true);
            }
        });
    }

    @Override
    public void onDetailsReset() {

    }

    /**
     * selectedSnapshot marks the snapshot being deleted, and both outcomes clear it again.
     */
    public void deleteSnapshot(final SnapshotObject snapshotObject) {
        selectedSnapshot.setValue(snapshotObject);
        snapshotDeleter.deleteSnapshot2(snapshotObject, new SnapshotDeleter.IDeleteSnapshotListener() {
            @Override
            public void onDeleted(final SnapshotObject object) {
                // If no list was ever posted, an empty list is created so that the remove and the
                // post below still run.
                List<SnapshotObject> objects = snapshots.getValue();
                if (objects == null) {
                    objects = new ArrayList<>();
                }
                // The deleter hands back the same instance passed to deleteSnapshot. The list is
                // changed in place and then posted again.
                objects.remove(object);
                selectedSnapshot.setValue(null);
                snapshots.postValue(objects);
            }

            @Override
            public void onDeleteFailed() {
                selectedSnapshot.setValue(null);
                // true here signals a failed delete; success never posts to snapshotDeleted and
                // only updates snapshots.
                snapshotDeleted.postValue(true);
            }
        });
    }

    /**
     * setValue, so this must be called on the main thread.
     */
    public void setReadOnly(boolean b) {
        readOnly.setValue(b);
    }

    public LiveData<Boolean> getReadOnly() {
        return readOnly;
    }

    public MutableLiveData<EnterOrDownloadProjectType> getDownloadTypeLive() {
        return downloadType;
    }

    public LiveData<List<SnapshotObject>> getSnapshotsLive() {
        return snapshots;
    }

    public LiveEvent<SnapshotObject> getSnapshotOpenedEvent() {
        return snapshotOpened;
    }

    public LiveData<Boolean> getSnapshotDeletedLive() {
        return snapshotDeleted;
    }

    public LiveData<SnapshotObject> getSelectedSnapshotLive() {
        return selectedSnapshot;
    }

    /**
     * Uses postValue, so it may be called off the main thread; observers receive the value on a
     * later main-thread pass.
     */
    public void setDownloadType(final EnterOrDownloadProjectType type) {
        this.downloadType.postValue(type);
    }

    /**
     * Only publishes the event; opening the snapshot is left to whoever observes snapshotOpened.
     */
    public void openSnapshot(final SnapshotObject snapshotObject) {
        snapshotOpened.postValue(snapshotObject);
    }
}
