/*
 * Declares the contract a sign-in and sign-up screen relies on. Getters expose observable LiveData
 * channels for errors, loading, login results and the current registration flow. The action
 * methods start registration, password validation, code login and regular login, and they report
 * back only through those channels, never through return values.
 */
package com.evnenor.loginflow.viewmodels

import androidx.lifecycle.MutableLiveData
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.analytics.ErrorData
import com.evnenor.loginflow.loginoutobjects.data.LogInRegularData
import com.evnenor.loginflow.model.LoginInfoData
import com.evnenor.loginflow.model.RegFlowAndLoginData
import com.evnenor.loginflow.model.UsersV2RequestBodyData
import com.evnenor.portal.webservice.model.enums.LoginType

interface ISignInAndUpViewModel {

    fun getErrorEvent(): MutableLiveData<ErrorData>?

    fun getSignInError(): MutableLiveData<ErrorData?>?

    fun getLoginEvent(): MutableLiveData<Any?>?

    fun getLoginInfo(): MutableLiveData<LoginInfoData?>?

    fun getAccountEvent(): MutableLiveData<Any?>?

    fun getLoadingState(): MutableLiveData<Boolean?>?

    fun getRegistrationEvent(): MutableLiveData<Any?>?

    fun getFlowData(): MutableLiveData<RegFlowAndLoginData?>?

    fun getValidationError(): MutableLiveData<String?>?

    fun clearFlowData()

    fun registerUser(body: UsersV2RequestBodyData)

    /**
     * Implementations validate the password against the current step's rules before starting the
     * registration flow.
     */
    fun validatePasswordAndLogin(flowData: RegFlowAndLoginData, loginType: LoginType)

    fun startRegistrationFlow(flowAndLoginData: RegFlowAndLoginData, loginType: LoginType)

    fun loginWithCode(userNameOrEmail: String, loginType: LoginType, code: String?)

    fun onSignInResult(signInResultObject: SignInResultObject?, isSignUp: Boolean)

    fun logInRegular(it: LogInRegularData)

}
