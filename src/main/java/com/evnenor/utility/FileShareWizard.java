/*
 * Starts the invite and share flows for a project. Both entry points first check that the user is
 * logged in; if not, they start login with a callback that calls the same entry point again, so
 * the check repeats after login. Once the user is logged in, sendInvite either passes an existing
 * drive project's cloud details to the view model or starts an upload for a local project, and a
 * dialog is shown.
 */
package com.evnenor.utility;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.DriveInviteDialog;
import com.evnenor.gui.dialogs.DriveShareDialog;
import com.evnenor.gui.fragments.PresentationInviteViewModel;
import com.evnenor.gui.fragments.PresentationShareViewModel;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.EEDriveLoginUtility;

import io.sentry.Sentry;

public class FileShareWizard {
    public static void inviteToProject(final FileObject project, final FragmentActivity activity) {
        // Scoped to the activity, so repeated calls within the same activity get the same view
        // model instance.
        PresentationInviteViewModel model = new ViewModelProvider(activity,
                ViewModelFactory.getInstance()).get(PresentationInviteViewModel.class);

        if (model.isUserLoggedIn()) {
            sendInvite(model, project);
            DriveInviteDialog.showDialog(activity.getSupportFragmentManager());
        } else {
            EEDriveLoginUtility.Companion.loginAutomaticallyOrShowDialog(
                activity,
                activity.getSupportFragmentManager(),
                () -> inviteToProject(project, activity));
        }
    }

    public static void shareProject(
        FileObject project,
        FragmentActivity activity,
        boolean loginPerformedFromTimeline
    ) {
        // Here login is checked through DiscoverUserManager, not through the view model as in
        // inviteToProject.
        if (!DiscoverUserManager.isLogged()) {
            EEDriveLoginUtility.Companion.loginAutomaticallyOrShowDialog(
                activity,
                activity.getSupportFragmentManager(),
                () -> {
                    // The home screen view model reloads the user before the retry.
                    getHomeScreenViewModel(activity).refreshUser();
                    shareProject(project, activity, loginPerformedFromTimeline);
                });
        } else {
            PresentationShareViewModel model = new ViewModelProvider(activity,
                    ViewModelFactory.getInstance()).get(PresentationShareViewModel.class);
            // The share view model is passed where an invite view model is expected, so it must be
            // a subtype of it.
            sendInvite(model, project);
            DriveShareDialog.showDialogWithArgs(activity.getSupportFragmentManager(), loginPerformedFromTimeline);
        }
    }

    public static HomeScreenViewModel getHomeScreenViewModel(final FragmentActivity activity) {
        return new ViewModelProvider(activity, ViewModelFactory.getInstance())
            .get(HomeScreenViewModel.class);
    }

    public static void shareText(final String message, final String shareUrl, final String link, final FragmentActivity activity) {
        ShareIntentHelper helper = ShareIntentHelper.getInstance();
        helper.setTitleResId(R.string.share_project_title);
        // The link becomes the URL, the message becomes the text, and shareUrl becomes the
        // subject.
        helper.setUrl(link);
        helper.setText(message);
        helper.setSubject(shareUrl);
        helper.usePlainTextType();
        // The classroom target needs a link, as in the folder share.
        if (message != null) {
            helper.addClassroomTarget(activity, message);
        }
        helper.share(activity);
    }

    public static void sendInvite(
        PresentationInviteViewModel viewModel,
        FileObject project) {
        if (project.getSourceType() == SourceType.SourceTypeMyDrive) {
            // The cast relies on the source type matching the object's class.
            MyDriveProjectObject myDriveProject = (MyDriveProjectObject)project;

            // A drive project is already in the cloud, so it is reported as uploaded with its
            // stored id, code, URL and name.
            viewModel.onPresentationUploaded(
                myDriveProject.getCloudId(),
                myDriveProject.getCode(),
                myDriveProject.getUrl(),
                myDriveProject.getName());
        } else {
            if (project.getSourceType().isLocal()) {
                viewModel.startUpload((ProjectObject) project, null);
            } else {
                // Neither a drive nor a local project: a message goes to Sentry and no invite
                // starts.
                Sentry.captureMessage("Can't Invite to this kind of project! " + project);
            }
        }
    }
}
