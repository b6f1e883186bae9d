/*
 * Holds an app's position and size as four mutable Doubles and round-trips them through a map
 * keyed by the DictStructKeys strings, so a toMap result can be passed back to the map
 * constructor.
 */
package com.evnenor.tools.engagementapps.model

class EngagementAppsPlacementInfo(var posX: Double, var posY: Double, var sizeX: Double, var sizeY: Double) {

    /**
     * Every key must be present with a Number value, or the cast throws. Int or Float values are
     * widened to Double.
     */
    constructor(map: Map<String?, Any?>) : this(0.0, 0.0, 0.0, 0.0) {
        posX = (map[DictStructKeys.PosXKey] as Number).toDouble()
        posY = (map[DictStructKeys.PosYKey] as Number).toDouble()
        sizeX = (map[DictStructKeys.SizeXKey] as Number).toDouble()
        sizeY = (map[DictStructKeys.SizeYKey] as Number).toDouble()
    }

    fun toMap(): LinkedHashMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map[DictStructKeys.PosXKey] = posX
        map[DictStructKeys.PosYKey] = posY
        map[DictStructKeys.SizeXKey] = sizeX
        map[DictStructKeys.SizeYKey] = sizeY
        return map
    }

    override fun toString(): String {
        return "posX: $posX, posY: $posY, sizeX: $sizeX, sizeY: $sizeY"
    }

    companion object {
        object DictStructKeys {
            const val PosXKey = "PosXKey"
            const val PosYKey = "PosYKey"
            const val SizeXKey = "SizeXKey"
            const val SizeYKey = "SizeYKey"
        }
    }
}
