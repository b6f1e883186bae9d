/*
 * Turns library actions picked on a FragmentActivity into dialogs, view-model calls and
 * web-service requests, with performAction as the dispatcher. View models are fetched from the
 * activity's ViewModelProvider on each call, so every helper reaches the same activity-scoped
 * instances. Sharing and downloading attach a one-shot observer to the freemium limit-status event
 * and only then start the limit check, acting inside the observer. Moving cloud-drive items waits
 * for a folder-selected event. It then sends one request per item on a background thread, waits on
 * a latch for all replies, and posts the error report and folder refresh back to the main thread.
 */
package com.evnenor.explainplayer;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.evnenor.R;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.MainHomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.gui.dialogs.DeleteLibraryItemDialog;
import com.evnenor.gui.dialogs.MergedProjectNameInputCustomDialog;
import com.evnenor.gui.dialogs.MoveToFolderDialog;
import com.evnenor.gui.dialogs.MyDiscoverFolderDialog;
import com.evnenor.gui.dialogs.MyDiscoverSelectFolderDialog;
import com.evnenor.gui.dialogs.RenameProjectOrFolderCustomDialog;
import com.evnenor.gui.events.IOnTwoStateDecisionListener;
import com.evnenor.portal.webservice.api.FoldersClient;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.DriveFolderObject;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.MovePresentationRequestBodyObject;
import com.evnenor.portal.webservice.model.UpdateFolderRequestBodyObject;
import com.evnenor.projectDetails.ProjectDetailsDialog;
import com.evnenor.utility.FileShareWizard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.RuntimeExceptionWrapper;

public class LibraryActionUiPerformer {

    /**
     * Goes straight to shareFileIfAllowed, so the same project-only and recording-time rules
     * apply.
     */
    public static void shareFile(final FragmentActivity activity, final FreemiumLimitsViewModel model, final FileObject object) {
        shareFileIfAllowed(activity, model, object);
    }

    /**
     * Returns the same activity-scoped instance as getHomeScreenViewModel.
     */
    public static HomeScreenViewModel obtainHomeScreenViewModel(FragmentActivity activity) {
        return getHomeScreenViewModel(activity);
    }

    public static void showMergeDialog(FragmentActivity activity) {
        MergedProjectNameInputCustomDialog.showDialog(activity.getSupportFragmentManager(), new MergedProjectNameInputCustomDialog.MergedProjectNameProvidedListener() {
            @Override
            public void onNameProvided(String mergedProjectName) {
                // Only the entered name is passed on, so the home view model supplies from its own
                // state which projects to merge.
                obtainHomeScreenViewModel(activity).mergeProjects(mergedProjectName);
            }
        });
    }

    /**
     * Only a ProjectObject has a recording time to check and can be shared as a project
     * (FileShareWizard casts a drive item to a project too); any other object is left alone. The
     * observer is registered before the check starts, so the limit result cannot be posted before
     * anyone is listening.
     */
    public static void shareFileIfAllowed(FragmentActivity activity, final FreemiumLimitsViewModel model, final FileObject object) {
        if (!(object instanceof ProjectObject)) {
            return;
        }
        final Observer<LimitStatus> shareProjectObserver = new Observer<LimitStatus>() {
            @Override
            public void onChanged(LimitStatus limitStatus) {
                // Removing itself before acting makes the observer one-shot, so limit results from
                // later checks do not start this share again.
                model.getLimitStatusEvent().removeObserver(this);
                if (limitStatus != null && !limitStatus.isAllowed()) {
                    boolean preferHighQuality = false;
                    FileShareWizard.shareProject(object, activity, preferHighQuality);
                }
            }
        };
        model.getLimitStatusEvent().observe(activity, shareProjectObserver);
        // intValue narrows the recording time to int, so a duration above 2,147,483,647 ms wraps
        // to a negative number.
        model.checkRecordingDurationForExportLimit(((ProjectObject) object).getRectimemillis().intValue());
    }

