/*
 * Holds an optional fill and stroke color and converts them between three forms: maps of A/R/G/B
 * fractions (getMap and the Map constructor), msgpack Values, and Parcels; kotlinx serialization
 * goes through MCTemplateColorSerializer instead. Maps and msgpack values store each channel as a
 * fraction of 255, so the readers scale up by 255 and colorToMap divides by 255. The two readers
 * treat gaps differently: colorFromMap turns a null map into a color with every channel 0, while
 * colorFromValue returns null for a missing msgpack value.
 */
package com.weltaren.common.templates.model

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import com.evnenor.core.recording.mcie2.IMapObject
import com.evnenor.utility.CastUtility
import com.evnenor.utility.MathUtility
import com.weltaren.whiteboard.sdk.api.common.Color
import kotlinx.serialization.Serializable
import org.msgpack.value.Value
import org.msgpack.value.impl.ImmutableStringValueImpl

@Serializable(with = MCTemplateColorSerializer::class)
class MCTemplateColor : IMapObject, Parcelable {

    var mFillColor: Color? = null
    var mStrokeColor: Color? = null
    
    constructor()

    /**
     * Reads the two nested maps under FillColor and StrokeColor, the same shape getMap writes.
     */
    constructor(map: Map<Any, Any>) {
        val mapFill: Map<*, *>? = CastUtility.cast(map[JSON_KEY_FILL_COLOR])
        val mapStroke: Map<*, *>? = CastUtility.cast(map[JSON_KEY_STROKE_COLOR])
        mFillColor = colorFromMap(mapFill)
        mStrokeColor = colorFromMap(mapStroke)
    }

    constructor(parcel: Parcel) {
        mFillColor = ParcelCompat.readParcelable(parcel, Color::class.java.classLoader, Color::class.java)
        mStrokeColor = ParcelCompat.readParcelable(parcel, Color::class.java.classLoader, Color::class.java)
    }

    /**
     * A null or non-map value leaves both colors null; msgpack map keys are Values, so each string
     * key is wrapped before the lookup.
     */
    constructor(valueMap: Value?) {
        if ((valueMap != null && valueMap.isMapValue)) {
            val value = valueMap.asMapValue().map()
            mFillColor = colorFromValue(value[ImmutableStringValueImpl(JSON_KEY_FILL_COLOR)])
            mStrokeColor = colorFromValue(value[ImmutableStringValueImpl(JSON_KEY_STROKE_COLOR)])
        }
    }

    constructor(fillColor: Color?, strokeColor: Color?) {
        mFillColor = fillColor
        mStrokeColor = strokeColor
    }

    /**
     * Never returns null, and a null map gives a color with all four channels 0, alpha included.
     * Each channel is parsed from its toString form, so a missing key becomes the text "null",
     * toFloat throws, and the catch leaves that channel 0; otherwise the value times 255 is cut to
     * an Int by toInt.
     */
    private fun colorFromMap(map: Map<*, *>?): Color? {
        var alpha = 0
        var red = 0
        var green = 0
        var blue = 0
        if (map != null) {
            try {
                alpha = MathUtility.multiply((map[JSON_KEY_COLOR_A]).toString().toFloat(), 255F).toInt()
            } catch (e: Exception) {
            }
            try {
                red = MathUtility.multiply((map[JSON_KEY_COLOR_R]).toString().toFloat(), 255F).toInt()
            } catch (e: Exception) {
            }
            try {
                green = MathUtility.multiply((map[JSON_KEY_COLOR_G]).toString().toFloat(), 255F).toInt()
            } catch (e: Exception) {
            }
            try {
                blue = MathUtility.multiply((map[JSON_KEY_COLOR_B]).toString().toFloat(), 255F).toInt()
            } catch (e: Exception) {
            }
        }
        return Color(alpha.toShort(), red.toShort(), green.toShort(), blue.toShort())
    }

    /**
     * Returns null when the value is absent or is not a map.
     */
    private fun colorFromValue(valueMap: Value?): Color? {
        // Comparing the whole check to false rules out both a null and a non-map value in one
        // test.
        if ((valueMap != null && valueMap.isMapValue) == false) {
            return null
        }
        val value = valueMap?.asMapValue()?.map()
        val r = value?.get(ImmutableStringValueImpl(JSON_KEY_COLOR_R))
        val g = value?.get(ImmutableStringValueImpl(JSON_KEY_COLOR_G))
        val b = value?.get(ImmutableStringValueImpl(JSON_KEY_COLOR_B))
        val a = value?.get(ImmutableStringValueImpl(JSON_KEY_COLOR_A))

        // asNumberValue throws if a channel is present but is not a number; unlike colorFromMap,
        // nothing here catches it.
        val red = if (r != null) MathUtility.multiply(r.asNumberValue().toFloat(), 255F).toInt() else 0
        val green = if (g != null) MathUtility.multiply(g.asNumberValue().toFloat(), 255F).toInt() else 0
        val blue = if (b != null) MathUtility.multiply(b.asNumberValue().toFloat(), 255F).toInt() else 0
        // A missing channel defaults to 0, except alpha, which defaults to 255.
        val alpha = if (a != null) MathUtility.multiply(a.asNumberValue().toFloat(), 255F).toInt() else 255

        return Color(alpha.toShort(), red.toShort(), green.toShort(), blue.toShort())
    }

    /**
     * Reverses the readers' scaling: each 0–255 channel is divided by 255, so a channel of 255 is
     * stored as 1.
     */
    private fun colorToMap(color: Color): Map<Any, Any> {
        val res: MutableMap<Any, Any> = HashMap()
        res[JSON_KEY_COLOR_A] = MathUtility.divide(color.alpha.toFloat(), 255F)
        res[JSON_KEY_COLOR_R] = MathUtility.divide(color.red.toFloat(), 255F)
        res[JSON_KEY_COLOR_G] = MathUtility.divide(color.green.toFloat(), 255F)
        res[JSON_KEY_COLOR_B] = MathUtility.divide(color.blue.toFloat(), 255F)
        return res
    }

    override fun describeContents() = 0

    /**
     * A null color is left out of the map rather than stored as a null entry.
     */
    override fun getMap(isFull: Boolean): Map<Any, Any> = HashMap<Any, Any>().apply {
        if (mFillColor != null) {
            put(JSON_KEY_FILL_COLOR, colorToMap(mFillColor!!))
        }
        if (mStrokeColor != null) {
            put(JSON_KEY_STROKE_COLOR, colorToMap(mStrokeColor!!))
        }
    }

    /**
     * Fill is written before stroke, the order the Parcel constructor reads them in; a null color
     * is written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mFillColor, flags)
        parcel.writeParcelable(mStrokeColor, flags)
    }

    companion object {
        /**
         * These keys are shared by the map path and the msgpack path, so changing one changes both
         * formats.
         */
        const val JSON_KEY_FILL_COLOR = "FillColor"
        const val JSON_KEY_STROKE_COLOR = "StrokeColor"
        private const val JSON_KEY_COLOR_A = "A"
        private const val JSON_KEY_COLOR_R = "R"
        private const val JSON_KEY_COLOR_G = "G"
        private const val JSON_KEY_COLOR_B = "B"

        @JvmField
        val CREATOR: Parcelable.Creator<MCTemplateColor> = object : Parcelable.Creator<MCTemplateColor> {
            override fun createFromParcel(parcel: Parcel) = MCTemplateColor(parcel)

            override fun newArray(size: Int): Array<MCTemplateColor?> = arrayOfNulls(size)
        }
    }
}
