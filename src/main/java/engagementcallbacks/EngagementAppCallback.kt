package engagementcallbacks

import android.view.View
import com.evnenor.tools.engagementapps.EngagementAppsToolController
import com.evnenor.tools.engagementapps.interfaces.IEngagementAppController

/**
 * Close listener of an engagement app (index 22): the app's controller leaves the apps tool and
 * its view leaves the apps view.
 */
class EngagementAppCallback(
    private val toolController: EngagementAppsToolController,
    private val index: Int
) : (IEngagementAppController) -> Unit {

    override fun invoke(appController: IEngagementAppController) {
        when (index) {
            22 -> {
                toolController.controllers.remove(appController)
                toolController.toolView?.removeView(appController.view as View)
            }
            else -> throw IllegalStateException("no engagement app callback of index $index")
        }
    }
}
