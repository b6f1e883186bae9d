/*
 * Creates a new PlaceholderPuppet, carrying over only the source's placeholder type and size.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet

internal class PlaceholderPuppetCopier : Copier<IPlaceholderPuppet>() {

    override fun createPuppet(puppet: IPlaceholderPuppet): IGraphicPuppet<*> {
        val placeholderPuppet = puppet as IPlaceholderPuppet
        return PlaceholderPuppet(placeholderPuppet.placeholderType, placeholderPuppet.size)
    }
}
