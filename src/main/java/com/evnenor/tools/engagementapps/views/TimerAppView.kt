/*
 * Timer variant of the engagement app view. initSubclass sets its progress and error images, and
 * onCollapsed shows the timer icon and title.
 */
package com.evnenor.tools.engagementapps.views

import android.annotation.SuppressLint
import android.content.Context

import com.evnenor.evnenor.R
import com.evnenor.tools.engagementapps.model.EngagementAppsParams

/**
 * The lint suppression is needed because the only constructor takes params, so the view cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class TimerAppView(context: Context, params: EngagementAppsParams) : EngagementAppBaseView(context, params) {
    override fun initSubclass() {
        with(binding) {
            appIconImage.setImageResource(R.drawable.engagement_apps_progress_timer_icon)
            appLogoImage.setImageResource(R.drawable.engagement_apps_error_timer_icon)
        }
    }

    override fun onCollapsed() {
        with(binding) {
            collapsedIconImage.setImageResource(R.drawable.engagement_apps_iframe_timer)
            collapsedTitleText.setText(R.string.engagement_apps_timer)
        }
    }
}
