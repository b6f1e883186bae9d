/*
 * Reuses the drive invite dialog to change permissions only. `showDialog` shows it and flushes
 * analytics. `onViewCreated` switches to the empty state straight after the base setup, and that
 * override also hides the close-settings button. `resetViews` shows the settings button only when
 * the view model allows editing permissions. Most invitee, search and upload callbacks are empty
 * overrides, and a request to show invite details simply closes the dialog.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.evnenor.R;
import com.evnenor.gui.InvitedUsersAdapter;
import com.evnenor.gui.fragments.UserSearchQueryErrorCode;
import com.evnenor.portal.webservice.model.PresentationPermissionRequestObjectData;
import com.evnenor.portal.webservice.model.enums.SharePermissionType;

import java.util.List;

public class DriveChangePermissionsDialog extends DriveInviteDialog implements InvitedUsersAdapter.Listener {

    /**
     * Analytics is flushed right after the show request, while the dialog transaction may still be
     * pending.
     */
    public static void showDialog(FragmentManager fm) {
        DriveChangePermissionsDialog driveChangePermissionsDialog = new DriveChangePermissionsDialog();

        driveChangePermissionsDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
        driveChangePermissionsDialog.show(fm, null);
        AnalyticsUtility.getInstance().notifyFlush();
    }

    @Override
    public void showUploadMessage(String message) {
    }

    @Override
    public void resetViews() {
        // Binding can be null before the view is created or after it is destroyed, so the button
        // is only updated when a binding exists.
        if (binding != null) {
            binding.settingsButton.setVisibility(getViewModel().canEditPermissions() ?
                    View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showInviteDetails() {
        // The dialog closes rather than showing invite details.
        dismiss();
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        // After the base empty state is shown, the close-settings button is also hidden for this
        // variant, which has no invite details to go back to.
        if (binding != null) {
            binding.closeSettingsButton.setVisibility(View.GONE);
        }
    }

    /**
     * These empty overrides replace the base behaviour, so invitee lists, ownership, search
     * results, permission icons, access codes and send-state changes never update this dialog.
     */
    @Override
    public void refreshInvitees(List invitees) {
    }

    @Override
    public void updateOwnership(boolean isOwner) {
    }

    @Override
    public void showUserChoice(List names) {
    }

    @Override
    public void onInviteAdded(PresentationPermissionRequestObjectData permissionRequest) {
    }

    @Override
    public void showSearchError(UserSearchQueryErrorCode errorCode) {
    }

    @Override
    public void updatePermissionIcon(SharePermissionType type) {
    }

    @Override
    public void setAccessCode(String accessCode) {
    }

    @Override
    public void onSendEnabledChanged(Boolean enabled) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup so the empty state, with its close-settings button hidden, is
        // what the user sees first.
        showEmptyState();
    }
}
