/*
 * Contract for pushing configuration changes to a bars layout manager; set the manager first, or
 * the updates are dropped.
 */
package com.weltaren.animationscreen.configurationchange

import android.content.res.Configuration
import androidx.fragment.app.FragmentActivity
import com.evnenor.workspaces.BarsLayoutManager

interface IConfigurationChangeController {

    fun setBarsLayoutManager(manager: BarsLayoutManager)

    fun onConfigurationChanged(activity: FragmentActivity, newConfig: Configuration)
}
