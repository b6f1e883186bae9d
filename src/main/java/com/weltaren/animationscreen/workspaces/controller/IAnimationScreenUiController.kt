/*
 * Lifecycle contract for a screen UI controller: initialize with an activity and its view binding,
 * dispose afterwards, and expose a bars layout manager.
 */
package com.weltaren.animationscreen.workspaces.controller

import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.databinding.WhiteboardActivityBinding
import com.evnenor.workspaces.BarsLayoutManager

interface IAnimationScreenUiController {

    fun initialize(activity: FragmentActivity, binding: WhiteboardActivityBinding)

    fun dispose()

    val barsLayoutManager: BarsLayoutManager
}
