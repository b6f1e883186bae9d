/*
 * Adds flushPending to the updater's saver contract; its callback runs once pending saves are
 * done.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.tools.globalerasertool.snapshotsprocessor.udate.TargetUpdater
import completions.SaveDoneCallback

internal interface ISnapshotAssetSaver : TargetUpdater.ISnapshotAssetSaver {
    fun flushPending(onAllSaved: SaveDoneCallback)
}
