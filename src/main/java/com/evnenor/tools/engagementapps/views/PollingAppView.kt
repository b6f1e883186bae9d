/*
 * Polling variant of the engagement app view. It sets its progress and error images at setup and
 * its collapsed icon and title, and it supplies its own restrictedRect.
 */
package com.evnenor.tools.engagementapps.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect

import com.evnenor.evnenor.R
import com.evnenor.tools.engagementapps.model.EngagementAppsParams

@SuppressLint("ViewConstructor")
class PollingAppView(context: Context, params: EngagementAppsParams) : EngagementAppBaseView(context, params) {
    override fun initSubclass() {
        with(binding) {
            appIconImage.setImageResource(R.drawable.engagement_apps_progress_polling_icon)
            appLogoImage.setImageResource(R.drawable.engagement_apps_error_polling_icon)
        }
    }

    /**
     * Rounds moveRestrictedRect outward to whole pixels. Left and top become 80% of its width and
     * height, and right and bottom are pulled in by the view's current translation. Example:
     * 0,0,1000,500 with translation 100,50 gives Rect(800, 400, 900, 450).
     */
    override val restrictedRect: Rect
        get() { with(moveRestrictedRect) {
            val intRestrictRect = Rect()
            roundOut(intRestrictRect)
            val width = (intRestrictRect.width() * 0.8f).toInt()
            val height = (intRestrictRect.height() * 0.8f).toInt()
            return Rect(width, height, intRestrictRect.right - translationX.toInt(),
                intRestrictRect.bottom - translationY.toInt())
        } }

    override fun onCollapsed() {
        with(binding) {
            collapsedIconImage.setImageResource(R.drawable.engagement_apps_iframe_polling)
            collapsedTitleText.setText(R.string.engagement_apps_polling)
        }
    }
}
