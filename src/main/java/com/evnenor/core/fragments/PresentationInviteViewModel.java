/*
 * Creates a server presentation from a local one and edits the sharing settings of a server
 * presentation, for the invite and create dialogs. A local file that is already a presentation
 * goes straight to onFileReady; any other file is first packed on a background thread by
 * ImportManager. onFileReady then asks shareApi for an empty presentation, and the packed file is
 * uploaded through UploadManager, whose progress and outcome move presentationState. For sharing,
 * permission adds, edits and removals are staged in three sets, and saveSharingSettings sends them
 * together with the general options as two requests that join in completeSaveIfDone. The pending
 * import and upload are kept on the managers, so a later call with the same file or token attaches
 * to the run already going.
 */
package com.evnenor.core.fragments;

import callbacks.ErrorHandlingCallback;

import services.ServiceContext;

import presentations.LocalPresentation;

import importing.FileTypes;
import importing.ImportManager;

import app.AppContext;

import android.arch.lifecycle.LiveData;
import android.os.Handler;
import android.util.Pair;

import lifecycle.ObservableLiveData;

import com.evnenor.gui.ViewModels.LiveSessionJoinableViewModel;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.api.EmptyCallback;
import com.evnenor.portal.api.clients.CreateEmptyPresentationBody;
import com.evnenor.portal.api.clients.PresentationsClient;
import com.evnenor.portal.api.enums.Embed;
import com.evnenor.portal.enums.AccountType;
import com.evnenor.portal.model.UserObject;
import com.evnenor.portal.webservice.EditedPermissionObject;
import com.evnenor.portal.webservice.GeneralSharingOption;
import com.evnenor.portal.webservice.InsertablePermissionObject;
import com.evnenor.portal.webservice.InvitableUserObject;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.PresSharingOptions;
import com.evnenor.portal.webservice.PresentationPermission;
import com.evnenor.portal.webservice.RemovedPermissionObject;
import com.evnenor.portal.webservice.ShareAccessOption;
import com.evnenor.portal.webservice.SharePermissionType;
import com.evnenor.portal.webservice.SharePresentationApi;

import common.DataSources;
import common.EventLiveData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import sharing.CreateEmptyCallback;
import sharing.ErrorMessage;
import sharing.IdleState;
import sharing.LoadInfoCallback;
import sharing.LoadPermissionsCallback;
import sharing.LoadingState;
import sharing.NoMessage;
import sharing.OpenByCodeCallback;
import sharing.PresentationState;
import sharing.RefreshInfoCallback;
import sharing.RefreshPresentationCallback;
import sharing.ResetMessage;
import sharing.SearchUserCallback;
import sharing.UpdatePermissionsCallback;
import sharing.UpdateSettingsCallback;
import sharing.UploadDoneState;
import sharing.UploadManager;
import sharing.UploadResult;
import sharing.UploadingState;
import sharing.ViewMessage;

import session.AppSession;

import auth.SessionManager;
import auth.UserSession;

/**
 * Shared model for invite and create dialogs.
 * <p>
 * <br>
 * During the creation we:
 * <ol>
 * <li>pack local presentation into a file
 * <li>create an empty presentation on the server
 * <li>upload packed file to the server
 * </ol>
 */
public class PresentationInviteViewModel extends LiveSessionJoinableViewModel implements ImportManager.ImportListener, UploadManager.UploadListener {
    /**
     * Holds pendingImport, which loadPresentationFile reads, replaces or attaches to, and which
     * cancelUpload detaches from.
     */
    public final ImportManager importManager;
    /**
     * Holds pendingUpload, which uploadPresentationFile reuses, replays or cancels depending on
     * the token it is given.
     */
    public final UploadManager uploadManager;

    // actions done by this fragment/viewmodel
    public final SharePresentationApi shareApi;

    // backing data
    public LocalPresentation currentPresentation;
    /**
     * Last general options known for the server, compared in saveSharingSettings; after
     * resetSharingState it is null, so options.equals(null) is false and the options are sent
     * again.
     */
    public Map<ShareAccessOption, SharePermissionType> currentSharingOptions;
    /**
     * Server id of the presentation being shared or created; discardPresentation treats 0 as no
     * server presentation to delete.
     */
    public long presentationId;

