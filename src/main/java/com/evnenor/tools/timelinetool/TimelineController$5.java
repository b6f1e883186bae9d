/*
 * Save-finished callback that TimelineController.editSelection registers just before it saves the
 * working project. It carries the slide's canonical id and the frame start and length that
 * editSelection computed. Once a file has been saved, try-it-now mode shows the subscription
 * dialog instead. In any other mode a project object is built from the saved file and the view
 * model's checkFreemiumThenLoad is posted to the main thread with that range.
 */
package com.evnenor.tools.timelinetool;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.evnenor.cloudservices.billing.SubscriptionDialogUtility;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.gui.ViewModels.EditTimelineViewModel;
import com.evnenor.projectsave.IProjectUserSaver;
import com.evnenor.utility.ProjectUtility;

import java.io.File;

class TimelineController$5 extends IProjectUserSaver.OnFinishedSaveListener {
    public final FragmentActivity activity;
    public final String canonicalUniqueID;
    public final int length;
    public final int startIndex;
    public final TimelineController this$0;
    public final EditTimelineViewModel viewModel;

    public TimelineController$5(TimelineController timelineController, EditTimelineViewModel editTimelineViewModel, FragmentActivity fragmentActivity, String canonicalUniqueID, int length, int startIndex) {
        super();
        this.this$0 = timelineController;
        this.viewModel = editTimelineViewModel;
        this.activity = fragmentActivity;
        this.canonicalUniqueID = canonicalUniqueID;
        this.length = length;
        this.startIndex = startIndex;
    }

    @Override
    public final void onSaveFinished(IProjectUserSaver.SaveType saveType, IProjectUserSaver.SaveStatus saveStatus, File file) {
        // A null file means nothing was saved, and then the callback does nothing; saveType and
        // saveStatus are not consulted.
        if (file != null) {
            TimelineController timelineController = this.this$0;
            if (timelineController.isTryItNowMode()) {
                SubscriptionDialogUtility.showSubscriptionDialog((FragmentActivity) timelineController.activityRef.get());
            } else {
                ProjectObject projectObject = ProjectUtility.createProjectObject(file);
                // The fields are copied into locals for the lambda, and posting through
                // mainHandler runs the load on the main looper whatever thread reported the save.
                Handler mainHandler = timelineController.mainHandler;
                EditTimelineViewModel viewModel = this.viewModel;
                FragmentActivity activity = this.activity;
                int length = this.length;
                int startIndex = this.startIndex;
                String canonicalUniqueID = this.canonicalUniqueID;
                mainHandler.post(() -> viewModel.checkFreemiumThenLoad(projectObject, activity, canonicalUniqueID, length, startIndex));
            }
        }
    }
}
