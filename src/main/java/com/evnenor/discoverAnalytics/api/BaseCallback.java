/*
 * Adapts Retrofit's callback to two simpler hooks. Success passes only the parsed body to
 * onAnalyticsSuccess, and any RetrofitError becomes a no-argument onAnalyticsFailure, so
 * subclasses never see the raw response or the error.
 */
package com.evnenor.discoverAnalytics.api;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class BaseCallback<T> implements Callback<T>
{
    @Override
    public void success(T data, Response response)
    {
        onAnalyticsSuccess(data);
    }

    @Override
    public void failure(RetrofitError error)
    {
        onAnalyticsFailure();
    }

    protected abstract void onAnalyticsSuccess(T data);
    protected abstract void onAnalyticsFailure();
}
