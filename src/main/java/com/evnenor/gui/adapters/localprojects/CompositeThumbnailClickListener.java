/*
 * Forwards every thumbnail event to each listener in mListeners, in list order, so several
 * handlers can react to one click. The list has to be assigned before any event arrives, because
 * each method iterates it directly.
 */
package com.evnenor.gui.adapters.localprojects;

import android.view.View;

import com.evnenor.gui.adapters.localprojects.viewHolder.ViewHolder;

import java.util.List;

public class CompositeThumbnailClickListener implements ThumbnailClickListener
{
    public List<ThumbnailClickListener> mListeners;

    @Override
    public void onThumbnailClick(View view, int index)
    {
        for (ThumbnailClickListener listener : mListeners)
        {
            listener.onThumbnailClick(view, index);
        }
    }

    @Override
    public void onThumbnailHolderClick(ViewHolder viewHolder, int position)
    {
        for (ThumbnailClickListener listener : mListeners)
        {
            listener.onThumbnailHolderClick(viewHolder, position);
        }
    }

    @Override
    public void onThumbnailSecondaryClick(View view, int index)
    {
        for (ThumbnailClickListener listener : mListeners)
        {
            listener.onThumbnailSecondaryClick(view, index);
        }
    }

    @Override
    public boolean onThumbnailLongClick(ViewHolder holder, int index)
    {
        boolean longClicked = false;
        // Every listener is called even after one returns true. For example, results false, true,
        // false still invoke all three and return true.
        for (ThumbnailClickListener listener : mListeners)
        {
            if (listener.onThumbnailLongClick(holder, index))
            {
                longClicked = true;
            }
        }
        return longClicked;
    }

}
