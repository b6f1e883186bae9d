/*
 * Handles a thumbnail holder click, given the holder and an int, by overriding
 * CompositeThumbnailClickListener.
 */
package com.evnenor.gui.adapters.localprojects;

import com.evnenor.gui.adapters.localprojects.viewHolder.ViewHolder;

class FoldersNavigationController$1 extends CompositeThumbnailClickListener {
    @Override
    public final void onThumbnailHolderClick(ViewHolder viewHolder, int i) {
        throw null;
    }
}
