/*
 * Callbacks for a login flow that report success with the flow's data, an error text, an optional
 * message or a cancellation.
 */
package com.evnenor.loginflow.callbacks

import com.evnenor.loginflow.model.RegFlowAndLoginData

interface IOnRegistrationFlowAndLoginDataListener {

    fun onLoginSuccess(flowData : RegFlowAndLoginData)

    fun onLoginError(error: String)

    fun onLoginMessage(message: String?)

    fun onLoginCancelled()
}
