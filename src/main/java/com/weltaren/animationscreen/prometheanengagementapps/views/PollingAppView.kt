/*
 * A polling engagement app view that sets its own icon, logo and collapsed title, and narrows the
 * area it may be moved within.
 */
package com.weltaren.animationscreen.prometheanengagementapps.views

import android.content.Context
import android.graphics.Rect
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsParams

class PollingAppView (
    context: Context,
    params: EngagementAppsParams
) : EngagementAppBaseView(context, params) {
    override fun initContent() {
        binding.appIconImage.setImageResource(R.drawable.P)
        binding.appLogoImage.setImageResource(R.drawable.G)
    }

    override fun onCollapse() {
        binding.collapsedIconImage.setImageResource(R.drawable.M)
        binding.collapsedTitleText.setText(R.string.y4)
    }

    /**
     * Built from the base moveRestrictedRect rounded outward to whole pixels. Left and top are 80%
     * of its width and height, and right and bottom are its edges less the current translation.
     * For example, bounds 0,0,1000,500 with translation 30,20 give 800,400,970,480.
     */
    override val restrictedRect: Rect get() {
        val superRestrictedRect = moveRestrictedRect
        val restrictedRectI = Rect()

        //convert to integer based Rect
        superRestrictedRect.roundOut(restrictedRectI)

        //left and top bounds at 80% of the restricted width and height
        val widthDecrease = restrictedRectI.width() * 0.8f
        val heightDecrease = restrictedRectI.height() * 0.8f

        //subtract the current translation of this view
        val dx = translationX.toInt()
        val dy = translationY.toInt()

        return Rect(
            widthDecrease.toInt(),
            heightDecrease.toInt(),
            restrictedRectI.right - dx,
            restrictedRectI.bottom - dy
        )
    }
}
