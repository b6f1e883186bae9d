/*
 * Serializable groups of color entries, where the JSON key customColors fills simpleUIColors.
 */
package com.evnenor.sources.acp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AcpColorsSettings (
    @SerialName("customColors")
    val simpleUIColors: List<AcpColorStructure>? = null,

    val toolbarColors: List<AcpColorStructure>? = null,

    val paletteColors: List<AcpColorStructure>? = null
) {
    /**
     * Converts entries in order using only their stroke values, so a single stroke of "#FF0000"
     * gives [0xFFFF0000], and an empty list gives an empty array.
     */
    fun toColorArray(list: List<AcpColorStructure>): IntArray {
        val size = list.size
        val array = IntArray(size)
        for (i in 0 until size) {
            array[i] = list[i].getStrokeColorInt()
        }
        return array
    }
}
