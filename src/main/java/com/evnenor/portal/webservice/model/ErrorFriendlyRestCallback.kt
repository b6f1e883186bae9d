package com.evnenor.portal.webservice.model

import com.evnenor.portal.DiscoverUserManager
import com.evnenor.sources.rest.RestCallback
import com.evnenor.sources.rest.model.NapiErrorObject
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Response

/**
 * Adds additional support for the error handling
 */
abstract class ErrorFriendlyRestCallback<T> @JvmOverloads constructor(
    private val loggedInBeforeRequest: Boolean = DiscoverUserManager.isLogged()
) : RestCallback<T>() {
    override fun onNetworkError(call: Call<T>, t: Throwable) {
        onNetworkError(t?.message)
    }

    /**
     * Extension for fail event, useful for notification of requests with more than one failure.
     */
    open fun onFail(httpCode: Int, error: NapiErrorObject) = Unit

    /**
     * Both onFail overloads get -1 since no HTTP code exists; a throwable without a message
     * reports nothing.
     */
    override fun onFail(call: Call<T>, t: Throwable) {
        if (!shouldSkipErrorHandling(null)) {
            t?.message?.let {
                onFail(-1, it)
                onFail(-1, NapiErrorObject(errors = arrayListOf(), msg = it))
            }
        }
    }


    /**
     * Some user may log out in the middle of api call, we may decide to allow expecting an error where logout is expected e.g. call to
     * refresh token
     */
    private fun isUnauthorisedRefreshTokenRequest(response: Response<T>?) =
        (
                response?.let {
                    // Matches by substring of the full request URL, so any URL containing
                    // "token?refresh" counts.
                    response.code() == HttpURLConnection.HTTP_UNAUTHORIZED && response.raw().request.url.toString()
                        .contains("token?refresh")
                }
            ) ?: false

    /**
     * Errors are dropped when the user was logged in at request time but has since logged out,
     * unless the failure is a 401 on the refresh-token call.
     */
    private fun shouldSkipErrorHandling(response: Response<T>?) =
        loggedInBeforeRequest &&
                !DiscoverUserManager.isLogged() &&
                !isUnauthorisedRefreshTokenRequest(response)

    override fun onCanceled(response: Response<T>?) {
        response?.apply {
            // A cancel with no response still reports, using -1 and a fixed message.
            onFail(response.code(), response.message())
        } ?: onFail(-1, "Undefined cancel error")
    }

    abstract fun onFail(httpCode: Int, message: String)


    override fun onFail(call: Call<T>, response: Response<T>) {
        if (shouldSkipErrorHandling(response)) {
            return
        }
        // The overload taking the error object gets the displayable text, the string overload the
        // raw message.
        parseErrorMessage(response).let { (errorMessage, errorCode) ->
            onFail(errorCode, getErrorToShow(errorMessage))
            onFail(errorCode, errorMessage)
        }
    }

    open fun onNetworkError(errorMessage: String?) {
        errorMessage?.let {
            onFail(-1, it)
        } ?: onFail(-1, "Undefined network error")
    }
}
