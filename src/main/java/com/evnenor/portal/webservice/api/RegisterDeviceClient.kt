/*
 * Adapts RegisterDeviceApi into callback methods. Each gets the interface via getV2Api, builds one
 * call and enqueues it, so the ErrorFriendlyRestCallback receives the UserObject or Void result
 * asynchronously.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.RegisterDeviceRequestBodyObject
import com.evnenor.portal.webservice.model.UserObject

class RegisterDeviceClient : AbstractApiClient() {

    fun delete(callback: ErrorFriendlyRestCallback<Void>, code: String, deviceSN: String) {
        getV2Api(RegisterDeviceApi::class.java).delete(code, deviceSN)
                .enqueue(callback)
    }

    fun getDevice(callback: ErrorFriendlyRestCallback<UserObject>, code: String, deviceSN: String) {
        getV2Api(RegisterDeviceApi::class.java).getDevice(code, deviceSN)
                .enqueue(callback)
    }

    /**
     * The serial string is wrapped into RegisterDeviceRequestBodyObject here, so callers pass a
     * plain String. getDevice and delete put the serial in the URL instead.
     */
    fun registerDevice(callback: ErrorFriendlyRestCallback<UserObject>, code: String, deviceSn: String) {
        getV2Api(RegisterDeviceApi::class.java).registerDevice(code, RegisterDeviceRequestBodyObject(deviceSn))
                .enqueue(callback)
    }

}
