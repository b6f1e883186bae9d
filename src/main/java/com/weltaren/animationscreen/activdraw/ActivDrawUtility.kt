/*
 * Chooses an ActivDraw strategy once from the device type at construction and reports a view's
 * on-screen rectangle through ViewUtility.
 */
package com.weltaren.animationscreen.activdraw

import android.graphics.Rect
import android.view.View
import com.evnenor.utility.ViewUtility
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.whiteboard.sdk.api.activdraw.IActivDrawUtility
import com.weltaren.whiteboard.sdk.source.wrappers.ActivDrawStrategy

class ActivDrawUtility : IActivDrawUtility {
    override val strategy: ActivDrawStrategy

    override fun getLocationOnScreen(view: View, rect: Rect) = ViewUtility.getRectOnScreen(view, rect)

    init {
        // AP9 devices that are also OPS or Apple suppress normal drawing, other AP9 devices
        // overlay it, and non-AP9 devices disable ActivDraw.
        strategy = if (DeviceContext.isAp9())
            if (DeviceContext.isOps() || DeviceContext.isApple())
                ActivDrawStrategy.SuppressNormalDraw
            else ActivDrawStrategy.OverlayNormalDraw
        else ActivDrawStrategy.Disabled
    }
}
