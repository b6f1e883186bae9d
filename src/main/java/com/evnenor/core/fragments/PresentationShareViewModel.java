/*
 * Builds the share dialog on the invite model, with a server snapshot in place of the permission
 * list. Opening a presentation asks the server for a new snapshot, and applySnapshot copies its
 * name, URL and whether it has a presentation file into the observable fields. saveSharingSettings
 * sends an update only when the name or the file choice differs from the stored snapshot.
 * Selecting a local presentation packs it and creates an empty presentation tied to a snapshot, or
 * to a snapshot fragment when openSnapshotFragment set the fragment fields first; those fields are
 * cleared after each request.
 */
package com.evnenor.core.fragments;

import callbacks.IgnoringCallback;

import services.ServiceContext;

import presentations.LocalPresentation;

import importing.ImportManager;

import app.AppContext;

import android.arch.lifecycle.LiveData;

import lifecycle.ObservableLiveData;

import com.evnenor.portal.api.EmptyCallback;
import com.evnenor.portal.api.clients.PresentationsClient;
import com.evnenor.portal.webservice.SnapshotCreationParameters;
import com.evnenor.portal.webservice.SnapshotFragment;
import com.evnenor.portal.webservice.SnapshotFragmentCreationParameters;
import com.evnenor.portal.webservice.SnapshotObject;
import com.evnenor.portal.webservice.UpdatedSnapshotObject;

import common.DataSources;

import text.TextSanitizer;

import java.io.File;

import sharing.CreateFromSnapshotCallback;
import sharing.CreateSnapshotCallback;
import sharing.LoadingState;
import sharing.NoMessage;
import sharing.PresentationState;
import sharing.UpdateSnapshotCallback;
import sharing.UploadManager;

import session.AppSession;

/**
 * Model for the share dialog, built on the invite model.
 * <p>
 * The {@link #saveSharingSettings()} of this dialog updates/creates a snapshot of the presentation,
 * based on several options:
 * <ul>
 *     <li>create/update an empty snapshot on the server
 *     <li>pack local presentation into a file
 *     <li>upload packed file to the server
 * </ul>
 */
public class PresentationShareViewModel extends PresentationInviteViewModel {
    // backing data
    public SnapshotObject snapshot;

    // flags for snapshot/share dialog
    public final ObservableLiveData<Boolean> snapshotSelected = new ObservableLiveData<>();

    /**
     * -1, -1 and null mean no fragment; onFileReady uses a fragment only when all three are set
     * and then resets them.
     */
    public int fragmentStart = -1;
    public int fragmentEnd = -1;
    public String fragmentId = null;

    public PresentationShareViewModel(ImportManager importManager, UploadManager uploadManager, AppContext appContext, DataSources dataSources, AppSession appSession, ServiceContext serviceContext) {
        super(importManager, uploadManager, appContext, dataSources, appSession, serviceContext);
    }

    public LiveData<Boolean> getSnapshotSelected() {
        return snapshotSelected;
    }

    ///////////////////////////////////////////////////////////////////////////
    // COMMANDS
    //////////////////////////////////////////////////////////////////////////
    public void openPresentation(long presentationId, String presentationTitle, String presentationUrl) {
        // Unlike the base class, no title is stored and the name is blanked, and instead of info
        // and permissions a new snapshot is requested for this id.
        resetSharingState();
        // clear the loading flag, previous operation is done
        loading.set(false);
        this.presentationUrl.set(presentationUrl);
        presentationName.set("");
        this.presentationId = presentationId;

        shareApi.createNewSnapshot(this.presentationId).enqueue(new CreateSnapshotCallback(this));
    }

    /**
     * The file choice starts from whether the server snapshot has a presentation file URL; posted
     * fields arrive later, while the name is set at once.
     */
    public static void applySnapshot(PresentationShareViewModel model, SnapshotObject snapshot) {
        model.snapshot = snapshot;
        model.snapshotSelected.post(model.hasPresentationFile(snapshot));
        model.presentationName.set(snapshot.getSnapshotName());
        model.presentationUrl.post(snapshot.getSnapshotUrl());
    }

