/*
 * Defines one operation that loads a project given a FragmentActivity.
 */
package com.weltaren.animationscreen.project.loadparams.controller

import androidx.fragment.app.FragmentActivity

interface ILoadProjectController {
    fun loadProject(activity: FragmentActivity)
}
