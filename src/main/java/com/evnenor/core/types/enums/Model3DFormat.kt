/*
 * Maps stored integer codes to 3D model formats; an unmatched code throws.
 */
package com.evnenor.core.types.enums

enum class Model3DFormat(var value: Int) {
    Unknown(0),
    GLTF(1),
    GLB(2),
    USDZ(3);

    companion object {
        fun fromInt(value: Int) : Model3DFormat = values().first { it.value == value }
    }
}
