package com.evnenor.tools.engagementapps.helper

import com.evnenor.tools.engagementapps.interfaces.ILoadErrorDialogController

/**
 * Implements ILoadErrorDialogController with a single mutable errorShown flag that starts false.
 */
class EngagementAppLoadErrorDialogController : ILoadErrorDialogController {
    override var errorShown: Boolean = false
}
