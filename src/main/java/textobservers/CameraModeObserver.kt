package textobservers

import androidx.lifecycle.Observer
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.zoomtool.CameraMode

/**
 * Camera mode changes seen by the tools manager (index 18): the camera views are bound anew, so
 * a laser pointer in use is shown again in front of them.
 */
class CameraModeObserver(private val toolsManager: ToolsManager, private val index: Int) : Observer<CameraMode> {

    override fun onChanged(value: CameraMode) {
        when (index) {
            18 -> toolsManager.showLaserIfNeeded()
            else -> throw IllegalStateException("no camera mode observer of index $index")
        }
    }
}
