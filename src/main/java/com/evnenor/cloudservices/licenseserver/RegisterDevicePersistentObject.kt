/*
 * Holds the stored device registration code and serial number and converts them to and from a
 * string-keyed map.
 */
package com.evnenor.cloudservices.licenseserver

import com.evnenor.core.recording.mcie2.IMapObject

class RegisterDevicePersistentObject : IMapObject {

    var code: String = ""
        set(value) {
            field = value
        }

    var serialNumber: String = ""
        set(value) {
            field = value
        }


    /**
     * A missing key gives null, whose toString() is the text "null", so the field then holds that
     * text rather than staying empty.
     */
    constructor(map: Map<String, Any>) {
        try {
            this.code = map[CODE_KEY].toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            this.serialNumber = map[SERIAL_NUMBER_KEY].toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    constructor(code: String = "", serialNumber: String = "") {
        this.code = code
        this.serialNumber = serialNumber
    }

    /**
     * Both values are always written, so a map from here rebuilds an equal object through the map
     * constructor.
     */
    override fun getMap(isFull: Boolean): MutableMap<String, Any?>? {

        val result: MutableMap<String, Any?> = mutableMapOf()
        result[CODE_KEY] = this.code
        result[SERIAL_NUMBER_KEY] = this.serialNumber

        return result
    }

    companion object {

        private const val CODE_KEY = "CodeKey"
        private const val SERIAL_NUMBER_KEY = "SerialNumberKey"
    }
}
