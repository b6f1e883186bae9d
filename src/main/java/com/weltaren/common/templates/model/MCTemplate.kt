/*
 * Holds a template's background and a list of fill/stroke color pairs, and moves them through
 * Parcelable and kotlinx serialization. The copy constructor builds a new MCTemplateColor for each
 * pair, so later changes to the copy's color objects do not touch the source. The parcel writer
 * and CREATOR must use the same order: background, then the color count, then each color.
 */
package com.weltaren.common.templates.model

import android.os.Parcel
import android.os.Parcelable
import com.weltaren.whiteboard.sdk.api.slides.Background
import kotlinx.serialization.Serializable

@Serializable
class MCTemplate : Parcelable {

    var background: Background = Background.EMPTY_WHITE
    var fillAndStrokeColors: ArrayList<MCTemplateColor> = arrayListOf()

    constructor()

    fun addNewColor(color: MCTemplateColor) {
        fillAndStrokeColors.add(color)
    }

    constructor(src: MCTemplate) {
        fillAndStrokeColors = ArrayList(src.fillAndStrokeColors.size)
        for (color in src.fillAndStrokeColors) {
            val templateColor = MCTemplateColor(color.mFillColor, color.mStrokeColor)
            fillAndStrokeColors.add(templateColor)
        }
        background = src.background
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show in this
     * template.
     */
    constructor(background: Background, fillAndStrokeColors: ArrayList<MCTemplateColor>) {
        this.background = background
        this.fillAndStrokeColors = fillAndStrokeColors
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(background, flags)
        dest.writeInt(fillAndStrokeColors.size)
        for (color in fillAndStrokeColors) {
            color.writeToParcel(dest, flags)
        }
    }

    companion object {
        const val BACKGROUND_BRIGHTNESS_THRESHOLD = 0.6f

        @JvmField
        val CREATOR: Parcelable.Creator<MCTemplate> = object : Parcelable.Creator<MCTemplate> {
            override fun createFromParcel(parcel: Parcel) = MCTemplate().apply {
                // Reads in the order writeToParcel wrote them, and a null background read here
                // throws at the !! check.
                background = parcel.readParcelable(javaClass.classLoader)!!
                val size = parcel.readInt()
                fillAndStrokeColors = ArrayList<MCTemplateColor>(size).apply {
                    for (i in 0 until size) {
                        add(MCTemplateColor.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            override fun newArray(size: Int): Array<MCTemplate?> = arrayOfNulls(size)
        }
    }
}
