/*
 * Sends each Retrofit result to overridable hooks and turns server errors into text. Successful
 * responses go to onSuccess, or to onCanceled once cancel was called; other statuses and non-IO
 * throwables go to onFail; IO failures go to onCanceled or onNetworkError; atFinally runs after
 * each of these. parseErrorMessage decodes an error body, which getErrorToShow then flattens into
 * text.
 */
package com.evnenor.sources.rest

import com.evnenor.sources.appJson
import com.evnenor.sources.rest.model.NapiErrorObject
import kotlin.Pair
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

abstract class RestCallback<T> : Callback<T> {

    private companion object {
        const val DEFAULT_ERROR_MESSAGE = "Something went wrong. Please try again, or contact with our support team."
        const val DISCOVER_SAYS_STRING = "Discover says: "

    }

    /**
     * Set only by cancel and read only for successful responses, so failed or errored calls still
     * reach their usual hooks.
     */
    private var cancelled = false

    abstract fun onSuccess(call: Call<T>, response: Response<T>)
    abstract fun onFail(call: Call<T>, response: Response<T>)


    open fun onCanceled(response: Response<T>?) {}
    open fun onNetworkError(call: Call<T>, t: Throwable) {}
    open fun atFinally(call: Call<T>) {}
    open fun onFail(call: Call<T>, t: Throwable) {}


    fun cancel() {
        cancelled = true
    }

    /**
     * Joins every non-null detail message with newlines, e.g. messages "A", null, "B" give "A\nB";
     * only when there are none does it fall back to msg, then to the default text.
     */
    fun getErrorToShow(error: NapiErrorObject): String {
        val errorToShow = StringBuilder("")
        error.errors?.let { detailsList ->
            detailsList.forEach { details ->
                details.message?.let {
                    if (errorToShow.isNotEmpty()) {
                        errorToShow.append("\n")
                    }
                    errorToShow.append(it)
                }
            }
        }
        if (errorToShow.isEmpty()) {
            error.msg?.let {
                if(it.startsWith(DISCOVER_SAYS_STRING)) {
                    // Rewrites msg on the object passed in, so the caller's copy also loses the
                    // prefix.
                    error.msg = it.replace(DISCOVER_SAYS_STRING, "")
                }
            }
            errorToShow.append(error.msg ?: DEFAULT_ERROR_MESSAGE)
        }
        return errorToShow.toString()
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            if (cancelled) {
                onCanceled(response)
            } else {
                onSuccess(call, response)
            }
        } else {
            onFail(call, response)
        }
        atFinally(call)
    }


    /**
     * An IOException on a call whose isCanceled is true counts as a cancellation, with null passed
     * because there is no response.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        if (t is IOException) {
            if (call.isCanceled) {
                onCanceled(null)
            } else {
                onNetworkError(call, t)
            }
        } else {
            onFail(call, t)
        }
        atFinally(call)
    }

    fun parseErrorMessage(response: Response<T>): Pair<NapiErrorObject, Int> {
        // Returned unchanged, with the real status code, when the body is absent or blank or fails
        // to decode.
        var error = NapiErrorObject(errors = arrayListOf(), msg = DEFAULT_ERROR_MESSAGE)
        val statusCode = response.code()
        try {
            val errorBody = response.errorBody()?.string()
            if (!errorBody.isNullOrBlank()) {
                error = appJson().decodeFromString(NapiErrorObject.serializer(), errorBody)
            }
        } catch (exception: Exception) {
            exception.message
        }
        return Pair(error, statusCode)
    }
}
