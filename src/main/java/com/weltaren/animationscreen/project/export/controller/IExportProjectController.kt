/*
 * Lets an activity set up project export and release YouTube.
 */
package com.weltaren.animationscreen.project.export.controller

import androidx.fragment.app.FragmentActivity

interface IExportProjectController {
    fun initialize(activity: FragmentActivity)
    fun disconnectYoutube()
}
