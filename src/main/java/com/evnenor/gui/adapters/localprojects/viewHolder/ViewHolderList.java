/*
 * Shows a compact list row with only the item's name. The icon view is looked up but not set here,
 * dragging changes nothing, and selection is copied onto the row view itself.
 */
package com.evnenor.gui.adapters.localprojects.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import coil3.ImageLoader;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.draganddrop.adapters.IDragAndDropViewHolder;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.localprojects.ThumbnailClickListener;
import com.evnenor.gui.views.TintableImageView;

class ViewHolderList<T extends FileObject> extends ViewHolder<T>
{
    public final TextView nameView;
    public final TintableImageView iconView;

    public ViewHolderList(LayoutInflater inflater, ViewGroup parent, ThumbnailClickListener onClick)
    {
        // Always inflates the fixed r3 layout, not attached to the parent.
        super(inflater.inflate(R.layout.r3, parent, false), onClick);

        nameView = itemView.findViewById(R.id.Gg);

        iconView = itemView.findViewById(R.id.Eb);
    }

    @Override
    public void bindData(T modelObject, ImageLoader imageLoader)
    {
        // A null name shows as empty text.
        nameView.setText(modelObject.getName());
    }

    @Override
    public void setDragging(boolean dragging)
    {
    }

    @Override
    public IDragAndDropViewHolder inflate(LayoutInflater inflater, ViewGroup root)
    {
        return null;
    }

    @Override
    public void setSelectedState(boolean selected)
    {
        super.setSelectedState(selected);

        // Marks the whole row selected after the base class has updated its own state.
        itemView.setSelected(selected);
    }
}