    // generic flags
    // events or messages that can happen
    public final ObservableLiveData<ViewMessage> messageEvent = new ObservableLiveData<>();
    // current state indicators
    public final ObservableLiveData<Boolean> loading = new ObservableLiveData<>();
    /**
     * Starts as IdleState, goes to LoadingState on selection, then UploadingState and
     * UploadDoneState, and is posted back to IdleState on any error.
     */
    public final ObservableLiveData<PresentationState> presentationState = new ObservableLiveData<>();
    /**
     * onFileReady first fills this with the file size in megabytes, e.g. a 2,500,000 byte file
     * gives 2500000 / 1E06 = 2.5.
     */
    public final ObservableLiveData<Float> uploadProgress = new ObservableLiveData<>();
    public final ObservableLiveData<String> presentationName = new ObservableLiveData<>();
    public final ObservableLiveData<String> presentationUrl = new ObservableLiveData<>();
    // flags for invite/share dialog
    public final ObservableLiveData<String> presentationTitle = new ObservableLiveData<>();
    /**
     * Pair of the chosen general option and its permission level; saveSharingSettings maps it to
     * server options and throws if the option is not one of the three it knows.
     */
    public final ObservableLiveData<Pair<GeneralSharingOption, SharePermissionType>> generalSharing = new ObservableLiveData<>();
    public final ObservableLiveData<Boolean> canShare = new ObservableLiveData<>();
    /**
     * Permission given to each user added through addPermissionForUser; it starts as EDIT.
     */
    public final ObservableLiveData<SharePermissionType> defaultPermission = new ObservableLiveData<>();
    /**
     * Set while a user search, an open by code or a save is running; resetSharingState clears it.
     */
    public final ObservableLiveData<Boolean> busy = new ObservableLiveData<>();

    /**
     * The shown permission list is changed in place rather than replaced, and the three events
     * below report each single add, change and removal.
     */
    public final ObservableLiveData<List<PresentationPermission>> permissions = new ObservableLiveData<>();
    public final ObservableLiveData<List<InvitableUserObject>> invitableUsers = new ObservableLiveData<>();
    // events or messages that can happen
    public final ObservableLiveData<PresentationPermission> permissionAdded = new EventLiveData<>();
    /**
     * Like permissionAdded, these are EventLiveData fields that report one item per change instead
     * of holding a lasting state.
     */
    public final ObservableLiveData<PresentationPermission> permissionChanged = new EventLiveData<>();
    public final ObservableLiveData<PresentationPermission> permissionRemoved = new EventLiveData<>();
    public final ObservableLiveData<UploadResult> uploadResult = new EventLiveData<>();
    // pending permission changes
    public final Set<PresentationPermission> editedPermissions = new HashSet<>();
    /**
     * Together with editedPermissions these hold unsaved changes; the methods below keep a
     * permission out of removedPermissions while it is staged as added, so one entry is never both
     * inserted and removed.
     */
    public final Set<PresentationPermission> addedPermissions = new HashSet<>();
    public final Set<PresentationPermission> removedPermissions = new HashSet<>();

    /**
     * The empty list and the IdleState are set here so that permissions.get() and
     * presentationState.get() are non-null for the commands that dereference them at once.
     */
    public PresentationInviteViewModel(ImportManager importManager, UploadManager uploadManager, AppContext appContext, DataSources dataSources, AppSession appSession, ServiceContext serviceContext) {
        super(appContext, dataSources, appSession, serviceContext);
        this.importManager = importManager;
        this.uploadManager = uploadManager;

        permissions.set(new ArrayList<>());
        defaultPermission.set(SharePermissionType.EDIT);
        presentationState.set(new IdleState());

        shareApi = PortalWebService.get().getApi(SharePresentationApi.class);
    }

    /**
     * Clears any shown message and posts the state back to IdleState.
     */
    public void showInitialState() {
        messageEvent.set(new NoMessage());
        resetPresentationState();
    }

