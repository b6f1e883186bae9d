/*
 * Wraps a call to allowStateChange with the stored flag and false, so it can be posted or run
 * later as a Runnable.
 */
package com.evnenor.gui.activities

import com.evnenor.core.activities.MainActivity

internal class AllowStateChangeRunnable(
    private val activity: MainActivity,
    private val allow: Boolean,
) :
    Runnable {
    override fun run() {
        activity.allowStateChange(allow, false)
    }
}
