/*
 * Captures a puppet at construction as a copy plus a canvas matrix, then makes new copies from
 * that captured puppet on demand. Each copy goes through the type-specific copier: createPuppet,
 * then copyTo. When eraser snapshots are copied, each snapshot's image asset is duplicated under a
 * new id. Its file is then written from a cached bitmap or copied from the original file.
 */
package com.evnenor.core.puppets

import com.evnenor.core.assets.IMCAssetManager
import com.evnenor.core.assets.MCImageAsset
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.gui.puppets.assets.AssetSourceFactory
import com.evnenor.gui.puppets.rendering.renderSource.BitmapRenderSource
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceCache
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceFactory
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.FileUtility
import java.io.File
import java.util.UUID

open class CopyPuppet(
    val sourcePuppet: IGraphicPuppet<*>,
    val slide: ISlide,
    canvas: MCCanvas,
    val keepTracks: Boolean,
    val assetManager: IMCAssetManager,
    val renderCache: RenderSourceCache,
    val slideIndex: Int,
) {
    /**
     * The cast is unchecked; a null from the factory becomes an IllegalArgumentException naming
     * the puppet type, so construction fails for unsupported puppets.
     */
    @Suppress("UNCHECKED_CAST")
    val copier: Copier<IGraphicPuppet<*>> =
        CopierFactory().createCopier(sourcePuppet) as Copier<IGraphicPuppet<*>>?
            ?: throw IllegalArgumentException("Unable to copy puppet of type: ${sourcePuppet.getType()}")

    var origin: MCPoint = MCPoint()
    val eraserSnapshots: ArrayList<EraserSnapshotObject> = ArrayList()
    val savedState: SavedState

    /**
     * The source is copied at once without eraser snapshots; createCopy reads from this copy, not
     * from sourcePuppet.
     */
    init {
        val initPuppet = copier.createPuppet(sourcePuppet)
        copier.copyTo(sourcePuppet, initPuppet, keepTracks, false)
        // A valid slide takes the camera zoom matrix and any other takes the plain zoom matrix,
        // each wrapped in a new EE4AMatrix.
        val matrix = if (slide.isValid)
            EE4AMatrix(canvas.cameraZoomMatrix)
        else
            EE4AMatrix(canvas.zoomMatrix)

        savedState = SavedState(
            initPuppet,
            matrix
        )
    }

    fun getSavedMatrix(): EE4AMatrix {
        return savedState.matrix
    }

    fun createCopy(copyEraserSnapshots: Boolean): IGraphicPuppet<*> {
        val puppet = copier.createPuppet(savedState.puppet)
        copier.copyTo(savedState.puppet, puppet, keepTracks, copyEraserSnapshots)
        if (copyEraserSnapshots) {
            puppet.snapshots.forEach { eraserSnapshotObject ->
                val assetId = eraserSnapshotObject.imageAsset
                // A snapshot whose asset id the manager does not return keeps pointing at its old
                // asset.
                assetManager.getAsset(assetId)?.let { asset ->
                    asset as MCImageAsset
                    // The new asset takes the name, extension, size and type of the old one, but a
                    // random id, so the manager stores it apart from the original.
                    val newSizeAsset = MCImageAsset().apply {
                        size = null
                        name = asset.name
                        extension = asset.extension
                        size = MCSize(asset.size)
                        type = asset.type
                        uniqueID = UUID.randomUUID()
                    }
                    eraserSnapshotObject.imageAsset = newSizeAsset.uniqueID
                    assetManager.addAsset(newSizeAsset)
                    val oldPath = assetManager.getAssetPath(asset)
                    val newPath =
                        assetManager.getGeneratedAssetPath(newSizeAsset)
                    val source = AssetSourceFactory().createAssetSource(asset)
                    // A bitmap render source cached for the source puppet and this asset is
                    // preferred; otherwise the factory creates one.
                    val sources = renderCache.acquireSources(sourcePuppet, source.toString())
                    val cachedSource = sources.firstNotNullOfOrNull {
                        if (it is BitmapRenderSource) it
                        else null
                    }
                        ?: RenderSourceFactory.create(sourcePuppet, source)

                    // Membership in sources separates a cached source from a new one. Only a
                    // cached source with a loaded bitmap is saved to the new path; in every other
                    // case the original asset file is copied.
                    if (cachedSource is BitmapRenderSource && cachedSource in sources && cachedSource.bitmap != null) {
                        // Source was created previously
                        BitmapUtility.saveBitmap(cachedSource.bitmap!!, newPath)
                    } else {
                        // No cached bitmap, copy the asset file instead.
                        FileUtility.copyFileWithRetry(File(oldPath), File(newPath))
                    }

                }
            }
        }

        return puppet
    }

    /**
     * Pairs the captured puppet with the matrix taken at construction.
     */
    open class SavedState(
        val puppet: IGraphicPuppet<*>,
        val matrix: EE4AMatrix,
    )
}
