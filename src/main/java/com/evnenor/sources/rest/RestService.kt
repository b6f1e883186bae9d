/*
 * Builds an OkHttp client and a Retrofit instance from builder settings, then hands out cached API
 * proxies. Setters store timeouts, interceptors and an authenticator; build or buildWithTimeouts
 * applies them and wraps the Retrofit in a RestService, whose getService creates each interface
 * proxy once.
 */
package com.evnenor.sources.rest

import com.evnenor.sources.appJson
import com.evnenor.utility.RestUtility
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.Objects
import java.util.concurrent.TimeUnit

class RestService constructor(val retrofit: Retrofit) {

    class Builder(logging: Boolean) {
        /**
         * Timeouts default to 0, which OkHttp treats as no timeout, when build runs without the
         * setters.
         */
        private var writeTimeout: Long = 0
        private var readTimeout: Long = 0
        private var connectTimeout: Long = 0

        val okHttpBuilder: OkHttpClient.Builder = RestUtility.createHttpClientBuilder(logging)

        val retrofitBuilder = Retrofit.Builder()

        fun setReadTimeout(timeoutMillis: Long): Builder {
            readTimeout = timeoutMillis
            return this
        }

        fun setWriteTimeout(timeoutMillis: Long): Builder {
            writeTimeout = timeoutMillis
            return this
        }

        fun setConnectTimeout(timeoutMillis: Long): Builder {
            connectTimeout = timeoutMillis
            return this
        }

        /**
         * Null or already-registered interceptors are skipped, so the same instance added twice is
         * registered once.
         */
        fun addInterceptor(interceptor: Interceptor?): Builder {
            if (interceptor == null || okHttpBuilder.interceptors().contains(interceptor)) {
                return this
            }
            okHttpBuilder.addInterceptor(interceptor)
            return this
        }

        fun setAuthenticator(authenticator: okhttp3.Authenticator): Builder {
            okHttpBuilder.authenticator(authenticator)
            return this
        }

        fun build(endpoint: String): RestService {
            return buildWithTimeouts(readTimeout, writeTimeout, connectTimeout, endpoint)
        }

        /**
         * Uses only its arguments, so values from the set*Timeout methods apply only through
         * build.
         */
        fun buildWithTimeouts(readTimeoutMs: Long, writeTimeoutMs: Long, connectTimeoutMs: Long, endpoint: String): RestService {
            val timeUnit = TimeUnit.MILLISECONDS

            // The same okHttpBuilder is reused, so interceptors and the authenticator added
            // earlier carry into every client this Builder builds.
            val okHttpClient = okHttpBuilder
                .connectTimeout(connectTimeoutMs, timeUnit)
                .readTimeout(readTimeoutMs, timeUnit)
                .writeTimeout(writeTimeoutMs, timeUnit)
                .build()

            val retrofit = retrofitBuilder
                .client(okHttpClient)
                .baseUrl(endpoint)
                .addConverterFactory(appJson().asConverterFactory("application/json".toMediaType()))
                .build()

            return RestService(Objects.requireNonNull(retrofit))
        }
    }

    val serviceCache = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <S> getService(apiClass: Class<S>): S {
        // On a miss, e.g. the first getService(Api::class.java), the proxy is created and stored;
        // later calls return that stored object cast to S.
        return (serviceCache[apiClass] ?: retrofit.create(apiClass).also { serviceCache[apiClass] = it as Any }) as S
    }
}
