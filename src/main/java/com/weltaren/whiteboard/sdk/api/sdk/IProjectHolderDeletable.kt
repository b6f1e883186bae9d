package com.weltaren.whiteboard.sdk.api.sdk

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable

/**
 * Holder of a started project, returned by the SDK; it can be deleted by the hosting app.
 */
interface IProjectHolderDeletable : IDeletable {
    /**
     * Releases the started project; the hosting app calls this when done with the holder.
     */
    override fun delete()
}