    /**
     * Keeps only cloud-drive folders and returns their IDs in iteration order; for example,
     * [project, folderA] gives [folderA's id], and an empty collection gives an empty list.
     */
    public static List collectFolders(Collection<FileObject> objects) {
        List result = new ArrayList<>();
        for (FileObject object : objects) {
            if (object instanceof MyDriveFolderObject) {
                result.add(((MyDriveFolderObject)object).getFolderId());
            }
        }
        return result;
    }

    public static FreemiumLimitsViewModel getFreemiumLimitsViewModel(FragmentActivity activity) {
        // Scoped to the activity, so repeated calls within one activity return one instance, and
        // the observer and the check in downloadFile work on the same event.
        return new ViewModelProvider(activity).get(FreemiumLimitsViewModel.class);
    }

    public static HomeScreenViewModel getHomeScreenViewModel(FragmentActivity activity) {
        // Built through the shared ViewModelFactory, and cached per activity like the limits
        // model.
        return new ViewModelProvider(activity, ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
    }

    public static void downloadFile(final FileObject object, final FragmentActivity activity) {
        final FreemiumLimitsViewModel model = getFreemiumLimitsViewModel(activity);
        Observer<LimitStatus> downloadObserver = new Observer<LimitStatus>() {
            @Override
            public void onChanged(LimitStatus limitStatus) {
                // One-shot for the same reason as in shareFileIfAllowed.
                model.getLimitStatusEvent().removeObserver(this);
                if (!limitStatus.isAllowed()) {
                    // A null object means the call came from the selection, so the first selected
                    // item is opened; any other object must be a ProjectObject, or the cast throws
                    // ClassCastException.
                    if (object == null) {
                        obtainHomeScreenViewModel(activity).openFirstSelected();
                    }
                    else {
                        obtainHomeScreenViewModel(activity).loadProjectFile((ProjectObject) object);
                    }
                }
            }
        };
        model.getLimitStatusEvent().observe(activity, downloadObserver);
        // The result reaches the observer registered above through the limit-status event.
        model.checkProjectsCountLimit();
    }

    /**
     * RENAME and DETAILS read the object and need it non-null. DELETE, SHARE and DOWNLOAD fall
     * back to the current selection on null, MOVE and MERGE ignore the object, and unlisted
     * actions do nothing.
     */
    public static void performAction(LibraryObjectAction action, FileObject object, FragmentActivity activity) {
        switch (action) {
            case RENAME:
                renameItem(object, activity);
                break;
            case DUPLICATE:
                // The copy's name gets a space followed by the string resource appended.
                getHomeScreenViewModel(activity).duplicateProject(object, " " + activity.getResources().getString(R.string.H1));
                break;
            case DELETE:
                deleteItem(object, activity);
                break;
            case MOVE:
                moveItems(activity);
                break;
            case MERGE:
                showMergeDialog(activity);
                break;
            case SHARE:
                shareItem(object, activity);
                break;
            case INVITE:
                FileShareWizard.inviteToProject(object, activity);
                break;
            case DOWNLOAD:
                downloadFile(object, activity);
                break;
            case DETAILS:
                showDetails(object, activity);
                break;
            default:
                break;
        }
    }

    public static void shareItem(FileObject object, FragmentActivity activity) {
        if (object == null) {
            // Falls back to the first selected project; an empty selection throws here.
            object = getHomeScreenViewModel(activity).getSelectedProjectsLiveData().getValue().get(0);
        }
        final FreemiumLimitsViewModel model = getFreemiumLimitsViewModel(activity);
        // A local project first passes the project-count check and then, through shareFile, the
        // recording-time check, which chains two limit checks. Cloud-drive projects and
        // non-projects go straight to shareFileIfAllowed, which ignores anything that is not a
        // ProjectObject.
        if (object instanceof ProjectObject && !(object instanceof  MyDriveProjectObject)) {
            final FileObject fileObject = object;
            final Observer<LimitStatus> observer = new Observer<LimitStatus>() {
                @Override
                public void onChanged(LimitStatus status) {
                    model.getLimitStatusEvent().removeObserver(this);
                    if (status != null && !status.isAllowed()) {
                        // shareFile registers its own observer on the same event; because this one
                        // was removed above, it does not also receive the second check's result.
                        shareFile(activity, model, fileObject);
                    }
                }
            };
            model.getLimitStatusEvent().observe(activity, observer);

            model.checkProjectsCountLimit();
        }
        else {
            shareFileIfAllowed(activity, model, object);
        }
    }

    public static void deleteItem(final FileObject object, final FragmentActivity activity) {
        // The first option confirms the delete and the second cancels with no effect.
        DeleteLibraryItemDialog.showDialog(activity.getSupportFragmentManager(), new IOnTwoStateDecisionListener() {
            @Override
            public void onFirstOption() {
                // A null object deletes every selected project instead of a single one.
                if (object == null) {
                    obtainHomeScreenViewModel(activity).deleteSelectedProjects();
                }
                else {
                    obtainHomeScreenViewModel(activity).deleteSingleProject(object);
                }
            }
            @Override
            public void onSecondOption() { }
        });
    }

    public static void showDetails(FileObject object, FragmentActivity activity) {
        SourceType type = object.getSourceType();
        if (object instanceof ProjectObject) {
            // Details are shown for projects only from these three sources; projects from any
            // other source are ignored.
            if (type == SourceType.SourceTypeMyDrive || type == SourceType.SourceTypeLocalInternal ||
                    type == SourceType.SourceTypeLocalExternal) {
                ProjectDetailsDialog.showForProject(activity.getSupportFragmentManager(), (ProjectObject)object);
            }
        }
        else {
            // A non-project is assumed to be a cloud-drive folder, and only these two sources are
            // handled; others do nothing.
            if (type == SourceType.SourceTypeMyDrive || type == SourceType.SourceTypeMyDriveSharedWithMe) {
                // Fetches current folder data from the service by ID instead of showing the cached
                // copy.
                new FoldersClient().getFolder(String.valueOf(((MyDriveFolderObject)object).getFolderData().getId()),
                        new ErrorFriendlyRestCallback<DriveFolderObject>() {
                            @Override
                            public void onFail(int errorCode, String message) {
                                // The failure surfaces as an error posted to the home view model,
                                // with the server message added to the description.
                                obtainHomeScreenViewModel(activity).postJoinError(new ErrorData(KnownError.ListingFolderFailed, null, null, "", "LibraryActionUiPerformer 2: " + message));
                            }
                            @Override
                            public void onSuccess(Call<DriveFolderObject> call, Response<DriveFolderObject> response) {
                                // Once the dialog reports an update, the current folder is
                                // refreshed so the listing shows the change.
                                MyDiscoverFolderDialog.show(activity.getSupportFragmentManager(), aUpdatedFolder -> {
                                    obtainHomeScreenViewModel(activity).refreshCurrentFolder();
                                }, response.body());
                            }
                        });
            }
        }
    }

    public static void showMoveToFolderDialog(Collection<FileObject> objects, FragmentActivity activity) {
        FolderObject currentFolder = getHomeScreenViewModel(activity).getCurrentFolder();
        // The current folder's projects are passed along with the selection and the folder itself,
        // in Move mode.
        List projectObjects = getHomeScreenViewModel(activity).getFolderProjects();

        // The cast requires the collection passed in to actually be a List.
        MoveToFolderDialog.showMoveDialog(activity.getSupportFragmentManager(), (List) objects, projectObjects, currentFolder, MoveToFolderDialog.DialogMode.Move, getHomeScreenViewModel(activity));

    }

    public static void moveMyDriveItems(Collection<FileObject> objects, FragmentActivity activity) {
        final MainHomeScreenViewModel mainHomeScreenViewModel = getHomeScreenViewModel(activity);
        // Clearing earlier observers keeps repeated move actions from stacking listeners, which
        // would otherwise send the moves more than once per selection.
        mainHomeScreenViewModel.getFolderSelectedEvent().removeObservers(activity);
        // The destination arrives through the folder-selected event once the folder picker shown below makes
        // a choice. The observer must therefore be attached before the picker opens.
        mainHomeScreenViewModel.getFolderSelectedEvent().observe(activity, destFolder -> {
            // An empty selection sends no requests and skips the refresh.
            if (objects.isEmpty()) {
                return;
            }
            // Runs off the main thread because await blocks until every request has answered.
            new Thread(() -> {
                // A handler on the main looper lets the final error report and refresh run on the
                // UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                PresentationsClient presentationsClient = new PresentationsClient();
                FoldersClient foldersClient = new FoldersClient();
                // One count per item; each callback counts down once, whether it succeeds or
                // fails.
                CountDownLatch countDownLatch = new CountDownLatch(objects.size());
                // Atomic because callbacks may set it from other threads; any single failure marks
                // the whole batch.
                AtomicBoolean failed = new AtomicBoolean(false);
                for (FileObject obj : objects) {
                    if (obj instanceof MyDriveProjectObject) {
                        // A project is moved by its code to the chosen destination's ID.
                        presentationsClient.movePresentation(((MyDriveProjectObject)obj).getCode(), new MovePresentationRequestBodyObject(destFolder.getId()), new ErrorFriendlyRestCallback<Void>() {
                            @Override
                            public void onFail(int errorCode, String message) {
                                failed.set(true);
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onSuccess(Call<Void> call, Response<Void> response) {
                                countDownLatch.countDown();
                            }
                        });
                    }
                    else if (obj instanceof MyDriveFolderObject) {
                        MyDriveFolderObject folderToMove = (MyDriveFolderObject)obj;
                        // A folder is updated with its current shared flag and name unchanged and
                        // only its parent set to the destination.
                        foldersClient.updateFolder(folderToMove.getFolderData().getId(), new UpdateFolderRequestBodyObject(
                                folderToMove.getFolderData().isShared(),
                                folderToMove.getFolderData().getName(), destFolder.getId()),
                                new ErrorFriendlyRestCallback<Void>() {
                                    @Override
                                    public void onFail(int errorCode, String message) {
                                        failed.set(true);
                                        countDownLatch.countDown();
                                    }

                                    @Override
                                    public void onSuccess(Call<Void> call, Response<Void> response) {
                                        countDownLatch.countDown();
                                    }
                                });
                    }
                }
                try {
                    countDownLatch.await();
                    // At most one error is posted for the whole batch, and the refresh runs even
                    // after a failure so that moves which succeeded still show.
                    handler.post(() -> {
                        if (failed.get()) {
                            obtainHomeScreenViewModel(activity).postJoinError(new ErrorData(KnownError.MovingMyDriveItemsFailed, null, null, "", "LibraryActionUiPerformer move fail"));
                        }
                        obtainHomeScreenViewModel(activity).refreshCurrentFolder();
                    });
                }
                catch (InterruptedException ex) {
                    // An interruption while waiting is handed to RuntimeExceptionWrapper, and the
                    // UI update is not posted.
                    RuntimeExceptionWrapper.throwRuntimeException(ex);
                }
            }).start();
        });
        // The picker receives the IDs of the folders being moved, as gathered by collectFolders.
        MyDiscoverSelectFolderDialog.showDialog(activity.getSupportFragmentManager(), collectFolders(objects));
    }

    public static void moveItems(FragmentActivity activity) {
        Collection<FileObject> items = getHomeScreenViewModel(activity).getSelectedObjects();
        if (items.isEmpty()) {
            return;
        }
        // The first item's source decides the path for the whole selection. For example, [local
        // project, cloud-drive folder] goes to the local dialog.
        SourceType firsItemSourceType = items.iterator().next().getSourceType();
        if (firsItemSourceType.isLocal()) {
            showMoveToFolderDialog(items, activity);
            return;
        }
        // Sources other than local and the user's own drive do nothing.
        if (firsItemSourceType == SourceType.SourceTypeMyDrive) {
            moveMyDriveItems(items, activity);
        }
    }

    public static void renameItem(final FileObject object, final FragmentActivity activity) {
        // The dialog opens prefilled with the current name and is told whether the item is a
        // project.
        RenameProjectOrFolderCustomDialog.showDialog(activity.getSupportFragmentManager(), object.getName(), object instanceof ProjectObject, new RenameProjectOrFolderCustomDialog.RenameProjectListener() {
            @Override
            public void onRenameConfirmed(String newName) {
                obtainHomeScreenViewModel(activity).renameFileObject(object, newName);
            }
        });
    }
}
