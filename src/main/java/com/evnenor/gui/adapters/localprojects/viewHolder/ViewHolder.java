/*
 * Base holder for file list items that turns the item view's click, long-click and context clicks
 * into ThumbnailClickListener calls carrying the adapter position. Subclasses fill the view in
 * bindData, and rebind runs onBind before it. Selection state is kept in the selected field by
 * setSelectedState and replayed by onAttached. setSelected, by contrast, only hides or shows the
 * item view.
 */
package com.evnenor.gui.adapters.localprojects.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import coil3.ImageLoader;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.draganddrop.adapters.IDragAndDropViewHolder;
import com.evnenor.gui.adapters.AdapterContextClickHelper;
import com.evnenor.gui.adapters.localprojects.ThumbnailClickListener;
import com.google.android.material.progressindicator.BaseProgressIndicator;

public abstract class ViewHolder<T extends FileObject> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, IDragAndDropViewHolder
{
    public final ThumbnailClickListener clickListener;
    public ThumbnailClickListener actionListener;
    public boolean selected;
    public final AdapterContextClickHelper contextClickHelper = new AdapterContextClickHelper();

    public ViewHolder(View view, ThumbnailClickListener clickListener)
    {
        super(view);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        this.clickListener = clickListener;

        // The helper is wired to this holder and its item view once, here; setContextClickListener
        // only swaps its listener.
        contextClickHelper.attachTo(this, itemView);
    }

    public abstract void bindData(T object, ImageLoader imageLoader);

    public abstract void setDragging(boolean isDragging);

    public void rebind(T object, ImageLoader loader)
    {
        onBind();
        bindData(object, loader);
    }

    @Override
    public void onBind() {}

    @Override
    public void onUnbind() {}

    @Override
    public void onAttached()
    {
        setSelectedState(selected);
    }

    public void onContextAction() {
        // Clicks that arrive while the adapter position is NO_POSITION are dropped, as in onClick.
        int position = getAdapterPosition();
        if (actionListener != null && position != RecyclerView.NO_POSITION)
        {
            actionListener.onThumbnailHolderClick(this, position);
        }
    }

    public void setSelectedState(boolean isSelected)
    {
        this.selected = isSelected;
    }

    // Hides the item view while selected and shows it again otherwise
    @Override
    public void setSelected(boolean selected)
    {
        // The parameter shadows the field, so this never changes the selection state kept in
        // selected. INVISIBLE keeps the item's space in the layout, unlike GONE.
        if (itemView != null)
        {
            if (selected) {
                if (itemView.getVisibility() != View.INVISIBLE) {
                    itemView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (itemView.getVisibility() != View.VISIBLE) {
                    itemView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setContextClickListener(AdapterContextClickHelper.IOnClickListener clickListener) {
        contextClickHelper.setListener(clickListener);
    }

    public void setActionListener(ThumbnailClickListener actionListener)
    {
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View view)
    {
        if (clickListener != null) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
            {
                clickListener.onThumbnailHolderClick(this, position);
            }
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        // The listener's return value tells the view whether the long click was consumed;
        // returning false lets default long-click handling continue.
        if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
        {
            return clickListener.onThumbnailLongClick(this, getAdapterPosition());
        }
        return false;
    }

    @Override
    public int getItemType()
    {
        // Reports the adapter position rather than a view type, so the value changes as items
        // move.
        return getAdapterPosition();
    }

    public void setProgress(int updateProgress, BaseProgressIndicator progressIndicator) {
       if(progressIndicator!=null) {
            // Animates only when the value differs, so repeated updates with the same progress
            // start no new animation.
            if (progressIndicator.getProgress() != updateProgress) {
                progressIndicator.setProgressCompat(updateProgress, true);
            }
        }
    }

    @Override
    public View getItemView()
    {
        return itemView;
    }

    public void bindSelection(FileObject object, boolean selected) {
        setSelectedState(selected);
    }

    public void setVisibilityIfChanged(int visibility, View view) {
        // Skips null views and calls setVisibility only on an actual change.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
