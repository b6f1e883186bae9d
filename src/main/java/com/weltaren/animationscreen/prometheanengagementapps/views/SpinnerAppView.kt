/*
 * A spinner engagement app view that only supplies resources: initContent sets the app icon and
 * logo images, and onCollapse sets the collapsed icon and the collapsed title text.
 */
package com.weltaren.animationscreen.prometheanengagementapps.views

import android.content.Context
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsParams

class SpinnerAppView (
    context: Context,
    params: EngagementAppsParams
) : EngagementAppBaseView(context, params) {
    override fun initContent() {
        binding.appIconImage.setImageResource(R.drawable.Q)
        binding.appLogoImage.setImageResource(R.drawable.H)
    }

    override fun onCollapse() {
        binding.collapsedIconImage.setImageResource(R.drawable.N)
        binding.collapsedTitleText.setText(R.string.A4)
    }
}
