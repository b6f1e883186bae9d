/*
 * Builds document copies from the source's thumbnail, a copy of its size and its page count; the
 * base copyTo does the rest.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.interfaces.IDocumentPuppet
import com.evnenor.core.types.MCSize

internal class DocumentPuppetCopier : Copier<IDocumentPuppet>() {
    override fun createPuppet(src: IDocumentPuppet): IGraphicPuppet<*> {
        src as IDocumentPuppet
        return DocumentPuppet(src.thumbnailAsset, MCSize(src.size), src.pageCount)
    }
}
