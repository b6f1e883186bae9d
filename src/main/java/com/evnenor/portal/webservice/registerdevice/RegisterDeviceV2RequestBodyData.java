/*
 * Holds the JSON body for device registration, where Gson writes the single serial field under the
 * key deviceSN.
 */
package com.evnenor.portal.webservice.registerdevice;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class RegisterDeviceV2RequestBodyData
{
    @SerializedName("deviceSN")
    private String deviceSn;

    public RegisterDeviceV2RequestBodyData(@NonNull String deviceSn)
    {
        this.deviceSn = deviceSn;
    }
}
