/*
 * Pairs a ShapeType with a CustomShapeType, defaulting to Rectangle and None. It can also rebuild
 * both values from a persisted map.
 */
package com.evnenor.tools.shapetool

import com.evnenor.core.puppets.shapepuppet.ShapeType

class PersistentShapeTypes(var shapeType: ShapeType, var customShapeType: CustomShapeType) {

    constructor() : this(ShapeType.Rectangle, CustomShapeType.None)

    /**
     * Missing or null keys keep the defaults. Present values are matched by constant name through
     * valueOf, which throws IllegalArgumentException for an unknown name.
     */
    constructor(persistentDictionary: Map<*, *>) : this(ShapeType.Rectangle, CustomShapeType.None) {
        val shapeTypeJson = persistentDictionary["ShapeType"]
        shapeTypeJson?.let {
            this.shapeType = ShapeType.valueOf(it.toString())
        }
        val customShapeTypeJson = persistentDictionary["CustomShapeType"]
        customShapeTypeJson?.let {
            this.customShapeType = CustomShapeType.valueOf(it.toString())
        }
    }

    override fun toString(): String {
        return "ShapeType: $shapeType, CustomShapeType: $customShapeType"
    }

    companion object
}
