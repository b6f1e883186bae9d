package com.evnenor.core.puppets

import android.graphics.RectF
import com.evnenor.core.puppets.conturs.ConvexComposite

/**
 * Told when a convex composite changes: [onConvexChanged] reads the composite's new bounds and
 * hands them to [onConvexUpdated].
 */
abstract class ConvexListener {

    fun onConvexChanged(convex: ConvexComposite) {
        onConvexUpdated(convex.getBounds().toRectF())
    }

    abstract fun onConvexUpdated(rect: RectF)
}
