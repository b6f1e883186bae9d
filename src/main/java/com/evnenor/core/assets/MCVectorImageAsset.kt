/*
 * A vector image asset that sets its type string when constructed and adds its extension and name
 * to the map built by MCAsset.
 */
package com.evnenor.core.assets

class MCVectorImageAsset : MCAsset {

    init {
        type = "MCVectorImageAsset"
    }
    constructor() : super(){}

    constructor(
        name: String,
        extension: String
    ) : this() {
        this.name = name
        this.extension = extension
    }

    override fun getMap(onlyRefs: Boolean): MutableMap<Any?, Any?> {
        val map = super.getMap(onlyRefs)

        // Null fields are left out of the map rather than written as null.
        if (extension != null) map["Extension"] = extension!!
        if (name != null) map["Name"] = name!!

        return map
    }

    companion object
}
