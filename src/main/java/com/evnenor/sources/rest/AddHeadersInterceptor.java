/*
 * OkHttp interceptor that stamps each outgoing request with a shared, mutable set of header
 * name/value pairs before passing it down the chain.
 */
package com.evnenor.sources.rest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddHeadersInterceptor implements Interceptor
{
    /**
     * Public and mutable; changes take effect from the next intercepted request onward.
     */
    public Map<String, String> headers = new HashMap<>();

    public void addHeader( final String name, final String value )
    {
        // Adding a name that already exists overwrites its value, so each header name is sent
        // once.
        headers.put(name, value);
    }

    @Override
    public Response intercept(final Chain chain) throws IOException
    {
        final Request originalRequest = chain.request();

        // With no headers configured, the original request goes on untouched and is not rebuilt.
        if ( headers.isEmpty() )
        {
            return chain.proceed(originalRequest);
        }

        final Request.Builder builder = originalRequest.newBuilder();

        for ( Map.Entry<String, String> header : headers.entrySet() )
        {
            // header() replaces any existing value of the same name rather than appending a second
            // one.
            builder.header( header.getKey(), header.getValue() );
        }

        final Request compressedRequest = builder.build();
        return chain.proceed(compressedRequest);
    }
}
