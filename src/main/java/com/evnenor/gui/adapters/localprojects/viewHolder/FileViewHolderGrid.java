package com.evnenor.gui.adapters.localprojects.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import coil3.ImageLoader;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.draganddrop.adapters.IDragAndDropViewHolder;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.localprojects.ThumbnailClickListener;

/**
 * Grid holder that loads the thumbnail into the item's thumbnail image (R.id.Aa); the item's root
 * also holds the name, options button and badges, so it can't be that image.
 */
class FileViewHolderGrid<T extends FileObject> extends ViewHolderDetailed<T>
{
    public int backgroundResource = -1;
    public final ImageView thumbnailView;

    public FileViewHolderGrid(LayoutInflater layoutInflater, ViewGroup parent, ThumbnailClickListener clickListener, ViewHolderConfig config)
    {
        super(layoutInflater, parent, clickListener, config);
        thumbnailView = itemView.findViewById(R.id.Aa);
    }

    @Override
    public void bindData(T object, ImageLoader imageLoader)
    {
        // -1 means no background, so a recycled holder clears a background left by an earlier
        // bind.
        if (backgroundResource != -1)
        {
            itemView.setBackgroundResource(backgroundResource);
        } else
        {
            itemView.setBackground(null);
        }
        loadThumbnail(object, imageLoader, thumbnailView);
    }

    // Non-positive ids reset the background to none
    public void setBackgroundResId(int resourceId)
    {
        // Reset first so that a non-positive id clears any earlier value instead of leaving it in
        // place.
        backgroundResource = -1;
        if (resourceId > 0)
        {
            this.backgroundResource = resourceId;
        }
    }

    /**
     * Returns null, so this holder offers no drag copy.
     */
    @Override
    public IDragAndDropViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }
    @Override
    public int getDetailLayoutId()
    {
        return R.layout.e2;
    }
}
