/*
 * Refreshes the thumbnail URLs of recent projects on a background looper thread, one project per
 * posted task. setProjects copies the list and calls startUpdates. startUpdates clears queued
 * work, resets index to 0, and posts an update for the first project followed by scheduleNext.
 * Each scheduleNext advances index and, while it is in range, posts the next update plus another
 * scheduleNext, so the single looper walks the list in order. For drive projects, updateThumbnail
 * fetches the presentation and reports a changed thumbnail URL to the listener. projects and index
 * are volatile because the caller's thread writes them and the looper thread reads them.
 */
package com.evnenor.gui.activities;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.gui.dialogs.LooperThread;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.api.PresentationsApi;
import com.evnenor.portal.webservice.model.PresentationObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

class RecentProjectsThumbsUpdater {

    public volatile List projects;

    public volatile int index;

    public final RecentProjectsLoader.ThumbUpdateListener listener;

    public final LooperThread looperThread;

    public RecentProjectsThumbsUpdater(RecentProjectsLoader.ThumbUpdateListener listener) {
        this.listener = listener;
        looperThread = new LooperThread();
        looperThread.start();
    }

    public final void cancelPending() {
        while (looperThread.getHandler() == null) {
            // Wait for loop to be initialized
        }
        // Passing null to removeCallbacksAndMessages drops every queued callback and message,
        // which ends any update chain left over from an earlier list.
        looperThread.getHandler().removeCallbacksAndMessages(null);
    }

    public void setProjects(List projects) {
        // The list is copied, so later edits to the caller's list cannot shift the indices the
        // looper is walking.
        this.projects = new ArrayList<>(projects);
        startUpdates();
    }

    public final PresentationsApi getPresentationsApi() {
        return PortalWebService.get().getV1Api(PresentationsApi.class);
    }

    public final void scheduleNext() {
        // The increment happens before the check. With 3 projects, updates run for indices 0, 1
        // and 2, and the chain stops when index reaches 3.
        if (++index < projects.size()) {
            postToLooper(this::updateThumbnail);
            postToLooper(this::scheduleNext);
        }
    }

    public final void postToLooper(Runnable run) {
        while (looperThread.getHandler() == null) {
            // Wait for loop to be initialized
        }
        looperThread.getHandler().post(run);
    }

    public final void startUpdates() {
        cancelPending();
        index = 0;
        postToLooper(this::updateThumbnail);
        postToLooper(this::scheduleNext);
    }

    public final void updateThumbnail() {
        if (index < projects.size()) {
            try {
                ProjectObject projectObject = (ProjectObject) projects.get(index);
                if (projectObject.getSourceType() == SourceType.SourceTypeMyDrive) {
                    MyDriveProjectObject myDriveProjectObject = (MyDriveProjectObject) projectObject;
                    // execute() runs the request synchronously on the looper thread, so updates
                    // for later projects wait until this one finishes.
                    Response<PresentationObject> response = getPresentationsApi()
                            .getPresentation(myDriveProjectObject.getCode()).execute();
                    if (response.isSuccessful()) {
                        final String oldThumb = myDriveProjectObject.getThumbnailUrl();
                        final String newThumb = response.body().getThumbnailUrl();
                        // Only a differing URL is written back and reported, and the listener is
                        // called on the looper thread rather than the caller's thread.
                        if (!oldThumb.equals(newThumb)) {
                            projectObject.setThumbnailUrl(newThumb);
                            listener.onThumbUpdated(projectObject);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, whether a cast, a network error or the response body, is printed
                // and skipped; the scheduleNext already posted still moves on to the next project.
                e.printStackTrace();
            }
        }
    }
}
