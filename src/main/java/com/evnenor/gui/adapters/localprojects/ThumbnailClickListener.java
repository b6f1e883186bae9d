package com.evnenor.gui.adapters.localprojects;

import android.view.View;

import com.evnenor.gui.adapters.localprojects.viewHolder.ViewHolder;

public interface ThumbnailClickListener
{
    // single click on thumbnail (holder)
    void onThumbnailClick(View view, int index);

    // single click on whole card represented by 'ViewHolder'
    void onThumbnailHolderClick(ViewHolder holder, int index);

    // context click on thumbnail
    void onThumbnailSecondaryClick(View view, int index);

    // returns true if click did something, false otherwise, like NO-OP
    boolean onThumbnailLongClick(ViewHolder holder, int index);
}
