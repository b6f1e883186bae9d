/*
 * Performs screen setup each time true arrives: split mode gets two-column drawing in draw mode,
 * otherwise toolbars are reconfigured. Notifications are then subscribed and ACP content refreshed
 * with a listener that pushes the YouTube format.
 */
package com.weltaren.animationscreen.workspaces.controller

import androidx.fragment.app.FragmentActivity
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.sources.acp.AcpContentProvider
import com.weltaren.whiteboard.sdk.source.wrappers.DrawToolSplitMode
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionMode
import kotlinx.coroutines.flow.FlowCollector

internal class SplitModeCollector constructor(
    private val controller: AnimationScreenUiController,
    private val activity: FragmentActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // False is ignored; every true, including a repeated one, redoes every step, including a
        // new subscription and refresh.
        if (value) {

            // In split mode the toolbar update is skipped; the draw tool is set to two columns and
            // the editor is forced into draw mode.
            if (ApplicationPreferences.getInstance().isInSplitMode) {
                controller.toolsConfigurator.apply {
                    setDrawToolSplitMode(DrawToolSplitMode.TwoColumns)
                }
                controller.projectEditor.apply {
                    setMode(ProjectEditionMode.Draw)
                }
            } else {
                controller.updateToolbarsConfiguration(activity)
            }
            controller.animationScreenNotificationsViewModel.subscribeNotifications()

            AcpContentProvider.getInstance()
                .refresh(
                    MacroContentArrivalListener(controller),
                    false,
                    DiscoverUserManager.getUserId()
                )
        }
    }
}
