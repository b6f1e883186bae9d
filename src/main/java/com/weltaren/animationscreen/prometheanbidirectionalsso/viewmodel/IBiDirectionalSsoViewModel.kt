package com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel

import androidx.lifecycle.LiveData
import com.evnenor.analytics.ErrorData

/**
 * Sign-in with a PRW login code, as the home screen and the editor's controllers see it.
 */
interface IBiDirectionalSsoViewModel {
    val errorEvent: LiveData<ErrorData>

    fun getErrorData(): LiveData<ErrorData>

    fun getLogoutRequested(): LiveData<Boolean>

    fun getSignInSucceeded(): LiveData<Boolean>

    fun loginWithCode(code: String)
}
