package listeners

import android.graphics.Bitmap
import callbacks.ObjectViewCallback
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.types.MCRect
import com.evnenor.operations.EraseOperation
import com.evnenor.tools.globalerasertool.snapshotsprocessor.ErasersSnapshotsProcessor

/**
 * Told when the asset of an eraser of an erase operation has been generated: the eraser no longer
 * holds back the erasers after it, and its snapshots are processed with the asset it now has.
 */
class EraserAssetGeneratedListener(
    private val processor: ErasersSnapshotsProcessor,
    private val eraser: IEraserPuppet,
    private val operation: EraseOperation,
    private val slide: ISlide,
    private val callback: ObjectViewCallback
) : (Pair<Bitmap, MCRect>?) -> Unit {

    override fun invoke(result: Pair<Bitmap, MCRect>?) {
        processor.blockedPuppets.remove(eraser)
        processor.processErasers(eraser, slide, callback)
    }
}
