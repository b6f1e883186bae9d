/*
 * List-mode project row that binds like any list row, then shows drawable C2 as its icon.
 */
package com.evnenor.gui.adapters.localprojects.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import coil3.ImageLoader;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.localprojects.ThumbnailClickListener;

class ProjectViewHolderList extends ViewHolderList<ProjectObject>
{
    public ProjectViewHolderList(LayoutInflater layoutInflater, ViewGroup parent, ThumbnailClickListener clickListener)
    {
        super(layoutInflater, parent, clickListener);
        // Refreshes the icon tint once at construction; bindData later changes only the image, not
        // the tint.
        iconView.refreshTint();
    }

    @Override
    public void bindData(ProjectObject object, ImageLoader imageLoader)
    {
        super.bindData(object, imageLoader);
        iconView.setImageResource(R.drawable.C2);
    }
}
