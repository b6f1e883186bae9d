/*
 * Defines the two login-flow entry points. startLoginFlow begins a flow from a user name or email.
 * resolveLoginFlow moves an existing RegFlowAndLoginData on by a step. Both report through the
 * given listener.
 */
package com.evnenor.loginflow

import com.evnenor.loginflow.callbacks.IOnRegistrationFlowAndLoginDataListener
import com.evnenor.loginflow.model.RegFlowAndLoginData
import com.evnenor.portal.webservice.model.enums.LoginType

interface ILoginFlowController {
    fun startLoginFlow(
        userNameOrEmail: String, iOnRegistrationFlowAndLoginDataListener: IOnRegistrationFlowAndLoginDataListener,
        loginType: LoginType, accountCode: String?,
    )
    fun resolveLoginFlow(
        flowAndLoginData: RegFlowAndLoginData, loginType: LoginType,
        iOnRegistrationFlowAndLoginDataListener: IOnRegistrationFlowAndLoginDataListener,
    )
}
