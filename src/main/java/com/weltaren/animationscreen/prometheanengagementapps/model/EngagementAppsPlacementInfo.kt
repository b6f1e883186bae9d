package com.weltaren.animationscreen.prometheanengagementapps.model

/**
 * Contains placement information of single engagement app instance.
 */
class EngagementAppsPlacementInfo(var posX: Double, var posY: Double, var sizeX: Double, var sizeY: Double) {

    companion object {}

    /**
     * Create instance of [EngagementAppsPlacementInfo] from Map object.
     *
     * @param map the map object
     */
    constructor(map: Map<String, Any>) : this(0.0, 0.0, 0.0, 0.0) {
        // Each key must be present and hold a Number; a missing key or another type throws here.
        // Casting to Number accepts Int or Long as well as Double.
        posX = (map["PosXKey"] as Number).toDouble()
        posY = (map["PosYKey"] as Number).toDouble()
        sizeX = (map["SizeXKey"] as Number).toDouble()
        sizeY = (map["SizeYKey"] as Number).toDouble()
    }

    /**
     * Save the placement info to map.
     *
     * @return a map object contains placement info.
     */
    fun toMap(): Map<String, Double> {
        // The keys here must match those read by the map constructor, so that a map built here can
        // be read back by it.
        val map = mutableMapOf<String, Double>()

        map["PosXKey"] = posX
        map["PosYKey"] = posY
        map["SizeXKey"] = sizeX
        map["SizeYKey"] = sizeY

        return map
    }

    /**
     * The string report of [EngagementAppsPlacementInfo].
     *
     * @return the string to trace placement info.
     */
    override fun toString(): String {
        return "posX: $posX, posY: $posY, sizeX: $sizeX, sizeY: $sizeY"
    }
}
