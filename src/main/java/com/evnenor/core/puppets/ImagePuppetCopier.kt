/*
 * Makes a NewImagePuppet that shares the source's thumbnail and main asset references and gets a
 * new MCSize built from its size.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.interfaces.INewImagePuppet
import com.evnenor.core.types.MCSize

internal class ImagePuppetCopier : Copier<INewImagePuppet>() {

    override fun createPuppet(puppet: INewImagePuppet): IGraphicPuppet<*> {
        val imagePuppet = puppet as INewImagePuppet

        // size!! throws if the source has no size.
        return NewImagePuppet(imagePuppet.thumbnailAsset, imagePuppet.mainAsset,
                imagePuppet.size.let {size -> MCSize(size!!)})
    }
}
