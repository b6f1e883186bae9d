/*
 * Supplies credentials to OkHttp in two places. As an interceptor it fills a missing auth header
 * before the request is sent. As an authenticator it reacts to a challenged response by asking the
 * credentials provider to refresh, then retries with the new value. Both paths read the same
 * ICredentialsProvider and share a retry counter, which the provider can reset through a callback
 * it is handed. Without a provider, requests pass unchanged and challenges are not retried.
 */
package com.evnenor.sources.rest;

import android.text.TextUtils;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class Authenticator implements okhttp3.Authenticator, Interceptor
{
    public final String headerName;
    public final int maxRetries;

    /**
     * Counts refresh attempts made from authenticate and is shared with intercept, which passes it
     * to the provider unchanged.
     */
    public int retryCount;

    public interface ICredentialsProvider
    {
        boolean canRefresh();

        String getCredentials();

        void requestRefresh(int retryCount, Runnable resetRetryCallback, String requestUrl);
    }

    public ICredentialsProvider credentialsProvider;

    public Authenticator( final String headerName, final int maxRetries )
    {
        this.headerName = headerName;
        this.maxRetries = maxRetries;
        retryCount = 0;
    }

    @Override
    public Request authenticate( final Route route, final Response response )
    {
        if (credentialsProvider ==null)
        {
            return null;
        }

        String credentials = credentialsProvider.getCredentials();
        // A refresh is needed when the stored credentials are missing or equal the ones the
        // rejected request carried; differing credentials are retried as they are, without a
        // refresh.
        if ( TextUtils.equals(credentials,response.request().header(headerName)) || credentials == null )
        {
            // Example with maxRetries 2: successive calls see retryCount 0, 1, 2; at 2 it is reset
            // to 0 and then incremented to 1, so the count cycles through 1..maxRetries instead of
            // passing the limit.
            if ( retryCount == maxRetries )
            {
                retryCount = 0;
                SentryLogcatAdapter.d( "Authenticator", "Refresh credentials max retires reached: " + maxRetries);
            }

            retryCount++;
            SentryLogcatAdapter.d( "Authenticator", "Refresh credentials retry: " + retryCount );

            // Credentials are read again right after this call, so only a refresh that finishes
            // before requestRefresh returns affects this retry.
            credentialsProvider.requestRefresh(retryCount, this::resetRetryCount, describeUrl(response.request() ) );
            credentials = credentialsProvider.getCredentials();
        }

        if ( credentials == null )
        {
            SentryLogcatAdapter.e( "Authenticator","Failed to obtain credentials" );
        }
        return credentials != null ? withAuthHeader( response.request(), credentials ) : null;
    }

    public final Request withAuthHeader( final Request request, final String credentials )
    {
        return request.newBuilder().header(headerName, credentials).build();
    }

    public final String describeUrl( final Request request ) {
        return request != null ? request.url().toString() : "Unknown url.";
    }

    public final void resetRetryCount()
    {
        retryCount = 0;
    }

    public final void resetRetryCountOnIntercept()
    {
        retryCount = 0;
    }

    public void setCredentialsProvider( final ICredentialsProvider provider )
    {
        credentialsProvider = provider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();

        Request newRequest = request;
        String headerValue = request.header(headerName);

        // A request that already carries a non-empty header is sent as it is; only a missing or
        // empty header is filled.
        if (TextUtils.isEmpty(headerValue))
        {
            if ( credentialsProvider != null ) {
                headerValue = credentialsProvider.getCredentials();
                if ( headerValue != null )
                {
                    newRequest = withAuthHeader(request, headerValue);
                }
                else if ( credentialsProvider.canRefresh() )
                {
                    credentialsProvider.requestRefresh(retryCount, this::resetRetryCountOnIntercept, describeUrl(newRequest));
                    headerValue = credentialsProvider.getCredentials();
                    if ( headerValue != null )
                    {
                        newRequest = withAuthHeader(request, headerValue);
                    }
                }
            }
        }
        return chain.proceed(newRequest);
    }
}
