/*
 * Static helpers that open invite and share flows for a project file and share plain links. Each
 * dialog entry point checks the portal login first. When the user is logged in, it fills an
 * activity-scoped view model from the file and shows a dialog; because the model comes from a
 * ViewModelProvider on the activity, a dialog in that activity obtains the same instance. When the
 * user is not logged in, login starts with a CallbackWrapper built from the activity and the file.
 * prepareInvite picks how the model is filled from the file's source type.
 */
package com.evnenor.core;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import logincallbacks.CallbackWrapper;

import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.DriveInviteDialog;
import com.evnenor.gui.dialogs.DriveShareDialog;
import com.evnenor.core.fragments.PresentationInviteViewModel;
import com.evnenor.gui.fragments.PresentationShareViewModel;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.EEDriveLoginUtility;
import com.evnenor.utility.ShareIntentHelper;

/**
 * Encapsulates file share/invite/link logic
 */
public class FileShareWizard
{
    /**
     * @param activity the hosting activity
     */
    public static void inviteToFile(FragmentActivity activity, FileObject file)
    {
        // The model is obtained before the login check, so it is created on both paths.
        PresentationInviteViewModel inviteViewModel = new ViewModelProvider(activity,
                ViewModelFactory.getInstance()).get(PresentationInviteViewModel.class);

        if (DiscoverUserManager.isLogged())
        {
            prepareInvite(inviteViewModel, file);
            FragmentManager manager = activity.getSupportFragmentManager();

            DialogFragment dialog = new DriveInviteDialog();
            dialog.setStyle(0, R.style.DialogFullScreen);
            try
            {
                // Any exception from show is printed and swallowed, so the analytics event below
                // still fires.
                dialog.show(manager, null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            AnalyticsUtility.Companion.collaboration_invite_dialog_show();
        }
        else
        {
            // This path builds the wrapper from the activity and file only. shareViaDrive adds 1
            // and shareWithParams adds 2 as an extra argument.
            EEDriveLoginUtility.Companion.loginAutomaticallyOrShowDialog(activity, activity.getSupportFragmentManager(), new CallbackWrapper(activity, file));
        }
    }

    /**
     * @param activity the hosting activity
     */
     public static void shareViaDrive(FragmentActivity activity, FileObject file)
    {
        if (DiscoverUserManager.isLogged())
        {
            PresentationShareViewModel inviteViewModel = new ViewModelProvider(activity,
                    ViewModelFactory.getInstance()).get(PresentationShareViewModel.class);

            // prepareInvite accepts this PresentationShareViewModel, so that class is a
            // PresentationInviteViewModel and gets the same source-type handling.
            prepareInvite(inviteViewModel, file);

            FragmentManager manager = activity.getSupportFragmentManager();

            DriveShareDialog.showDialog(manager);
        }
        else
        {
            EEDriveLoginUtility.Companion.loginAutomaticallyOrShowDialog(activity, activity.getSupportFragmentManager(), new CallbackWrapper(activity, file, 1));
        }
    }

    /**
     * @param activity the hosting activity
     */
    public static void shareWithParams(FileObject file, FragmentActivity activity, String shareSource, int shareType, int shareFlags)
    {
        if (DiscoverUserManager.isLogged())
        {
            PresentationShareViewModel inviteViewModel = new ViewModelProvider(activity,
                    ViewModelFactory.getInstance()).get(PresentationShareViewModel.class);

            // Share parameters are stored on the model before the dialog opens. Unlike
            // prepareInvite there is no source-type check, so the file must be a ProjectObject or
            // the cast throws ClassCastException.
            inviteViewModel.shareSource = shareSource;
            inviteViewModel.shareType = shareType;
            inviteViewModel.shareFlags = shareFlags;
            inviteViewModel.setProject((ProjectObject) file, null);

            FragmentManager manager = activity.getSupportFragmentManager();

            DriveShareDialog.showDialog(manager);
        }
        else
        {
            EEDriveLoginUtility.Companion.loginAutomaticallyOrShowDialog(activity, activity.getSupportFragmentManager(), new CallbackWrapper(activity, file, 2));
        }
    }

    public static void shareLink(String shareLink, String note, String linkParams, FragmentActivity sharingActivity)
    {
        ShareIntentHelper.Companion companion = ShareIntentHelper.Companion;
        ShareIntentHelper shareIntentHelper = companion.getInstance();
        shareIntentHelper.title = R.string.share_project_link;
        // linkParams becomes the share text, while shareLink is both the url field and the link
        // given to attachLink. All fields are set before attachLink and share are called.
        shareIntentHelper.text = linkParams;
        shareIntentHelper.url = shareLink;
        shareIntentHelper.notification = note;
        shareIntentHelper.type = "text/plain";
        shareIntentHelper.attachLink(sharingActivity, shareLink);
        shareIntentHelper.share(sharingActivity);
    }

    public static void prepareInvite(PresentationInviteViewModel model, FileObject file)
    {
        if (file.getSourceType() == SourceType.SourceTypeMyDrive)
        {
            // My Drive files supply their project id, name, owner and the URL of their shareLink,
            // so shareLink must not be null here.
            model.setDriveProject(((MyDriveProjectObject) file).getProjectId(), ((MyDriveProjectObject) file).getProjectName(), ((MyDriveProjectObject) file).shareLink.getUrl(), ((MyDriveProjectObject) file).getOwner());
        }
        else if (file.getSourceType().isLocal())
        {
            // Local files are set as a ProjectObject, with null as the second argument.
            model.setProject((ProjectObject) file, null);
        }
        else
        {
            // Any other source type throws here, so callers get an exception instead of a dialog.
            throw new IllegalArgumentException("Can't Invite to this kind of project! " + file);
        }
    }
}
