package com.weltaren.animationscreen.workspaces

import android.content.res.Resources

/**
 * Single-method contract for recomputing edge insets from resources.
 */
fun interface IEdgeInsetsCalculator {
    fun updateEdgeInsets(resources: Resources)
}
