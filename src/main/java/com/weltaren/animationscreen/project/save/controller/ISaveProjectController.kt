/*
 * Declares one entry point that saves the project from a FragmentActivity.
 */
package com.weltaren.animationscreen.project.save.controller

import androidx.fragment.app.FragmentActivity

interface ISaveProjectController {
    fun saveProject(activity: FragmentActivity)
}
