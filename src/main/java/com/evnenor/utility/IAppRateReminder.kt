/*
 * Rate-reminder hooks with empty defaults, so implementers override only what they need.
 */
package com.evnenor.utility

import androidx.fragment.app.FragmentActivity

interface IAppRateReminder {
    fun showRateReminder(activity: FragmentActivity) { }
    fun dismissRateReminder() { }
}
