/*
 * Backs the sign-in and sign-up screens. Each action hands its work to an injected service or flow
 * controller and turns the listener callbacks into values on LiveEvent channels. The flow state
 * lives in one RegFlowAndLoginData held by flowData, which is replaced whenever a flow resolves
 * successfully. Errors go through postError or postSignInError, and both report to the user error
 * service before posting, so every error surfaced this way is also reported there.
 */
package com.evnenor.loginflow.viewmodels

import androidx.lifecycle.ViewModel
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.IUserErrorService
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.ISignInListener
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.loginflow.ILoginFlowController
import com.evnenor.loginflow.callbacks.IOnRegistrationFlowAndLoginDataListener
import com.evnenor.loginflow.callbacks.IRegisterUserListener
import com.evnenor.loginflow.loginoutobjects.data.LogInRegularData
import com.evnenor.loginflow.model.LoginInfoData
import com.evnenor.loginflow.model.RegFlowAndLoginData
import com.evnenor.loginflow.model.StepType
import com.evnenor.loginflow.model.UsersV2RequestBodyData
import com.evnenor.loginflow.services.IPasswordValidatorService
import com.evnenor.loginflow.services.IRegisterUserService
import com.evnenor.loginflow.services.LoginService
import com.evnenor.loginflow.utility.getCurrentStepRules
import com.evnenor.portal.webservice.model.enums.LoginType

