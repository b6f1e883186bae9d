/*
 * Stores one float inset per edge and converts it to and from a map, or a MessagePack map, keyed
 * Left, Top, Right and Bottom.
 */
package com.evnenor.tools.texttool.model

import com.evnenor.core.MCObject
import org.msgpack.value.Value
import org.msgpack.value.impl.ImmutableStringValueImpl

class TextEdgeInset : MCObject {
    var left: Float
    var top: Float
    var right: Float
    var bottom: Float

    constructor() : this(0.0f, 0.0f, 0.0f, 0.0f)

    constructor(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    /**
     * Starts from zeros and parses each side separately, ignoring failures. For example, {Left: 4,
     * Top: "2.5"} gives 4, 2.5, 0, 0, because a missing key's "null" text fails to parse.
     */
    constructor(map: Map<String?, Any?>?) : this() {
        if (map != null) {
            try {
                left = map["Left"].toString().toFloat()
            } catch (ignored: Exception) {
            }

            try {
                top = map["Top"].toString().toFloat()
            } catch (ignored: Exception) {
            }

            try {
                right = map["Right"].toString().toFloat()
            } catch (ignored: Exception) {
            }

            try {
                bottom = map["Bottom"].toString().toFloat()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * A map value must carry all four keys as numbers, or !! throws out of the constructor. Null
     * or non-map input gives all zeros.
     */
    constructor(value: Value?) {
        if (value != null && value.isMapValue()) {
            val map = value.asMapValue().map()

            left = map[ImmutableStringValueImpl("Left")]!!.asNumberValue().toFloat()
            top = map[ImmutableStringValueImpl("Top")]!!.asNumberValue().toFloat()
            right = map[ImmutableStringValueImpl("Right")]!!.asNumberValue().toFloat()
            bottom = map[ImmutableStringValueImpl("Bottom")]!!.asNumberValue().toFloat()
        } else {
            left = 0f
            top = 0f
            right = 0f
            bottom = 0f
        }
    }

    override fun getMap(simple: Boolean): MutableMap<String?, Any?> {
        val mapped: MutableMap<String?, Any?> = HashMap()
        mapped.put("Left", left)
        mapped.put("Top", top)
        mapped.put("Right", right)
        mapped.put("Bottom", bottom)

        return mapped
    }
}
