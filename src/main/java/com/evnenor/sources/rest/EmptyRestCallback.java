/*
 * No-op RestCallback that ignores success, network error and failure, for calls whose outcome
 * needs no handling.
 */
package com.evnenor.sources.rest;

import retrofit2.Call;
import retrofit2.Response;

public class EmptyRestCallback<T> extends RestCallback<T>
{
    @Override
    public void onSuccess(Call<T> call, Response<T> response)
    {
        // Empty callback
    }

    @Override
    public void onNetworkError(Call<T> call, Throwable t)
    {
        // Empty callback
    }

    @Override
    public void onFail(Call<T> call, Response<T> response)
    {
        // Empty callback
    }
}
