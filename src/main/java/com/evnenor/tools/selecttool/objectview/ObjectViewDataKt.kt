/*
 * Lists which object views an object needs: LINK when it has a link not starting with the internal
 * scheme, and DRAG_COPY when it is an animating graphic puppet.
 */
@file:JvmName("ObjectViewDataKt")

package com.evnenor.tools.selecttool.objectview

import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.IGraphicPuppet

fun IMCObject.collectViewTypes(): ArrayList<ObjectViewType> {
    val supportedViewTypes = ArrayList<ObjectViewType>()
    // Comparing with false skips a null objectLink, so an object with no link gets no LINK view.
    if (objectLink?.startsWith("explain-everything://") == false) {
        supportedViewTypes.add(ObjectViewType.LINK)
    }
    if ((this as? IGraphicPuppet<*>)?.isAnimating == true) {
        supportedViewTypes.add(ObjectViewType.DRAG_COPY)
    }
    return supportedViewTypes
}
