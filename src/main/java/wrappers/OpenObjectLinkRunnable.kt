package wrappers

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.tools.selecttool.SelectToolController

/**
 * Index 1: the "open link" item of an object's link menu; hands the object to the tools view
 * model's object link event, as a tap on the link does.
 */
class OpenObjectLinkRunnable(
    private val index: Int,
    private val controller: SelectToolController,
    private val puppet: IGraphicPuppet<*>
) : Runnable {
    override fun run() {
        when (index) {
            1 -> controller.toolsViewModel?.objectLinkEvent?.value = puppet
        }
    }
}
