/*
 * Receives ActivDraw state changes; both the transaction controller and the empty controller
 * implement it.
 */
package com.weltaren.whiteboard.sdk.source.activdraw

internal interface IActivDrawController {
    fun onStateChanged(state: ActivDrawManager.ActivDrawState)
}
