/*
 * Runs a login in stages. It checks data residency, then fetches the registration flow through
 * flowClient, then wraps the flow with the user's details and reports it. Registration callbacks
 * map to login callbacks: error goes to onLoginError, cancelled goes to onLoginCancelled, and
 * message goes to onLoginMessage. Success reaches the listener only when advanceStep returns a
 * value.
 */
package com.evnenor.loginflow

import com.evnenor.loginflow.api.EEDriveV2RegistrationFlowClient
import com.evnenor.loginflow.callbacks.IOnRegistrationFlowAndLoginDataListener
import com.evnenor.loginflow.callbacks.IOnRegistrationFlowListener
import com.evnenor.loginflow.dataresidency.IDataResidencyService
import com.evnenor.loginflow.model.RegFlowAndLoginData
import com.evnenor.loginflow.model.RegistrationFlowData
import com.evnenor.loginflow.model.StepType
import com.evnenor.loginflow.utility.advanceStep
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.enums.LoginType
import retrofit2.Call
import retrofit2.Response

class LoginFlowController( private val flowClient: EEDriveV2RegistrationFlowClient,
                           private val dataResidencyService: IDataResidencyService
): ILoginFlowController {

    /**
     * Holds the flow most recently fetched successfully by startLoginFlow.
     */
    private var registrationFlow: RegistrationFlowData? = null


    override fun startLoginFlow(
        userNameOrEmail: String,
        listener: IOnRegistrationFlowAndLoginDataListener,
        loginType: LoginType,
        accountCode: String?,
    ) {
        // The registration flow is fetched only after the residency check succeeds. A failure is
        // passed on as a login message, and the fetch is skipped.
        dataResidencyService.checkDataResidency(userNameOrEmail, loginType, accountCode,
        {
             getRegistrationFlow(userNameOrEmail, object: IOnRegistrationFlowListener {
                 override fun onRegistrationError(errMsg: String) {
                     listener.onLoginError(errMsg)
                 }

                 override fun onRegistrationCancelled() {
                     listener.onLoginCancelled()
                 }

                 override fun onRegistrationSuccess(registrationFlowData: RegistrationFlowData) {
                     registrationFlow = registrationFlowData
                     // The new flow starts at StepType.NONE, with only the user name or email and
                     // the login type filled in.
                     val flowAndLoginData = RegFlowAndLoginData(
                         registrationFlowData,
                         StepType.NONE,
                         RegFlowAndLoginData.RegDetails(userNameOrEmail, null, null, loginType, null),
                     )
                     // If advanceStep returns null, the listener gets no callback at all.
                     advanceStep(flowAndLoginData, loginType)?.let {
                         listener.onLoginSuccess(flowAndLoginData)
                     }
                 }

                 override fun onRegistrationMessage(message: String) {
                     listener.onLoginMessage(message)
                 }

             }, loginType, accountCode)
        },
                {_, message ->
                    listener.onLoginMessage(message)
                    return@checkDataResidency
                })
    }

    override fun resolveLoginFlow(
        flowAndLoginData: RegFlowAndLoginData,
        loginType: LoginType,
        listener: IOnRegistrationFlowAndLoginDataListener
    ) {
        // The advanced step becomes currentStep before the same object is passed to the listener.
        // A null result leaves the data unchanged and reports nothing.
        advanceStep(flowAndLoginData, loginType)?.let {
            flowAndLoginData.currentStep = it
            listener.onLoginSuccess(flowAndLoginData)
        }

    }

    fun getRegistrationFlow(emailOrLogin: String, listener: IOnRegistrationFlowListener, type: LoginType, accountCode: String?) {
        flowClient.getRegistrationFlow(object: ErrorFriendlyRestCallback<RegistrationFlowData>() {
            override fun onSuccess(call: Call<RegistrationFlowData>, response: Response<RegistrationFlowData>) {
                val reg = response.body()
                // A successful call with an empty body counts as a message, not as success.
                if (reg == null) {
                    listener.onRegistrationMessage("Registration flow fetched but body is null")
                    return
                }
                listener.onRegistrationSuccess(reg)
            }

            override fun onFail(code: Int, message: String) {
                // Codes 400 and 406 count as cancellation. For example, 406 ends up in
                // onLoginCancelled. Any other HTTP failure code is passed on as a message.
                if (code == 400 || code == 406) {
                    listener.onRegistrationCancelled()
                } else {
                    listener.onRegistrationMessage(message)
                }
            }

            override fun onNetworkError(errorMessage: String?) {
                // Network failures are reported as errors, using a fallback text when no message
                // is supplied.
                listener.onRegistrationError(errorMessage ?: "Network Error")
            }
        }, emailOrLogin, type, accountCode)
    }

}
