package com.weltaren.whiteboard.sdk.source.activdraw

/**
 * No-op controller for devices where ActivDraw is unsupported.
 */
internal class EmptyActivDrawController : IActivDrawController {

    override fun onStateChanged(state: ActivDrawManager.ActivDrawState) {
        // ActivDraw is unsupported here, so state changes are ignored.
    }
}
