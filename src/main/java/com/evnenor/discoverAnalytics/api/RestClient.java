/*
 * Builds Retrofit adapters for the analytics service: one for the primary endpoint and one for the
 * backup endpoint, both supplied by DiscoverServerManager. Each call creates a new adapter around
 * an OkHttp client from the portal RestClient and the one shared Gson instance. Logging is set to
 * NONE and also routed to a log that discards its output.
 */
package com.evnenor.discoverAnalytics.api;

import com.evnenor.portal.DiscoverServerManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class RestClient
{
    static final String TAG = RestClient.class.getName();

    /**
     * Dates are written with seconds and a numeric zone offset. getGson returns this same
     * instance, so other code that reads or writes these models formats dates the same way.
     */
    private static final Gson GSON = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss Z")
            .create();

    public static RestAdapter getRestAdapter()
    {
        return getRestAdapter(DiscoverServerManager.GetANALYTICS_ENDPOINT());
    }

    public static RestAdapter getBackupRestAdapter()
    {
        return getRestAdapter(DiscoverServerManager.GetBackupANALYTICS_ENDPOINT());
    }

    /**
     * Both public factories differ only in the endpoint string passed here. A new OkHttp client is
     * obtained on every call rather than shared between adapters.
     */
    private static RestAdapter getRestAdapter(String endpoint)
    {
        final OkHttpClient unsafeOkHttpClient = com.evnenor.portal.api.RestClient.getUnsafeOkHttpClient(false);

        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(new OkClient(unsafeOkHttpClient))
                .setConverter(new GsonConverter(GSON))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        // Log output is discarded.
                    }
                })
                .build();
    }

    public static Gson getGson()
    {
        return GSON;
    }
}
