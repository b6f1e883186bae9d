/*
 * Callbacks for a registration flow that report success with its data, an error text, a message or
 * a cancellation.
 */
package com.evnenor.loginflow.callbacks

import com.evnenor.loginflow.model.RegistrationFlowData

interface IOnRegistrationFlowListener {

    fun onRegistrationSuccess(data: RegistrationFlowData)

    fun onRegistrationError(error: String)

    fun onRegistrationMessage(message: String)

    fun onRegistrationCancelled()
}
