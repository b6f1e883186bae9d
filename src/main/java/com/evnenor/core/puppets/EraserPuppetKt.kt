/*
 * Links an eraser puppet's targets to live puppets on the slide that holds the eraser, and judges
 * whether a snapshot is stale. filterSnapshots and EraserPuppet.clearSelection both rely on
 * mapTargetsToPuppets.
 */
package com.evnenor.core.puppets

import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.assets.IMCAssetManager
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.types.enums.Visibility
import com.evnenor.gui.puppets.assets.AssetSourceFactory
import com.evnenor.utility.ProjectUtility
import java.util.UUID

fun mapTargetsToPuppets(eraserPuppet: IEraserPuppet): LinkedHashMap<IGraphicPuppet<*>, EraserTarget> {
    val result = linkedMapOf<IGraphicPuppet<*>, EraserTarget>()
    // Returns an empty map when no slide in the project contains the eraser.
    val slide =
        ProjectUtility.findSlideWithObject(ActivityInterfaceProvider.getInstance().project,
            eraserPuppet.uniqueID) ?: return result
    // Invisible puppets and drawing puppets with an empty selectedRange cannot be matched as
    // targets.
    val targetCandidates = slide.canvasPuppets.filter {
        it.visibilityState != Visibility.Invisible &&
                !(it is IDrawingPuppetBase<*> && it.selectedRange.isEmpty())
    }
    val targetsCandidatesMap = targetCandidates.associateBy { it.uniqueID }

    // Targets whose puppet is not a candidate are skipped. Entries follow target order, and a
    // later target for the same puppet overwrites an earlier one.
    eraserPuppet.getEraserTargets().filterIsInstance<EraserTarget>().forEach { target ->
        targetsCandidatesMap[target.puppetUniqueID]?.let { puppetFound ->
            result[puppetFound] = target
        }
    }
    return result
}

/**
 * True only if a target for this ID is also snapshottable.
 */
fun IEraserPuppet.hasTargetFor(puppetUniqueId: UUID) = getEraserTargets().filterIsInstance<EraserTarget>().any { it.puppetUniqueID == puppetUniqueId && it.isSnapshottable }

fun IEraserPuppet.filterSnapshots(predicate: (snapshot: EraserSnapshotObject) -> Boolean): java.util.ArrayList<EraserSnapshotObject> {
    val filtered = arrayListOf<EraserSnapshotObject>()
    mapTargetsToPuppets(this).keys.forEach { puppet ->
        filtered.addAll(puppet.snapshots.filter(predicate))
    }
    return filtered
}

fun EraserSnapshotObject.isSnapshotStale(assetManager: IMCAssetManager): Boolean {
    val asset = AssetSourceFactory().createAssetSource(assetManager.getAsset(imageAsset))
    // Original or empty snapshots are never stale; any other snapshot is stale if its asset source
    // is missing, its file is absent, or its state is NOT_READY.
    return !isOriginal && !isEmpty && (asset == null || !asset.fileExists || state == EraserSnapshotObject.SnapshotState.NOT_READY)
}
