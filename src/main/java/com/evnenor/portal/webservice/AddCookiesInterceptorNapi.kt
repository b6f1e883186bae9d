/*
 * OkHttp interceptor that rebuilds each request with User-Agent and Accept-Language headers and
 * reports network failures before rethrowing them. Unknown-host failures are logged through
 * Sentry's logcat adapter with the request URL. Connect failures and timeouts are reported to
 * UserErrorService as a ConnectionProblem.
 */
package com.evnenor.portal.webservice

import android.os.Handler
import android.os.Looper
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.portal.RequestsHelper
import com.evnenor.utility.localeTag
import io.sentry.android.core.SentryLogcatAdapter
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AddCookiesInterceptorNapi : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        val userAgent = RequestsHelper.getRequestUserAgent()
        // header() replaces any value already set under that name instead of adding a second one.
        builder.header("User-Agent", userAgent)
        builder.header("Accept-Language", localeTag)
        val request = builder.build()

        try {
            return chain.proceed(request)
        } catch (ex: Exception) {
            // Exceptions other than the three listed pass through without being logged or
            // reported.
            when (ex) {
                is UnknownHostException -> {
                    SentryLogcatAdapter.e(tag, "Url: " + request.url, ex)
                }
                is ConnectException,
                is SocketTimeoutException -> {
                    // The interceptor runs on whatever thread executes the call, so the report is
                    // posted to the main looper.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        reportConnectionProblem()
                    }
                }
            }
            // The exception is rethrown in every case, so the caller still sees the failure.
            throw ex
        }
    }

    private companion object {
        private const val tag = "AddCookiesInterceptNapi"

        private fun reportConnectionProblem() {
            val errorData = ErrorData(KnownError.ConnectionProblem, "AddCookiesInterceptorNapi")
            UserErrorService().reportError(errorData)
        }
    }
}