    /**
     * A snapshot counts as having a file when its presentation file URL is non-null.
     */
    public final boolean hasPresentationFile(SnapshotObject snapshotObject) {
        return snapshotObject.getPresFileUrl() != null;
    }

    /**
     * Unlike the base version, this does not reset uploadProgress or store currentPresentation.
     */
    @Override
    public void selectPresentation(LocalPresentation selected) {
        resetSharingState();

        presentationName.set(selected.getName());
        presentationState.set(new LoadingState());
        loadPresentationFile(selected);
    }

    public void setSnapshotSelected(boolean isSelected) {
        snapshotSelected.set(isSelected);
    }

    /**
     * Works like the base version but creates the empty presentation together with a snapshot, and
     * with a fragment of it when all three fragment fields are set.
     */
    @Override
    public void onFileReady(File importedFile) {
        loading.set(false);
        int size = (int) importedFile.length();
        uploadProgress.set(size / 1E06F);

        if (fragmentStart != -1 && fragmentEnd != -1 && fragmentId != null) {
            SnapshotFragmentCreationParameters dto = new SnapshotFragmentCreationParameters(presentationName.get(), size, new SnapshotFragment(fragmentId, fragmentStart, fragmentEnd));
            shareApi.createEmptyPresentationWithSnapshotFragment(dto).enqueue(new CreateFromSnapshotCallback(this, importedFile));
        } else {
            SnapshotCreationParameters dto = new SnapshotCreationParameters(presentationName.get(), size);
            shareApi.createEmptyPresentationWithSnapshot(dto).enqueue(new CreateFromSnapshotCallback(this, importedFile));
        }
        // The fragment is used for one request only, so a later selection without
        // openSnapshotFragment creates a plain snapshot.
        fragmentStart = -1;
        fragmentEnd = -1;
        fragmentId = null;
    }

    /**
     * Only the sanitized text is stored, so the name compared in saveSharingSettings is the
     * sanitized one.
     */
    public void setSanitizedPresentationName(String input) {
        String sanitized = TextSanitizer.sanitize(input);
        presentationName.set(sanitized);
    }

    @Override
    public void saveSharingSettings() {
        // An update is sent only for a loaded snapshot whose name or file choice differs from the
        // server copy; with nothing changed, the dialog just returns to its initial state.
        if (snapshot != null && (!snapshot.getSnapshotName().equals(presentationName.get()) || hasPresentationFile(snapshot) != snapshotSelected.get())) {
            // send request to update snapshot (only when the name or file was changed)
            busy.set(true);
            shareApi.updateSnapshot(snapshot.getId(),
                            new UpdatedSnapshotObject("",
                                    this.presentationName.get(),
                                    snapshotSelected.get()))
                    .enqueue(new UpdateSnapshotCallback(this));
        } else {
            // reset state
            showInitialState();
        }
    }

    /**
     * Does what the base version does, then deletes the snapshot only when the snapshot reports
     * itself as new.
     */
    @Override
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

        // if there are any other changes in the snapshot, discard them
        if (snapshot != null) {
            if (snapshot.isNew()) {
                // the original snapshot is new, so it was supposed to be discarded anyway
                shareApi.deleteSnapshot(snapshot.getId()).enqueue(new IgnoringCallback<>());
            }
        } else {
            PresentationShareViewModel.class.toString();
        }
    }

    /**
     * The fragment fields are set before selectPresentation, because loading a ready presentation
     * file reaches onFileReady in the same call.
     */
    public void openSnapshotFragment(LocalPresentation selectedPresentation, String fragmentId, int fragmentStart, int fragmentEnd) {
        this.fragmentId = fragmentId;
        this.fragmentStart = fragmentStart;
        this.fragmentEnd = fragmentEnd;

        selectPresentation(selectedPresentation);
    }
}