    public void reloadPresentation() {
        // Only a presentation that already exists on the server is fetched again, with its owner
        // and code embedded.
        if (presentationState.get().isCreated()) {
            PresentationsClient.getClient().getPresentation(new RefreshPresentationCallback(this, null, null, null), presentationId, false, new Embed[]{Embed.OWNER, Embed.CODE}, null);
        }
    }

    /**
     * Base for request callbacks; both a server error code and a transport failure post the
     * message as an ErrorMessage and return the state to idle.
     */
    public abstract class PresentationErrorCallback<T> extends ErrorHandlingCallback<T> {
        @Override
        public void onError(int code, String message) {
            messageEvent.post(new ErrorMessage(message));
            resetPresentationState();
        }

        @Override
        public void onFailure(String errorMessage) {
            messageEvent.post(new ErrorMessage(errorMessage));
            resetPresentationState();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // ImportManager.ImportListener
    //////////////////////////////////////////////////////////////////////////
    @Override
    public void onFileReady(File importedFile) {
        // Reached directly for a ready presentation file, or after packing, so the loading flag
        // set by loadPresentationFile is cleared here.
        loading.set(false);
        // The byte length is narrowed to int and sent as the declared size of the empty
        // presentation.
        int size = (int) importedFile.length();
        uploadProgress.set(size / 1E06F);
        // switch to project creation
        shareApi.createEmptyPresentation(new CreateEmptyPresentationBody(presentationName.get(), size)).enqueue(new CreateEmptyCallback(this, importedFile));
    }

    @Override
    public void onPackingFailed() {
        // Packing stopped without a file, so loading ends and an error message is shown;
        // presentationState is left as it was.
        loading.set(false);
        messageEvent.set(new ErrorMessage("Project packing error."));
    }

    ///////////////////////////////////////////////////////////////////////////
    // UploadManager.UploadListener
    //////////////////////////////////////////////////////////////////////////
    @Override
    public void onUploadProgress(int progress) {
        // Each progress value becomes a new UploadingState so observers see the state and the
        // percentage together.
        presentationState.post(new UploadingState(progress));
    }

    @Override
    public void onUploadComplete() {
        presentationState.set(new UploadDoneState());
    }

    @Override
    public void onUploadFailed() {
        // An upload error shows a message and returns the dialog to its idle state.
        messageEvent.set(new ErrorMessage("Upload process error."));
        resetPresentationState();
    }

    ///////////////////////////////////////////////////////////////////////////
    // COMMANDS
    //////////////////////////////////////////////////////////////////////////
    public void openPresentation(long presentationId, String presentationTitle, String presentationUrl) {
        // Staged edits from an earlier presentation are dropped before loading this one; the info
        // and the permission list are two independent requests, each with the id as a string.
        resetSharingState();
        // clear the loading flag, previous operation is done
        loading.set(false);
        this.presentationTitle.set(presentationTitle);
        this.presentationUrl.set(presentationUrl);
        this.presentationId = presentationId;

        shareApi.getPresentationInfo(Long.toString(this.presentationId)).enqueue(new LoadInfoCallback(this));
        shareApi.getPermissionsForPresentation(Long.toString(this.presentationId)).enqueue(new LoadPermissionsCallback(this));
    }

    /**
     * canShare starts as true and stays true when there is no live session or it has expired; only
     * a live session whose cached user is missing or has account type PESA or PBSA turns it false.
     */
    public void updateShareAvailability() {
        // check if these particular accounts can share
        boolean canShare = true;
        SessionManager sessionManager = SessionManager.getInstance();
        UserSession session = sessionManager.getSession();
        if (session != null && !sessionManager.getSession().isExpired()) {
            UserObject user = DiscoverUserManager.getCachedUser();
            if (user == null || user.getAccountType() == AccountType.PESA
                    || user.getAccountType() == AccountType.PBSA) {
                canShare = false;
            }
        }
        this.canShare.set(canShare);
    }

    /**
     * Staged sharing edits are cleared and busy stays set until OpenByCodeCallback, which is given
     * the code, handles the response.
     */
    public void openPresentationByCode(final String code) {
        resetSharingState();
        // clear the loading flag, previous operation is done
        loading.set(false);
        // set busy
        busy.set(true);
        // send request to load info about presentation by its code
        PresentationsClient.getClient().getPresentationByCode(new OpenByCodeCallback(this, null, null, null, code), code, Embed.CODE);
    }

    /**
     * A file that already is a presentation skips packing; any other file is packed once per
     * source file, and a second call for the same file reuses the run already stored on the
     * manager.
     */
    public void loadPresentationFile(LocalPresentation selected) {
        File pres = new File(selected.getPath());
        if (FileTypes.isPresentationFile(pres)) {
            onFileReady(pres);
        } else {
            // start packing
            ImportManager manager = importManager;
            ImportManager.PendingImport pending = manager.pendingImport;
            // File.equals compares abstract paths, so this matches only a pending import of the
            // same path.
            if (pending != null && pending.sourceFile.equals(pres)) {
                // attach to the run already packing this file
                manager.pendingImport.listener = new WeakReference<>(this);
                File resultFile = manager.pendingImport.resultFile;
                if (resultFile != null) {
                    onFileReady(resultFile);
                    return;
                }
            } else {
                // The new pending import records this model and the source file before the thread
                // starts, so a later call for the same file can find it.
                manager.pendingImport = manager.new PendingImport(this, pres);
                // new Handler() binds to the looper of the calling thread, so this must run on a
                // thread with a looper; it is handed to runImport on the worker thread.
                Handler handler = new Handler();
                new Thread(() -> manager.runImport(pres, handler)).start();
            }
            // Loading stays true until onFileReady or onPackingFailed clears it, and cancelUpload
            // requires it to be true.
            loading.set(true);
        }
    }

    // check if logged in to gates
    public boolean isUserLoggedIn() {
        // Reports only whether DiscoverUserManager has a logged in user.
        return DiscoverUserManager.isLogged();
    }

    /**
     * False when nobody is logged in; otherwise true for a cached user with a supervisor, or for
     * one without a supervisor whose account is an admin type.
     */
    public boolean isEligibleForSharing() {
        // limit presentation sharing to certain accounts
        if (DiscoverUserManager.isLogged()) {
            UserObject getCachedUserInfo = DiscoverUserManager.getCachedUser();
            boolean isInSchoolOrSuperVisor = getCachedUserInfo.getSupervisor() != null;
            // The second operand is reached only when the supervisor is null, so in effect a user
            // without a supervisor passes only by being an admin type.
            return isInSchoolOrSuperVisor || getCachedUserInfo.getSupervisor() == null && getCachedUserInfo.isOfAdminAccountType();
        } else {
            return false;
        }
    }

    /**
     * The search is scoped to the current presentation id, and busy stays set until
     * SearchUserCallback handles the result.
     */
    public void searchUser(String symbols) {
        shareApi.getUserByNameOrEmail(symbols, null, presentationId).enqueue(new SearchUserCallback(this));
        busy.set(true);
    }

    // select user to be added
    public void addPermissionForUser(InvitableUserObject u) {
        // The new entry takes the current default permission, EDIT unless setDefaultPermission
        // changed it.
        PresentationPermission permission = new PresentationPermission(u, defaultPermission.get());
        addedPermissions.add(permission);
        // already in new, no need to store removal
        removedPermissions.remove(permission);
        // The list is changed in place and the permissionAdded event tells observers which item
        // appeared.
        permissions.get().add(permission);
        permissionAdded.set(permission);
    }

    /**
     * Throws if the permission is not in the shown list; a permission added in this session is
     * simply dropped from the added set, while one that came from the server loses any staged edit
     * and is staged for removal.
     */
    public void removePermission(PresentationPermission permission) {
        List<PresentationPermission> result = permissions.get();
        if (result.contains(permission)) {
            result.remove(permission);
            permissionRemoved.set(permission);
            // no longer modified
            if (!addedPermissions.remove(permission)) {
                editedPermissions.remove(permission);
                removedPermissions.add(permission);
            }
        } else {
            throw new IllegalStateException("You told me to remove permission I know nothing about.");
        }
    }

    /**
     * The token names one upload run: a finished run with the same token has its result replayed
     * once and is then cleared, an unfinished one gets this model as its new listener, and a
     * different token cancels the old run before a new one starts.
     */
    public void uploadPresentationFile(File packedFile, String uuidToken) {
        UploadManager manager = uploadManager;
        boolean invalidPending = manager.pendingUpload != null;
        if (invalidPending) {
            // there was a previous upload
            if (manager.pendingUpload.token.equals(uuidToken)) {
                UploadManager.PendingUpload pending = manager.pendingUpload;
                if (pending.finished) {
                    // needed by state reset
                    presentationState.set(new UploadingState(0));
                    if (pending.failed) {
                        onUploadFailed();
                    } else {
                        onUploadComplete();
                    }
                    manager.pendingUpload = null;
                    return;
                }
                // reattach to the running upload
                pending.listener = new WeakReference<>(this);
                onUploadProgress(manager.pendingUpload.progress);
                onUploadProgress(0);
                return;
            }
            // A pending upload with a different token is cancelled before it is replaced.
            manager.cancel();
        }
        // new upload run
        manager.pendingUpload = manager.new PendingUpload(this, uuidToken);
        PresentationsClient client = PresentationsClient.getClient();
        manager.pendingUpload.request = client.uploadDataIntoEmptyPresentation(uuidToken, packedFile, manager, manager);
        // mark the progress
        onUploadProgress(0);
    }

    /**
     * Progress and staged sharing state are reset before loading, and the selection is kept in
     * currentPresentation.
     */
    public void selectPresentation(LocalPresentation selected) {
        resetSharingState();

        uploadProgress.set(0f);
        presentationState.set(new LoadingState());
        presentationName.set(selected.getName());
        currentPresentation = selected;
        loadPresentationFile(selected);
    }

    /**
     * Throws unless loading is set, which also means a pending import exists; clearing its weak
     * listener stops further import results from reaching this model.
     */
    public void cancelUpload() {
        if (!loading.get()) {
            throw new IllegalStateException();
        } else {
            importManager.pendingImport.listener.clear();
            loading.set(false);
            messageEvent.set(new NoMessage());
        }
    }

    /**
     * An upload that has started and not finished is cancelled, and a presentation already created
     * on the server is deleted when its id is known.
     */
    public void discardPresentation() {
        PresentationState state = presentationState.get();
        if (state.hasStarted() && !state.isFinished()) {
            uploadManager.cancel();
        }
        if (state.isCreated()) {
            if (presentationId != 0) {
                PresentationsClient.getClient().deletePresentation(new EmptyCallback<>(), presentationId);
            }
            // else no server/local change yet
        }
        messageEvent.set(new NoMessage());
        resetPresentationState();
    }

    /**
     * Leaves the stored presentation id, title and state untouched; only sharing edits, search
     * results, the busy flag and the known options are reset, and a ResetMessage is shown.
     */
    public void resetSharingState() {
        busy.set(false);
        // clean up edits/adds/search/load info
        permissions.get().clear();
        editedPermissions.clear();
        addedPermissions.clear();
        removedPermissions.clear();
        invitableUsers.set(null);
        messageEvent.set(new ResetMessage());
        currentSharingOptions = null;
    }

    /**
     * A full refresh joins the live session for this presentation and returns to the initial
     * state; otherwise only the info is fetched again.
     */
    public void refreshPresentation(boolean fullRefresh) {
        if (fullRefresh) {
            joinLiveSession(presentationId, presentationTitle.get());
            showInitialState();
        } else {
            shareApi.getPresentationInfo(Long.toString(presentationId)).enqueue(new RefreshInfoCallback(this));
        }
    }

    /**
     * Two request groups, general options and user permissions, each call completeSaveIfDone once,
     * either at once when there is nothing to send or from their callback, which gets the same
     * flag; the second call finishes the save.
     */
    public void saveSharingSettings() {
        // save present state
        busy.set(true);
        AtomicBoolean joinShareTasks = new AtomicBoolean(false);

        Pair<GeneralSharingOption, SharePermissionType> selected = generalSharing.get();
        // build sharing options request
        Map<ShareAccessOption, SharePermissionType> options;
        // buildSharingOptions takes PRIVATE, UNLISTED, PUBLIC, ORGANISATION in that order, e.g.
        // ANYONE_IN_ORG with VIEW gives everything DISABLED except ORGANISATION set to VIEW.
        if (selected.first == GeneralSharingOption.ONLY_SPECIFIED_USERS) {
            options = buildSharingOptions(SharePermissionType.ENABLED, SharePermissionType.DISABLED, SharePermissionType.DISABLED, SharePermissionType.DISABLED);
        } else if (selected.first == GeneralSharingOption.ANYONE_IN_ORG) {
            options = buildSharingOptions(SharePermissionType.DISABLED, SharePermissionType.DISABLED, SharePermissionType.DISABLED, selected.second);
        } else if (selected.first == GeneralSharingOption.ANYONE) {
            options = buildSharingOptions(SharePermissionType.DISABLED, selected.second, SharePermissionType.DISABLED, SharePermissionType.DISABLED);
        } else {
            throw new IllegalArgumentException("Can't convert 'user input' to a server setting!");
        }

        // send general sharing
        if (options.equals(currentSharingOptions)) {
            // proceed to users
            completeSaveIfDone(joinShareTasks);
        } else {
            PresSharingOptions body = new PresSharingOptions(presentationId, presentationName.get(), options);
            // update only api
            shareApi.updatePresentation(body.getId(), body).enqueue(new UpdateSettingsCallback(this, joinShareTasks));
        }

        // send list of permissions
        // collect list of updates
        List<Object> permissions = new ArrayList<>();
        // Adds, edits and removals are wrapped in three different request types in one list, so a
        // single request carries all staged changes.
        for (PresentationPermission added : addedPermissions) {
            permissions.add(InsertablePermissionObject.fromPermissionObject(added));
        }
        for (PresentationPermission edited : editedPermissions) {
            permissions.add(EditedPermissionObject.fromPermissionObject(edited));
        }
        for (PresentationPermission removed : removedPermissions) {
            permissions.add(RemovedPermissionObject.fromPermissionObject(removed));
        }
        if (!permissions.isEmpty()) {
            shareApi.updateSpecificUsersPermissions(presentationId, permissions).enqueue(new UpdatePermissionsCallback(this, joinShareTasks));
        } else {
            completeSaveIfDone(joinShareTasks);
        }

        // update the presentation info
        reloadPresentation();
    }

    /**
     * Replaces the pair that saveSharingSettings converts into server options.
     */
    public void setGeneralSharing(GeneralSharingOption sharingOption, SharePermissionType permissionType) {
        generalSharing.set(new Pair<>(sharingOption, permissionType));
    }

    /**
     * Only the first permission whose user id matches is changed, and it is changed in place; the
     * matching staged set gets it through remove then add, so the set ends up holding this
     * instance; an unknown id throws.
     */
    public void changeUserPermission(long userId, SharePermissionType newPermission) {
        for (PresentationPermission modified : permissions.get()) {
            if (modified.getUserObject().getId() == userId) {
                modified.setPermissionType(newPermission);
                permissionChanged.post(modified);
                if (addedPermissions.contains(modified)) {
                    // we had this modified before add, so it is replaced to reflect the changes
                    addedPermissions.remove(modified);
                    addedPermissions.add(modified);
                } else {
                    // we modify only certain copy always, that way we are sure the latest update always replaces
                    editedPermissions.remove(modified);
                    editedPermissions.add(modified);
                }
                return;
            }
        }
        throw new IllegalStateException("You told me to change permission I know nothing about.");
    }

    public void setDefaultPermission(SharePermissionType permissionType) {
        defaultPermission.set(permissionType);
    }

    /**
     * Drops entries whose user id is 0, removing through the iterator so the list can change
     * during the loop.
     */
    public final void removeFreeUsers(List<PresentationPermission> permissions) {
        Iterator<PresentationPermission> iter = permissions.iterator();
        while (iter.hasNext()) {
            if (iter.next().getUserId() == 0) {
                iter.remove();
            }
        }
    }

    /**
     * Checks run in the order PRIVATE, ORGANISATION, UNLISTED, PUBLIC, and each match posts a new
     * pair, so the last match is the final value; e.g. only PRIVATE ENABLED with the rest DISABLED
     * gives ONLY_SPECIFIED_USERS.
     */
    public final void applySharingOptions(Map<ShareAccessOption, SharePermissionType> options) {
        if (options.get(ShareAccessOption.PRIVATE) == SharePermissionType.ENABLED) {
            generalSharing.post(new Pair<>(GeneralSharingOption.ONLY_SPECIFIED_USERS, SharePermissionType.ENABLED));
        }

        // check if we can set organisation permission
        SharePermissionType permission = options.get(ShareAccessOption.ORGANISATION);
        if (permission != SharePermissionType.DISABLED) {
            generalSharing.post(new Pair<>(GeneralSharingOption.ANYONE_IN_ORG, permission));
        }

        // check if we can set unlisted permission
        permission = options.get(ShareAccessOption.UNLISTED);
        if (permission != SharePermissionType.DISABLED) {
            generalSharing.post(new Pair<>(GeneralSharingOption.ANYONE, permission));
        }

        SharePermissionType publicPermission = options.get(ShareAccessOption.PUBLIC);
        if (publicPermission != SharePermissionType.DISABLED) {
            // Any PUBLIC level other than DISABLED is shown as ANYONE with VIEW, whatever the
            // exact level is.
            generalSharing.post(new Pair<>(GeneralSharingOption.ANYONE, SharePermissionType.VIEW));
        }
    }

    /**
     * Builds a fresh map with all four access options, so saveSharingSettings can compare it with
     * currentSharingOptions through equals.
     */
    public final Map<ShareAccessOption, SharePermissionType> buildSharingOptions(SharePermissionType onlyUsers, SharePermissionType anyone, SharePermissionType publicToWeb, SharePermissionType organisation) {
        Map<ShareAccessOption, SharePermissionType> options = new HashMap<>();
        options.put(ShareAccessOption.PRIVATE, onlyUsers);
        options.put(ShareAccessOption.UNLISTED, anyone);
        options.put(ShareAccessOption.PUBLIC, publicToWeb);
        options.put(ShareAccessOption.ORGANISATION, organisation);
        return options;
    }

    public final void completeSaveIfDone(AtomicBoolean completionStarted) {
        // getAndSet returns the old value: the first of the two calls sees false and only marks
        // the flag, and the second sees true and finishes the save.
        if (completionStarted.getAndSet(true)) {
            // if so, we know all calls had finished and we can continue
            if (presentationState.get().isCreated()) {
                refreshPresentation(false);
            } else {
                showInitialState();
            }
        }
    }

    /**
     * Uses post rather than set, so the IdleState is delivered later instead of at once.
     */
    public final void resetPresentationState() {
        presentationState.post(new IdleState());
    }


    /**
     * The getters hand out the same fields typed as LiveData, so observers get a read-only view.
     */
    public LiveData<SharePermissionType> getDefaultPermission() {
        return defaultPermission;
    }

    public LiveData<Boolean> getCanShare() {
        return canShare;
    }

    public LiveData<Pair<GeneralSharingOption, SharePermissionType>> getGeneralSharing() {
        return generalSharing;
    }

    public LiveData<List<PresentationPermission>> getPermissions() {
        return permissions;
    }

    public LiveData<String> getPresentationTitle() {
        return presentationTitle;
    }

    public LiveData<String> getPresentationName() {
        return presentationName;
    }

    public LiveData<String> getPresentationUrl() {
        return presentationUrl;
    }

    public LiveData<ViewMessage> getMessageEvent() {
        return messageEvent;
    }

    public LiveData<List<InvitableUserObject>> getInvitableUsers() {
        return invitableUsers;
    }

    public LiveData<Boolean> getBusy() {
        return busy;
    }

    public LiveData<PresentationPermission> getPermissionChanged() {
        return permissionChanged;
    }

    public LiveData<PresentationPermission> getPermissionAdded() {
        return permissionAdded;
    }

    public LiveData<PresentationPermission> getPermissionRemoved() {
        return permissionRemoved;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<UploadResult> getUploadResult() {
        return uploadResult;
    }

    public LiveData<Float> getUploadProgress() {
        return uploadProgress;
    }

    public LiveData<PresentationState> getPresentationState() {
        return presentationState;
    }
}
