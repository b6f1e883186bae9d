/*
 * Shows one snapshot full screen as a project details dialog. newInstance stores the snapshot in
 * the argument bundle and shows the dialog; setupContent later reads it back, works out whether
 * the current user may only view it, and hands the snapshot to the base class.
 */
package com.evnenor.projectDetails;

import android.os.Bundle;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.MyDrivePlayerFragment;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.portal.webservice.model.SnapshotOwnerObject;

public class SnapshotDetailsDialog extends ProjectDetailsDialog {

    /**
     * The dialog is shown without a tag, so it cannot be looked up by tag afterwards.
     */
    public static void newInstance(final FragmentManager fragmentManager, final SnapshotObject snapshotObject) {
        final SnapshotDetailsDialog dialog = new SnapshotDetailsDialog();
        final Bundle bundle = new Bundle();
        // The key must match the one read in setupContent, and SnapshotObject must be Serializable
        // for putSerializable.
        bundle.putSerializable("SnapshotObject", snapshotObject);
        dialog.setArguments(bundle);
        dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.show(fragmentManager, null);
    }

    @Override
    public void addPlayerFragment(final MyDrivePlayerFragment playerFragment, final ProjectDetailsFragment contentFragment) {
        // The player is switched to compact mode and placed in the R.id.xl container with
        // commitNow, so it is attached before this method returns. contentFragment is not added
        // here.
        playerFragment.setCompactMode();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.xl, playerFragment)
                .commitNow();
    }

    @Override
    public void setupContent() {
        // requireArguments throws if the dialog was created without newInstance.
        final SnapshotObject snapshotObject = BundleCompat.getSerializable(requireArguments(), "SnapshotObject", SnapshotObject.class);
        final SnapshotOwnerObject sOwner = snapshotObject.getSnapshotOwner();
        // Read-only unless a user is cached and either the snapshot has no owner or the owner's id
        // matches. For example, no cached user gives true, and a cached user with a null owner
        // gives false.
        final boolean isNotOwner = DiscoverUserManager.getCachedUser() == null ||
                (sOwner != null && sOwner.getId() != DiscoverUserManager.getCachedUser().getUserIdOrId());

        // The view model is scoped to this dialog, so it is a different instance from any held by
        // the activity or other fragments.
        final ViewModelProvider provider = new ViewModelProvider(this, ViewModelFactory.getInstance());
        final ProjectDetailsMyDriveViewModel projectDetailsMyDriveViewModel = provider.get(ProjectDetailsMyDriveViewModel.class);
        projectDetailsMyDriveViewModel.setReadOnly(isNotOwner);

        // The base class loads the snapshot after readOnly is set, so anything it sets up from the
        // view model already sees the flag.
        onSnapshotLoaded(snapshotObject);
    }
}
