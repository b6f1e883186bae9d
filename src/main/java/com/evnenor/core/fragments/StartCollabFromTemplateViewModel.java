/*
 * A template variant of the invite model that, after the upload completes, fetches the
 * presentation info again and reloads the presentation instead of only moving to the upload done
 * state.
 */
package com.evnenor.core.fragments;

import services.ServiceContext;

import importing.ImportManager;

import app.AppContext;

import common.DataSources;

import sharing.UploadDoneState;
import sharing.UploadManager;

import session.AppSession;

public class StartCollabFromTemplateViewModel extends PresentationInviteViewModel {

    public StartCollabFromTemplateViewModel(ImportManager importManager, UploadManager uploadManager, AppContext appContext, DataSources dataSources, AppSession appSession, ServiceContext serviceContext) {
        super(importManager, uploadManager, appContext, dataSources, appSession, serviceContext);
    }

    /**
     * The state is set to UploadDoneState first, so the later refresh and reload see the finished
     * upload.
     */
    @Override
    public void onUploadComplete() {
        presentationState.set(new UploadDoneState());
        // refresh the presentation info
        refreshPresentation(false);
        // reload the presentation
        reloadPresentation();
    }
}
