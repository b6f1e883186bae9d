/*
 * Saves each masked bitmap on the calling thread before its callback runs. For that reason
 * flushPending has nothing pending and calls back at once.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.gui.puppets.assets.AssetSource
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.MaskResult
import com.evnenor.utility.BitmapUtility
import commands.AssetCommand
import completions.SaveDoneCallback

internal class SnapshotAssetSaverSync : ISnapshotAssetSaver {

    override fun saveResult(result: MaskResult, src: AssetSource, callback: AssetCommand) {
        val filePath = src.file.absolutePath
        // If the result's bitmap is null, this line throws, and the callback does not run.
        BitmapUtility.saveBitmap(result.bitmap!!, filePath)
        callback.run()
    }

    override fun flushPending(onAllSaved: SaveDoneCallback) {
        onAllSaved.run()
    }
}