class SignInAndUpViewModel(
    private val passwordValidator: IPasswordValidatorService,
    private val loginFlowController: ILoginFlowController,
    private val registerService: IRegisterUserService,
    private val userService: IUserErrorService,
    private val loginService: LoginService
) : ViewModel(), ISignInAndUpViewModel {
    /**
     * Starts with a non-null placeholder at step NONE with empty details, so flowData.value can be
     * read before any flow has resolved.
     */
    private val flowData =
        LiveEvent<RegFlowAndLoginData?>(
            RegFlowAndLoginData(
                null,
                StepType.NONE,
                RegFlowAndLoginData.RegDetails(null, null, null, LoginType.Undef, null)
            )
        )

    private val validationError = LiveEvent<String?>()
    /**
     * Internal so that code in the same module can read and post it. A registration success posts
     * true and a regular sign-in success posts false.
     */
    internal val loadingState = LiveEvent<Boolean?>()
    private val errorEvent = LiveEvent<ErrorData>()
    private val registrationEvent = LiveEvent<Any?>()
    private val loginEvent = LiveEvent<Any?>()
    private val signInError = LiveEvent<ErrorData?>()
    private val accountEvent = LiveEvent<Any?>()
    private val loginInfo = LiveEvent<LoginInfoData?>()
    private val signedIn = LiveEvent<Boolean>()

    /**
     * Posts true each time a regular login succeeds.
     */
    fun getSignedIn(): LiveEvent<Boolean> {
        return this.signedIn
    }

    override fun getErrorEvent(): LiveEvent<ErrorData>? {
        return this.errorEvent
    }

    override fun getSignInError(): LiveEvent<ErrorData?>? {
        return this.signInError
    }

    override fun getLoginEvent(): LiveEvent<Any?>? {
        return this.loginEvent
    }

    override fun getLoginInfo(): LiveEvent<LoginInfoData?>? {
        return this.loginInfo
    }

    override fun getAccountEvent(): LiveEvent<Any?>? {
        return this.accountEvent
    }

    override fun getLoadingState(): LiveEvent<Boolean?>? {
        return this.loadingState
    }

    override fun getRegistrationEvent(): LiveEvent<Any?>? {
        return this.registrationEvent
    }

    override fun getFlowData(): LiveEvent<RegFlowAndLoginData?>? {
        return this.flowData
    }

    override fun getValidationError(): LiveEvent<String?>? {
        return this.validationError
    }

    override fun clearFlowData() {
        // Resets the held object's fields in place without assigning a new value. Observers are
        // therefore not notified, and any other holder of the same object sees the reset.
        val data = flowData.value
        if (data != null) {
            data.flow = null
            data.currentStep = StepType.NONE
            data.regDetails = RegFlowAndLoginData.RegDetails(null, null, null, LoginType.Undef, null)
        }
    }

    /**
     * A null message becomes the text Unknown error, and the result is posted on errorEvent.
     */
    protected fun postUnknownError(error: String?) {
        val errorData = ErrorData(null, null, null, error ?: "Unknown error")
        postError(errorData)
    }

    /**
     * Unlike postError, this posts on signInError, the channel that registration failures use.
     */
    protected fun postSignInError(error: String?) {
        val errorData = ErrorData(null, null, null, error ?: "Unknown error")
        userService.reportError(errorData)
        signInError.setValue(errorData)
    }

    protected fun postError(errorData: ErrorData) {
        userService.reportError(errorData)
        errorEvent.setValue(errorData)
    }

    /**
     * Success only sets the loading state; no account or registration event is posted here.
     */
    override fun registerUser(body: UsersV2RequestBodyData) {
        registerService.register(body, object : IRegisterUserListener {
            override fun onRegisterUserError(error: String) {
                postSignInError(error)
            }

            override fun onRegisterUserSuccess() {
                loadingState.value = true
            }
        })
    }

    override fun validatePasswordAndLogin(flowAndLoginData: RegFlowAndLoginData, loginType: LoginType) {
        val regDetails = flowAndLoginData.regDetails
        // Missing details or a missing identifier end the call silently, with no error posted.
        if (regDetails == null || regDetails.emailOrUserName == null) {
            return
        }

        // Rules come from the step whose name matches currentStep, so currentStep must name a step
        // in the flow.
        val rules = getCurrentStepRules(flowAndLoginData)
        if (rules == null) {
            postUnknownError("Rules are null")
            return
        }

        val password = flowAndLoginData.regDetails?.password
        if (password == null) {
            postUnknownError("Password is null")
            return
        }

        val validationResult = passwordValidator.validate(password, rules)
        // When validation passes, the flow resolves through startRegistrationFlow. When it fails,
        // the localized message goes to validationError and no flow call is made.
        if (validationResult.success) {
            startRegistrationFlow(flowAndLoginData, loginType)
        } else {
            validationError.value = validationResult.localizedMessage
                ?: "Unknown validation error"
        }
    }

    override fun startRegistrationFlow(flowAndLoginData: RegFlowAndLoginData, loginType: LoginType) {
        // Any resolve error is tagged NoInternetConnection, whatever its message. A plain message
        // is treated as an unknown error, and cancellation clears the validation error by posting
        // null.
        loginFlowController.resolveLoginFlow(flowAndLoginData, loginType, object : IOnRegistrationFlowAndLoginDataListener {
            override fun onLoginSuccess(newFlowAndLoginData: RegFlowAndLoginData) {
                flowData.value = newFlowAndLoginData
            }

            override fun onLoginError(errorMessage: String) {
                postError(ErrorData(KnownError.NoInternetConnection, errorMessage))
            }

            override fun onLoginMessage(message: String?) {
                postUnknownError(message)
            }

            override fun onLoginCancelled() {
                validationError.value = null
            }
        })
    }

    override fun loginWithCode(userNameOrEmail: String, loginType: LoginType, code: String?) {
        // Uses the same listener mapping as startRegistrationFlow, except that a plain message
        // also clears the validation error before the unknown error is posted.
        loginFlowController.startLoginFlow(userNameOrEmail, object : IOnRegistrationFlowAndLoginDataListener {
            override fun onLoginSuccess(flowAndLoginData: RegFlowAndLoginData) {
                flowData.value = flowAndLoginData
            }

            override fun onLoginError(errorMessage: String) {
                postError(ErrorData(KnownError.NoInternetConnection, errorMessage))
            }

            override fun onLoginMessage(message: String?) {
                validationError.value = null
                postUnknownError(message)
            }

            override fun onLoginCancelled() {
                validationError.value = null
            }
        }, loginType, code)
    }

    override fun onSignInResult(signInResultObject: SignInResultObject?, isSignUp: Boolean) {
        // The results of this call are not routed through any channel of this view model.
        loginService.handleSignInResult(signInResultObject, isSignUp)
    }

    override fun logInRegular(body: LogInRegularData) {
        // On success the loading state is cleared first, user info is posted only when present,
        // and then signedIn fires. Failure and cancellation post nothing; only onSignInError
        // surfaces an error.
        loginService.signInWithDeviceCheck(body, object : ISignInListener {
            override fun onSignInSuccess(signInResultObject: SignInResultObject?) {
                loadingState.value = false
                signInResultObject?.userInfo?.let { loginInfo.value = it }
                signedIn.value = true
            }

            override fun onSignInFailed(errorData: ErrorData) {}

            override fun onSignInError(errorCode: Int, errorMessage: String) {
                postUnknownError(errorMessage)
            }

            override fun onSignInCancelled() {}
        })
    }
}
