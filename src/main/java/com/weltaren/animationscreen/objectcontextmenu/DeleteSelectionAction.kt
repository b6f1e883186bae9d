/*
 * Suspending wrapper that deletes the current selection through the controller's actions.
 */
package com.weltaren.animationscreen.objectcontextmenu

internal class DeleteSelectionAction(
    private val controller: ObjectContextMenuController
) {

    suspend fun delete() {
        controller.actions.deleteSelection()
    }
}
