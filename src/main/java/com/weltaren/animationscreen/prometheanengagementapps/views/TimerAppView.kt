/*
 * A timer engagement app view that only supplies resources: initContent sets its app icon and logo
 * images, and onCollapse sets its collapsed icon and collapsed title text.
 */
package com.weltaren.animationscreen.prometheanengagementapps.views

import android.content.Context
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsParams

class TimerAppView (
    context: Context,
    params: EngagementAppsParams
) : EngagementAppBaseView(context, params) {
    override fun initContent() {
        binding.appIconImage.setImageResource(R.drawable.R)
        binding.appLogoImage.setImageResource(R.drawable.I)
    }

    override fun onCollapse() {
        binding.collapsedIconImage.setImageResource(R.drawable.O)
        binding.collapsedTitleText.setText(R.string.B4)
    }
}
