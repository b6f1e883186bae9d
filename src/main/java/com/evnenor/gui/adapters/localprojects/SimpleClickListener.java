package com.evnenor.gui.adapters.localprojects;

import android.view.View;

import com.evnenor.gui.adapters.localprojects.viewHolder.ViewHolder;

/**
 * Listener that ignores every thumbnail event: the three click callbacks do nothing, and the long
 * click returns false. A caller can pass it wherever a ThumbnailClickListener is needed.
 */
public class SimpleClickListener implements ThumbnailClickListener
{
    @Override
    public void onThumbnailClick(View view, int index)
    {

    }

    @Override
    public void onThumbnailHolderClick(ViewHolder viewHolder, int position)
    {

    }

    @Override
    public void onThumbnailSecondaryClick(View view, int index)
    {

    }

    @Override
    public boolean onThumbnailLongClick(ViewHolder holder, int index)
    {
        // Returning false reports the long click as not handled.
        return false;
    }
}
