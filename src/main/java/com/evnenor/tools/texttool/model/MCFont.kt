/*
 * Holds the formatting of a text run and converts it to and from a plain map, a MessagePack value
 * and an Android Parcel. Style and font name are both read from fontDefinition rather than stored
 * separately. Setting either one rebuilds the definition through applyFontDefinition, using the
 * other's current value. Each loader parses one key inside its own try. An entry that throws
 * therefore keeps that field at its default (black, transparent fill, size 36, Lato) while the
 * rest still load.
 */
package com.evnenor.tools.texttool.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import com.evnenor.core.recording.mcie2.IMapObject
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCFontStyle
import com.evnenor.tools.texttool.model.FontsDefinitions.FontLato
import com.evnenor.tools.texttool.model.FontsDefinitions.GetDefinitionFromDisplayName
import com.evnenor.tools.texttool.model.FontsDefinitions.GetNewFontDefinition
import com.evnenor.tools.texttool.model.enums.AlignmentType
import com.evnenor.tools.texttool.model.enums.ScriptType
import kotlin.jvm.JvmField
import org.msgpack.value.Value
import org.msgpack.value.impl.ImmutableStringValueImpl

class MCFont : IMapObject, Parcelable {

    var color: MCColor? = MCColor(Color.BLACK)
    var fillColor: MCColor? = MCColor(Color.TRANSPARENT)
    var size: Int = defaultSize
    var fontDefinition: FontsDefinitions =
        defaultFont
    var style: MCFontStyle
        get() = fontDefinition.fontStyle
        set(value) {
            applyFontDefinition(value, fontDefinition.carotaFontName)
        }
    var fontName: String
        get() = fontDefinition.carotaFontName
        set(value) {
            applyFontDefinition(style, value)
        }
    var scriptType: ScriptType = ScriptType.Undefined
    var alignment: AlignmentType = AlignmentType.Left
    var strikethrough = false
    var underline = false

    constructor()

    /**
     * Assigns references, so both fonts share the same MCColor instances.
     */
    constructor(font: MCFont) {
        color = font.color
        fillColor = font.fillColor
        size = font.size
        fontDefinition = font.fontDefinition
        strikethrough = font.strikethrough
        underline = font.underline
        scriptType = font.scriptType
        alignment = font.alignment
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Style is assigned before fontName, so the name lookup runs with the style just read.
     */
    constructor(map: Map<String, Any>) {
        try {
            color = MCColor(map["Color"] as Map<Any, Any>?)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            fillColor = MCColor(map["FillColor"] as Map<Any, Any>?)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Decimal text such as "36.0" becomes 36. A missing key yields "null", which throws,
            // so the size stays at defaultSize.
            size = map["Size"].toString().toFloat().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val nStyle = map["Style"].toString().toInt()
            style = MCFontStyle.FromInteger(nStyle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            fontName = map["Name"].toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Anything other than "true" (ignoring case) gives false, including a missing key, so
            // this never throws.
            strikethrough = map["Strike"].toString().toBoolean()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            underline = map["Underline"].toString().toBoolean()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null or non-map value returns at once, keeping every default. Here Name is applied before
     * Style, the reverse of the map constructor.
     */
    constructor(fontData: Value?) {
        fontData ?: return
        if (!fontData.isMapValue) return
        val fontMap = fontData.asMapValue().map()

        try {
            val value = fontMap[ImmutableStringValueImpl("Color")]
            color = MCColor(value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val value = fontMap[ImmutableStringValueImpl("FillColor")]
            fillColor = MCColor(value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            size = fontMap[ImmutableStringValueImpl("Size")]?.asNumberValue()?.toInt() ?: defaultSize
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Name is read as a string value.
            fontName = fontMap[ImmutableStringValueImpl("Name")]?.asStringValue()?.asString()
                ?: FontLato.carotaFontName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A missing key gives regular style. If FromInteger returns null, !! throws and the
            // catch keeps the current style.
            style = fontMap[ImmutableStringValueImpl("Style")]?.toString()?.toInt()
                ?.let { MCFontStyle.FromInteger(it)!! } ?: MCFontStyle.MCFontStyleRegular
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If either lookup throws, the font falls back to FontLato and the requested style is dropped.
     */
    private fun applyFontDefinition(fontStyle: MCFontStyle, fontName: String?) {
        try {
            fontDefinition = GetDefinitionFromDisplayName(fontName)
            fontDefinition = GetNewFontDefinition(fontDefinition, fontStyle)
        } catch (ex: Exception) {
            fontDefinition = FontLato
            ex.printStackTrace()
            ex.message
        }
    }

    /**
     * Color and FillColor are omitted when null. Size, Style (as its integer value) and Name (as
     * carotaFontName) are always written.
     */
    override fun getMap(simple: Boolean): Map<String, Any> {
        val fontMap: MutableMap<String, Any> = HashMap()
        if (color != null) {
            fontMap["Color"] = color!!.getMap(simple)
        }
        if (fillColor != null) {
            fontMap["FillColor"] = fillColor!!.getMap(simple)
        }
        fontMap["Size"] = size
        fontMap["Style"] = style.value
        fontMap["Name"] = fontDefinition.carotaFontName

        return fontMap
    }

    /**
     * The fields are written in a fixed order, and createFromParcel must read them back in exactly
     * that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(color, flags)
        parcel.writeParcelable(fillColor, flags)
        parcel.writeInt(size)
        parcel.writeInt(style.value)
        parcel.writeString(fontDefinition.carotaFontName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MCFont> = object : Parcelable.Creator<MCFont> {
            override fun createFromParcel(parcel: Parcel): MCFont {
                val result = MCFont()
                result.color =
                    ParcelCompat.readParcelable(parcel, MCColor::class.java.classLoader, MCColor::class.java)
                result.fillColor =
                    ParcelCompat.readParcelable(parcel, MCColor::class.java.classLoader, MCColor::class.java)
                result.size = parcel.readInt()
                val maskStyle =
                    MCFontStyle.FromInteger(parcel.readInt()) ?: MCFontStyle.MCFontStyleRegular
                // Applies the read style to the default font first. Assigning fontName next
                // rebuilds the definition with the parceled name while keeping that style.
                result.applyFontDefinition(maskStyle, result.fontDefinition.carotaFontName)
                result.fontName = parcel.readString().toString()
                return result
            }

            override fun newArray(size: Int): Array<MCFont?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val defaultFont =
            FontLato

        /**
         * Initial size, and the fallback when MessagePack data lacks Size.
         */
        const val defaultSize = 36
    }
}
