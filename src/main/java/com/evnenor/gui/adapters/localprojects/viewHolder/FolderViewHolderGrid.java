/*
 * Binds folder items in the grid and detailed-list modes: the date text, a badge for folders owned
 * by another user, and a share icon for MyDrive folders. bindData and bindSelection both go
 * through updateShareIcon, which may itself show the badge. For the c2 layout, bindSelection then
 * settles the badge and the card check state. The detail layout and the check behaviour depend on
 * the FolderViewHolderConfig the factory passes in.
 */
package com.evnenor.gui.adapters.localprojects.viewHolder;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import coil3.ImageLoader;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject;
import com.evnenor.draganddrop.adapters.IDragAndDropViewHolder;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.localprojects.ThumbnailClickListener;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.utility.TimeUtility;
import com.google.android.material.card.MaterialCardView;

class FolderViewHolderGrid extends ViewHolderDetailed<FolderObject<?>>
{
    public FolderViewHolderGrid(LayoutInflater layoutInflater, ViewGroup parent, ThumbnailClickListener clickListener, FolderViewHolderConfig config)
    {
        super(layoutInflater, parent, clickListener, config);
    }

    @Override
    public void bindData(FolderObject<?> object, ImageLoader imageLoader)
    {
        // An empty folder only clears the date; the badge and share icon are left as an earlier
        // bind of this recycled holder set them.
        boolean hasContent = object.hasContent();
        if (!hasContent)
        {
            if (detailText != null)
            {
                detailText.setText("");
            }
        } else
        {
            if (detailText != null)
            {
                detailText.setText(TimeUtility.formatDate(object.getTimestamp()));
            }
            if (badgeView != null)
            {
                badgeView.setVisibility(isOwnedByOtherUser(object) ? View.VISIBLE : View.GONE);
            }
            updateShareIcon(object);
        }
    }

    /**
     * True only for a MyDriveFolderObject whose share info and owner are both present and whose
     * owner id differs from DiscoverUserManager.getUserId(). Missing share info or a missing owner
     * yields false.
     */
    public final boolean isOwnedByOtherUser(FileObject object)
    {
        if (object instanceof MyDriveFolderObject) {
            MyDriveFolderObject myDriveFolderObject = (MyDriveFolderObject) object;
            if (myDriveFolderObject.getShareInfo() != null && myDriveFolderObject.getShareInfo().getOwner() != null && myDriveFolderObject.getShareInfo().getOwner().getUserIdOrId() != DiscoverUserManager.getUserId()) {
                return true;
            }
        }
        return false;
    }

    public final void updateShareIcon(FileObject object) {
        if (object == null) {
            return;
        }

        // Only MyDrive and MyDrive-shared-with-me sources reach the share icon; for any other
        // source the icon and badge are left untouched.
        if (!object.getSourceType().equals(SourceType.SourceTypeMyDrive) && !object.getSourceType().equals(SourceType.SourceTypeMyDriveSharedWithMe)) {
            return;
        }

        MyDriveFolderObject myDriveFolderObject = (MyDriveFolderObject) object;
        if (myDriveFolderObject.getShareInfo() == null) {
            return;
        }
        // A null isShared counts as not shared. Shared folders get drawable q1 tinted with color
        // O; others get drawable U with the tint list cleared, so a recycled icon does not keep
        // the shared tint.
        boolean shared = Boolean.TRUE.equals(myDriveFolderObject.getShareInfo().isShared());

        ImageView shareIcon = itemView.findViewById(R.id.Ca);
        if (shareIcon != null) {
            shareIcon.setImageResource(shared ? R.drawable.q1 : R.drawable.U);
            ColorStateList tintColor = shared ? ColorStateList.valueOf(shareIcon.getContext().getColor(R.color.O)) : null;
            shareIcon.setImageTintList(tintColor);
        }

        // This call can only show the badge; hiding it is left to bindData and bindSelection.
        if (badgeView != null && isOwnedByOtherUser(myDriveFolderObject)) {
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindSelection(FileObject object, boolean selected) {
        super.setSelectedState(selected);
        updateShareIcon(object);

        // Only the c2 layout, from createFolderConfig, casts its root to MaterialCardView to check
        // it. This runs after updateShareIcon, so the badge ends up hidden while selected even if
        // that call just showed it.
        if (config.layoutRes == R.layout.c2) {
            ((MaterialCardView) itemView).setChecked(selected);

            if (badgeView != null) {
                badgeView.setVisibility(!selected && isOwnedByOtherUser(object) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public int getDetailLayoutId() {
        return ((FolderViewHolderConfig) config).checkedLayoutResId;
    }

    @Override
    public IDragAndDropViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isCheckable() {
        return true;
    }

    public static class FolderViewHolderConfig extends ViewHolderConfig
    {
        public final int checkedLayoutResId;
        public FolderViewHolderConfig(int layoutResId, int checkedLayoutResId, boolean selectable)
        {
            super(layoutResId, R.dimen.e1, R.dimen.d1, R.dimen.O2, selectable);
            this.checkedLayoutResId = checkedLayoutResId;
        }
    }
}
