/*
 * Declares the connection contract: binding with a callback, unbinding, a liveness check, fetching
 * an auth code result and registering user account callbacks.
 */
package com.weltaren.common.pas.communication

import com.weltaren.activsuite.ipc.IUserAccountCallback

interface IPasConnection {
    fun bind(callback: PasConnectionCallback)
    fun unbind()
    fun isConnected(): Boolean
    fun getAuthCode2(): PasAuthCodeResult
    fun registerUserAccountCallback(callback: IUserAccountCallback)
    fun unregisterUserAccountCallback(callback: IUserAccountCallback)
}
