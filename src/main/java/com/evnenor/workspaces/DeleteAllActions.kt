/*
 * Suspending helper that calls deleteAll on the toolbar controller's actions.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.actions.IActions

internal suspend fun deleteAllActions(controller: StaticToolbarController) {
    val actions: IActions = controller.actions
    actions.deleteAll()
}
