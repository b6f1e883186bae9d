/*
 * Holds the mutable rectangle of one split workspace region. Two regions are equal when their
 * rectangles are equal, including when both are null.
 */
package com.evnenor.workspaces

import android.graphics.RectF

class SplitWorkspaceRegion {
    var rect: RectF? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SplitWorkspaceRegion) return false

        if (rect != other.rect) return false

        return true
    }

    override fun hashCode(): Int {
        // rect must be set before hashing, because !! throws NullPointerException while it is
        // null.
        return rect!!.hashCode()
    }

    override fun toString(): String {
        return "SplitWorkspaceRegion(rect=$rect)"
    }
}
