/*
 * Wraps the V2 device endpoints so callers pass plain strings and a Retrofit callback. Each method
 * builds its Call from the proxy created in the constructor and enqueues it at once, so it returns
 * before the request completes.
 */
package com.evnenor.portal.webservice.registerdevice;

import androidx.annotation.NonNull;

import com.evnenor.portal.model.UserObject;
import com.evnenor.portal.webservice.PortalWebService;

import retrofit2.Callback;

public final class EEDriveV2RegisterDeviceClient
{
    private final EEDriveV2RegisterDeviceApi mApi;

    public EEDriveV2RegisterDeviceClient()
    {
        // The proxy is built once per client from the shared PortalWebService, using its V2
        // configuration.
        mApi = PortalWebService.get().getApi(PortalWebService.Version.V2, EEDriveV2RegisterDeviceApi.class);
    }

    /**
     * Allows to get details stored in portal database regarding given {@param deviceSN}.
     */
    public void getDevice(@NonNull final Callback<UserObject> callback,
        String code,
        String deviceSN)
    {
        // The method returns immediately, and the device or the failure reaches the caller only
        // through the callback.
        mApi.getDevice(code, deviceSN)
            .enqueue(callback);
    }

    /**
     * Allows to register device({@param deviceSn})in portal database with pointed {@param code}.
     */
    public void registerDevice(@NonNull final Callback<UserObject> callback,
        String code,
        String deviceSn)
    {
        // The serial is wrapped in the body object so Gson sends it under the deviceSN key.
        mApi.registerDevice(code, new RegisterDeviceV2RequestBodyData(deviceSn))
            .enqueue(callback);
    }

    public void delete(@NonNull final Callback<Void> callback,
        String code,
        String deviceSN)
    {
        // With a Void body, the callback can learn only the status from the response, so it must
        // check isSuccessful itself.
        mApi.delete(code, deviceSN).enqueue(callback);
    }
}
