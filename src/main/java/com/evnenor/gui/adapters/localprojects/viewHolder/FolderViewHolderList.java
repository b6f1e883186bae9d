/*
 * List-mode folder row that binds like any list row, then replaces the icon with drawable U.
 */
package com.evnenor.gui.adapters.localprojects.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import coil3.ImageLoader;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.localprojects.ThumbnailClickListener;

class FolderViewHolderList extends ViewHolderList
{
    public FolderViewHolderList(LayoutInflater layoutInflater, ViewGroup parent, ThumbnailClickListener clickListener)
    {
        super(layoutInflater, parent, clickListener);
    }

    @Override
    public void bindData(FileObject object, ImageLoader imageLoader)
    {
        super.bindData(object, imageLoader);
        // Set after super.bindData so that this drawable wins over any icon the base bind chose.
        iconView.setImageResource(R.drawable.U);
    }
}
