/*
 * On construction, allocates a blank bitmap sized like the first element of bitmapPair and creates
 * a DrawingSnapshotCreator for the project. It stores convexCache but reads it nowhere.
 */
package com.evnenor.tools.splitdrawing.lineclusters

import android.graphics.Bitmap

import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.drawingpuppet.LinesConvexCache
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.DrawingSnapshotCreator

class DrawingSnapshotFromClustersCreator(
    val bitmapPair: Pair<*, *>,
    val convexCache: LinesConvexCache,
    project: IProject
) {

    val snapshot: Bitmap
    val snapshotCreator: DrawingSnapshotCreator

    init {
        // The first element must be a Bitmap or the cast throws; only its width and height carry
        // over, not its pixels.
        snapshot = (bitmapPair.first as Bitmap).let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888) }
        snapshotCreator = DrawingSnapshotCreator(project)
    }
}
