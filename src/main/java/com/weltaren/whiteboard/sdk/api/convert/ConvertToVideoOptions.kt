/*
 * Holds the settings for turning a whiteboard into a video, which can be sent three ways: kotlinx
 * serialization (custom serializers for resolution and quality), Android Parcel, or conversion to
 * the wrapper-layer options type. toBinding maps each scene option and the optional content frame
 * into wrapper types. writeToParcel and Creator.createFromParcel share one fixed field order, and
 * a change to one must be mirrored in the other.
 */
package com.weltaren.whiteboard.sdk.api.convert

import android.os.Parcel
import android.os.Parcelable

import com.weltaren.whiteboard.sdk.api.common.Rect
import com.weltaren.whiteboard.sdk.source.common.toWrapperRect as toBindingRect
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertToVideoSceneOptionsList
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedVideoQuality
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedVideoResolution

import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

/**
 * When kotlinx deserialization finds a key missing, the constructor defaults below fill it in, so
 * an empty object gives default resolution and quality, audio included and no scene options.
 */
@Serializable
data class ConvertToVideoOptions(
    @Serializable(with = ConvertedVideoResolutionSerializer::class)
    val resolution: ConvertedVideoResolution = ConvertedVideoResolution.Default,
    @Serializable(with = ConvertedVideoQualitySerializer::class)
    val quality: ConvertedVideoQuality = ConvertedVideoQuality.Default,
    val emptySlidesDuration: Int = 5,
    val includeAudio: Boolean = true,
    val hideAudioObjects: Boolean = false,
    val includeSubtitles: Boolean = false,
    val debugColorFormat: String? = null,
    val sceneOptions: List<ConvertToVideoSceneOptions> = emptyList(),
    val filename: String? = null,
    val ratio: Double? = null,
    val contentFrame: Rect? = null
) : Parcelable {

    /**
     * Builds the wrapper object from this one. Scene options are converted one by one into an
     * array in list order, and a null contentFrame is passed on as null.
     */
    fun toBinding(): com.weltaren.whiteboard.sdk.source.wrappers.ConvertToVideoOptions {
        val sceneOptionsList = ConvertToVideoSceneOptionsList(
            sceneOptions.map { it.toBinding() }.toTypedArray()
        )
        return com.weltaren.whiteboard.sdk.source.wrappers.ConvertToVideoOptions.Make(
            resolution,
            quality,
            emptySlidesDuration,
            includeAudio,
            hideAudioObjects,
            includeSubtitles,
            sceneOptionsList,
            filename,
            ratio,
            contentFrame?.toBindingRect()
        )
    }

    override fun describeContents(): Int = 0

    /**
     * Writes resolution, quality, duration, three flags, debugColorFormat, the scene option count
     * and items, filename, ratio and contentFrame, in that order. createFromParcel reads them back
     * in the same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(ConvertedVideoResolutionParceler) { resolution.write(parcel, flags) }
        with(ConvertedVideoQualityParceler) { quality.write(parcel, flags) }
        parcel.writeInt(emptySlidesDuration)
        // Booleans go in as ints, 1 or 0, and are read back as true for any nonzero value.
        parcel.writeInt(if (includeAudio) 1 else 0)
        parcel.writeInt(if (hideAudioObjects) 1 else 0)
        parcel.writeInt(if (includeSubtitles) 1 else 0)
        parcel.writeString(debugColorFormat)
        // The count comes first so the reader knows how many items to read. An empty list writes
        // just 0.
        parcel.writeInt(sceneOptions.size)
        sceneOptions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(filename)
        // Nullable values are preceded by a presence flag
        if (ratio == null) {
            // For example, a null ratio writes only 0, while a ratio of 1.5 writes 1 followed by
            // 1.5.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(ratio)
        }
        if (contentFrame == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contentFrame.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<ConvertToVideoOptions> {
        /**
         * Reading in any order other than writeToParcel's would shift every later field and
         * misread the parcel.
         */
        override fun createFromParcel(parcel: Parcel): ConvertToVideoOptions {
            val resolution = ConvertedVideoResolutionParceler.create(parcel)
            val quality = ConvertedVideoQualityParceler.create(parcel)
            val emptySlidesDuration = parcel.readInt()
            val includeAudio = parcel.readInt() != 0
            val hideAudioObjects = parcel.readInt() != 0
            val includeSubtitles = parcel.readInt() != 0
            val debugColorFormat = parcel.readString()
            val sceneOptionsSize = parcel.readInt()
            // The stored count is used to size the list before the items are read.
            val sceneOptions = ArrayList<ConvertToVideoSceneOptions>(sceneOptionsSize)
            repeat(sceneOptionsSize) {
                sceneOptions.add(parcelableCreator<ConvertToVideoSceneOptions>().createFromParcel(parcel))
            }
            val filename = parcel.readString()
            // The presence flag decides whether a double follows. If the flag is 0, nothing more
            // is read for ratio.
            val hasRatio = parcel.readInt() != 0
            val ratio = if (hasRatio) parcel.readDouble() else null
            val hasContentFrame = parcel.readInt() != 0
            val contentFrame = if (hasContentFrame) {
                parcelableCreator<Rect>().createFromParcel(parcel)
            } else null

            return ConvertToVideoOptions(
                resolution = resolution,
                quality = quality,
                emptySlidesDuration = emptySlidesDuration,
                includeAudio = includeAudio,
                hideAudioObjects = hideAudioObjects,
                includeSubtitles = includeSubtitles,
                debugColorFormat = debugColorFormat,
                sceneOptions = sceneOptions,
                filename = filename,
                ratio = ratio,
                contentFrame = contentFrame
            )
        }

        /**
         * The new array has the requested size and every slot is null.
         */
        override fun newArray(size: Int): Array<ConvertToVideoOptions?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConvertToVideoOptions> = Creator()
    }
}
