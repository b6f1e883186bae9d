/*
 * A 3D model asset whose map adds its extension and name when they are present, and always adds
 * the value of its format.
 */
package com.evnenor.core.assets

import com.evnenor.core.types.enums.Model3DFormat

class Model3DAsset : MCAsset() {
    var format: Model3DFormat? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    override fun getMap(onlyRefs: Boolean): MutableMap<Any?, Any?> {
        val map = super.getMap(onlyRefs)

        if (extension != null) map["Extension"] = extension!!
        if (name != null) map["Name"] = name!!
        // Format must be set before getMap is called, because a null format throws here.
        map["Format"] = format!!.value
        return map
    }

    companion object
}
