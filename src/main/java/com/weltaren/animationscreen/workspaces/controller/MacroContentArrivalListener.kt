/*
 * When ACP content is provided, serialises the YouTube part of the macro settings to JSON and
 * hands it to the controller's project editor; content arrival itself is ignored.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.sources.acp.IAcpContentProvider
import com.evnenor.sources.acp.OnAcpContentArrivalListener
import com.evnenor.sources.acp.toJson

class MacroContentArrivalListener constructor(
    private val controller: AnimationScreenUiController
) : OnAcpContentArrivalListener {

    override fun onContentProvided() {

        // If the macro settings or their youtube entry are null, the editor is left untouched.
        AcpContentProvider.getInstance().macrosSettings
            ?.youtube
            ?.also { youTubeConfiguration ->
                controller.projectEditor.setYouTubeFormat(youTubeConfiguration.toJson())
            }
    }

    override fun onContentArrived(contentProvider: IAcpContentProvider) = Unit
}
