/*
 * Writes a rendered bitmap as a PNG image asset and builds a DrawingSnapshot that points to it by
 * the asset's canonical ID and keeps the render's rect. With no render result it returns an empty
 * snapshot and no asset.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration

import android.graphics.Bitmap
import com.evnenor.core.assets.MCImageAsset
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot
import com.evnenor.core.types.MCPlatformType
import com.evnenor.core.types.MCRect
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.FileUtility
import java.io.File

class DrawingSnapshotCreator(private val project: IProject) {
    fun createSnapshot(renderResult: Pair<Bitmap, MCRect>?): Pair<DrawingSnapshot, MCImageAsset?> {
        if (renderResult != null) {
            val (bitmap, rect) = renderResult
            val drawingFileAsset = MCImageAsset(
                "DrawingPuppetAsset",
                "png",
                bitmap.width,
                bitmap.height
            )
            val drawingSnapshot = DrawingSnapshot(MCPlatformType.GetDefaultPlatform())
            drawingSnapshot.rect = rect
            drawingSnapshot.assetUuid = drawingFileAsset.canonicalUniqueID
            // The file path comes from the project's asset manager, and its parent directory is
            // created before the bitmap is saved there.
            val assetPath = this.project.assetManager.getAssetPath(
                drawingFileAsset
            )
            FileUtility.ensureDirectory(File(assetPath).parentFile)
            BitmapUtility.saveBitmap(bitmap, assetPath)
            return Pair(drawingSnapshot, drawingFileAsset)
        }
        val drawingSnapshot = DrawingSnapshot(MCPlatformType.GetDefaultPlatform())
        return Pair(drawingSnapshot, null)
    }
}
