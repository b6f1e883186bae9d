package bitmapcallbacks

import android.graphics.Bitmap
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration.BitmapGenerationCallback
import com.evnenor.core.types.MCRect
import com.evnenor.gui.puppets.drawing.PuppetAssetSetter
import com.evnenor.utility.ThreadUtility

/**
 * Index 8: the answer of a drawing view's render of a range, which may come on the surface thread.
 * On the main thread the bitmap and its rect (or null) go to the callback and the scheduler goes on.
 */
class BitmapCallbackWrapper(
    private val index: Int,
    private val callback: BitmapGenerationCallback,
    private val puppetAssetSetter: PuppetAssetSetter?
) : (Pair<Bitmap, MCRect>?) -> Unit {
    override fun invoke(result: Pair<Bitmap, MCRect>?) {
        when (index) {
            8 -> ThreadUtility.runOnMainThread {
                callback.invoke(result)
                puppetAssetSetter?.done()
            }
            else -> throw IllegalStateException("no bitmap callback of index $index")
        }
    }
}
