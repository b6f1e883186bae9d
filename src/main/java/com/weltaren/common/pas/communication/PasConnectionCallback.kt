/*
 * Receiver interface with three no-argument notifications: onBound, onBindFailed and
 * onDisconnected.
 */
package com.weltaren.common.pas.communication

interface PasConnectionCallback {
    fun onBound()
    fun onBindFailed()
    fun onDisconnected()
}
