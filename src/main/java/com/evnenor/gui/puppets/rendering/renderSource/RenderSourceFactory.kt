/*
 * Picks the render source type for an asset from the resource type of its file name: vector
 * images, raster images and PDFs each get their own source class, and any other type yields null.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.cloudservices.ResourceType
import com.weltaren.common.ExplainApplication
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDocumentPuppet
import com.evnenor.gui.puppets.assets.AssetSource

object RenderSourceFactory {
    fun create(puppet: IGraphicPuppet<*>, assetSource: AssetSource) : FileRenderSource? {
        val fileName = assetSource.file.name
        val resourceType = CloudServiceUtility.getResourceType(
            ExplainApplication.getInstance(),
            fileName)

        // The asset id becomes the source id for every source made from this asset.
        val sourceId = assetSource.id.toString()

        return when {
            CloudServiceUtility.getVectorImageTypes().contains(resourceType) -> {
                VectorRenderSource(assetSource.file, sourceId)
            }
            CloudServiceUtility.getImageTypes().contains(resourceType) -> {
                ImageRenderSource(assetSource.file, sourceId)
            }
            ResourceType.Pdf == resourceType -> {
                // A PDF asset requires the puppet to be an IDocumentPuppet, otherwise the cast
                // throws.
                PDFRenderSource((puppet as IDocumentPuppet).pageCount, assetSource.file, sourceId)
            }
            else -> null
        }
    }
}
