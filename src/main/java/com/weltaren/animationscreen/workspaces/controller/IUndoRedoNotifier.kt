/*
 * Contract for showing a templated message with a name and positioning where it appears.
 */
package com.weltaren.animationscreen.workspaces.controller

import androidx.fragment.app.FragmentActivity

interface IUndoRedoNotifier {

    fun showMessage(activity: FragmentActivity, infoTemplateId: Int, name: String)

    fun setToastOffset(xOffset: Int, yOffset: Int)
}
