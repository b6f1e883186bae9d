/*
 * Applies recording edits to the current slide and gives the UI checks for edit permission and
 * usage limits. The static methods read the project from ActivityInterfaceProvider.
 * deleteTimeInterval builds a delete-from-time edit and passes it to applyRecordingEdit. That
 * method gathers the slide's graphic and audio objects according to the disabled-recording
 * preferences, then calls applyRecordingEditToList, which prepares one
 * RecordingEditionProxyOperation with a payload and executes it. The instance methods publish
 * results through LiveData: loadEditPermission sets busy and canEdit and may fetch permissions
 * remotely, and checkFreemiumThenLoad waits once for a project-count limit status before it starts
 * an export-duration check.
 */
package com.evnenor.gui.ViewModels;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.IMCObject;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.Limiter;
import com.evnenor.freemiumLimits.limitsCheckCommands.RecordingDurationForExportCheckCommand;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.gui.activities.MyDriveObjectFactory;
import com.evnenor.operations.RecordingEditionProxyOperation;
import com.evnenor.operations.enums.RecordingEditionType;
import com.evnenor.operations.recordedition.DeleteFromTimeIntervalEditionInfo;
import com.evnenor.operations.recordedition.IRecordEditionInfo;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.PermissionObject;
import com.evnenor.portal.webservice.model.enums.Permission;
import com.evnenor.projectDetails.ProjectActionsProvider;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.TimeUtility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class EditTimelineViewModel extends ViewModel {


    public final UserErrorService errorService;

    /**
     * Built from the shared ApplicationPreferences instance in the constructor, and used by
     * checkFreemiumThenLoad for the export-duration check.
     */
    public final Limiter limiter;

    public final LiveEvent deleteEvent = new LiveEvent();

    public final LiveEvent loadEvent = new LiveEvent();

    /**
     * Holds a Boolean that reports whether the current user may edit; loadEditPermission is the
     * only writer shown here.
     */
    public final MutableLiveData canEdit = new MutableLiveData();
    public final MutableLiveData busy = new MutableLiveData();

    public final LiveEvent errorEvent = new LiveEvent();


    public EditTimelineViewModel(UserErrorService errorService) {
        limiter = new Limiter(ApplicationPreferences.getInstance());
        this.errorService = errorService;
    }

    /**
     * Every object in puppets must be an IMCObject, because the loop casts the raw list. The
     * objects are attached to the operation, and their unique IDs are copied into the payload, so
     * the operation receives both the objects and their IDs.
     */
    public static void applyRecordingEditToList(ISlide recSlide, List puppets, IRecordEditionInfo recEditInfo, RecordingEditionType editionType,
                                                boolean applyForVideo, boolean applyForAudio) {

        RecordingEditionProxyOperation operation = new RecordingEditionProxyOperation(applyForVideo, applyForAudio, true);
        operation.addObjects(puppets);
        operation.setTargetObject(recSlide);

        ArrayList puppetIDs = new ArrayList<>();
        for (IMCObject puppet : (List<IMCObject>) puppets) {
            puppetIDs.add(puppet.getUniqueID());
        }

        // The payload asks the operation to both restore and save state around the edit.
        // prepareWithPayload has to run before execute so that the operation knows the edit type
        // and the edit info.
        RecordingEditionProxyOperation.Payload payload = new RecordingEditionProxyOperation.Payload();
        payload.objectIds = new ArrayList<>();
        payload.objectIds = new ArrayList<>(puppetIDs);
        payload.editionType = editionType;
        payload.editionInfo = recEditInfo;
        payload.restoreState = true;
        payload.saveState = true;
        operation.prepareWithPayload(payload);
        operation.execute();
    }

    /**
     * Deletes the recording from the current playback position, measured in the seconds that the
     * recording service reports.
     */
    public static void deleteTimeInterval() {

        final Project project = (Project) ActivityInterfaceProvider.getInstance().getProject();
        final Slide currentSlide = project.currentSlide;

        // The int cast drops any fraction of the position, so 3.7 becomes 3.
        int currentTimeInSeconds = (int) currentSlide.recordingService.getCurrentPosition();

        // If a recording with animation is positioned at second 0, the cut is moved to second 1,
        // so 0.4 becomes 1 rather than 0. A slide with no animation duration keeps 0.
        if (currentTimeInSeconds == 0 && currentSlide.recordingService.getAnimationDuration() > 0) {
            currentTimeInSeconds = 1;
        }

        DeleteFromTimeIntervalEditionInfo deleteEditInfo = new DeleteFromTimeIntervalEditionInfo(currentTimeInSeconds);
        applyRecordingEdit(deleteEditInfo, RecordingEditionType.DeleteFromTimeInterval);
    }

    /**
     * The list is built in this order: the slide's puppets, then all puppets, then the main canvas
     * and mask canvas, and finally the soundtrack's audio puppets. Each group is added only when
     * its kind of recording is enabled. With both kinds disabled, the list is empty and both apply
     * flags are false.
     */
    public static void applyRecordingEdit(IRecordEditionInfo editInfo, RecordingEditionType editionType) {
        final Project project = (Project) ActivityInterfaceProvider.getInstance().getProject();
        final Slide currentSlide = project.currentSlide;

        List puppets = new ArrayList<>();

        if (!ApplicationPreferences.getInstance().isVideoRecordingDisabled()) {
            for (IGraphicPuppet puppet : currentSlide.getPuppets()) {
                puppets.add(puppet);
            }

            for (IGraphicPuppet puppet : (List<IGraphicPuppet>) currentSlide.getAllPuppets()) {
                puppets.add(puppet);
            }

            puppets.add(currentSlide.mainCanvas);
            puppets.add(currentSlide.maskCanvas);
        }

        if (!ApplicationPreferences.getInstance().isAudioRecordingDisabled()) {
            for (IAudioPuppet audio : currentSlide.soundtrack.getMCAudioPuppetList()) {
                puppets.add(audio);
            }
        }

        boolean applyForVideo = !ApplicationPreferences.getInstance().isVideoRecordingDisabled();
        boolean applyForAudio = !ApplicationPreferences.getInstance().isAudioRecordingDisabled();
        applyRecordingEditToList(currentSlide, puppets, editInfo, editionType, applyForVideo, applyForAudio);
    }

    /**
     * With a null objectId, canEdit becomes true only if the network is up and the user is signed
     * in, and no fetch happens. Otherwise busy and canEdit are both set to false first, and only a
     * successful remote answer can raise canEdit.
     */
    public final void loadEditPermission(String objectId) {

        final ProjectActionsProvider projectActionsProvider = new ProjectActionsProvider();
        // This value is read once, when the method is called. The asynchronous success callback
        // reuses it and does not check the network again.
        boolean isInternetAvailable = projectActionsProvider.isNetworkAvailable() && projectActionsProvider.isUserSignedIn();

        if (objectId == null) {
            canEdit.setValue(isInternetAvailable);
            busy.setValue(true);
            return;
        }

        busy.setValue(false);
        canEdit.setValue(false);

        // On a restricted device nothing is fetched, so canEdit stays false.
        if (DeviceUtility.isRestrictedDevice() == false) {
            MyDriveObjectFactory.fetchPermission(objectId, new ErrorFriendlyRestCallback<PermissionObject>() {

                @Override
                public void onFail(int errorCode, String message) {
                    // A failed fetch is only reported; canEdit keeps the false value set above.
                    errorService.reportError(new ErrorData(KnownError.CannotGetUserPermissions, null, null, "", "EditTimelineViewModel"));
                }

                @Override
                public void onSuccess(Call<PermissionObject> call, Response<PermissionObject> response) {
                    PermissionObject permissionList = response.body();
                    // Editing is allowed only when the response has a body, that body grants EDIT,
                    // and the network check above passed.
                    canEdit.setValue(permissionList != null && permissionList.getPermission() == Permission.EDIT && isInternetAvailable);
                }
            });
        }
    }

    /**
     * The FreemiumLimitsViewModel is scoped to the activity. The observer is registered before
     * checkProjectsCountLimit runs, so the status it produces is received.
     */
    public final void checkFreemiumThenLoad(final ProjectObject project, final FragmentActivity activity, final String fullPath, final int projectType, final int source) {

        final FreemiumLimitsViewModel model = new ViewModelProvider(activity, ViewModelFactory.getInstance()).get(FreemiumLimitsViewModel.class);
        model.getLimitStatusEvent().observe(activity, new Observer<LimitStatus>() {
            @Override
            public void onChanged(LimitStatus limitStatus) {
                // The observer removes itself on its first update, so each call reacts to only one
                // limit status.
                model.getLimitStatusEvent().removeObserver(this);
                // A null status, or one that allows the action, ends the flow here with no further
                // check.
                if (limitStatus != null && !limitStatus.allowed) {
                    Limiter limiter = EditTimelineViewModel.this.limiter;
                    RecordingDurationForExportCheckCommand command = new RecordingDurationForExportCheckCommand(TimeUtility.framesToMillis(projectType));
                    limiter.checkLimit(command, new CheckExportLimitCallback(this, project, activity, fullPath, projectType, source));
                }
            }
        });
        model.checkProjectsCountLimit();
    }
}
