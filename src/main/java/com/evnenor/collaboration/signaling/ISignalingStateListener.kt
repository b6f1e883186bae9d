/*
 * Declares the three connection-state callbacks that SignalingManager reports to stateListener.
 */
package com.evnenor.collaboration.signaling

interface ISignalingStateListener
{
    fun onOpened()
    fun onReconnecting(code: Int, reason: String?)
    fun onFailed(code: Int, reason: String?)
}
