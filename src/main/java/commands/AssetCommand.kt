package commands

import com.evnenor.collaboration.connection.DataChannel
import com.evnenor.collaboration.session.ConnectionListenerForwarder
import com.evnenor.core.puppets.EraserSnapshotObject
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot
import com.evnenor.gui.puppets.drawing.DrawingPuppetView
import com.evnenor.gui.puppets.drawing.DrawingView
import com.evnenor.gui.surfaceview.BaseSurfaceView
import org.webrtc.IceCandidate

/**
 * A command run later, as a Runnable or a Kotlin function. The kind picks the body:
 * 2 shows a drawing puppet's new asset snapshot in its view, placed at the snapshot's rect;
 * 9 gives a surface view its new drawing renderer on the surface executor and then runs the
 * caller's action;
 * 10, 11, 12 hand a connection event of the forwarder to its session on the session's thread
 * (candidates removed, candidate added, data channel opened); 19 marks one awaited drawing's asset
 * as changed and runs the eraser update once no drawing in the shared list is left; 22 marks an
 * eraser snapshot as an image once the saver has written its asset.
 */
class AssetCommand(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Runnable, () -> Unit {

    override fun run() = invoke()

    override fun invoke() {
        when (kind) {
            2 -> {
                val view = first as DrawingPuppetView<*, *>
                view.setStateByAsset(view.mPuppet!!, second as MCAsset?, (third as DrawingSnapshot?)?.rect)
            }
            9 -> {
                (first as BaseSurfaceView).setRenderer(second as DrawingView.IDrawingRenderer)
                @Suppress("UNCHECKED_CAST")
                (third as () -> Unit).invoke()
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                (first as ConnectionListenerForwarder).session.onIceCandidatesRemoved(second as String, third as Array<IceCandidate>)
            }
            11 -> (first as ConnectionListenerForwarder).session.onIceCandidate(second as String, third as IceCandidate)
            12 -> (first as ConnectionListenerForwarder).session.onDataChannelOpened(second as String, third as DataChannel)
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val left = first as MutableList<IDrawingPuppetBase<*>>
                val allChanged = synchronized(left) {
                    left.remove(second as IDrawingPuppetBase<*>) && left.isEmpty()
                }
                if (allChanged) {
                    (third as Runnable).run()
                }
            }
            22 -> (first as EraserSnapshotObject).state = EraserSnapshotObject.SnapshotState.IMAGE
            else -> throw IllegalStateException("no asset command of kind $kind")
        }
    }
}
