/*
 * Describes which editor tool is active as a sealed Parcelable type with three stateless
 * singletons (Undefined, MathTool, DrawingTool) and one case, SdkEditionTool, that carries a
 * ProjectEditionTool. Each case pairs its writeToParcel with a CREATOR that reads back exactly
 * what was written. The singletons write one int and discard it on reading, returning the same
 * instance. SdkEditionTool hands both directions to ProjectEditionToolParceler.
 */
package com.weltaren.animationscreen.tools

import android.os.Parcel
import android.os.Parcelable
import com.weltaren.whiteboard.sdk.api.project.editor.ProjectEditionToolParceler
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool

/**
 * Represents different tools, used for drawing on slide surface.
 */
sealed class EditorToolType : Parcelable {
    /**
     * Singleton case with no data of its own; unparcelling always yields this same instance.
     */
    object Undefined : EditorToolType() {
        @Suppress("unused")
        @JvmField val CREATOR = object : Parcelable.Creator<Undefined> {
            override fun createFromParcel(parcel: Parcel): Undefined {
                // The int is read only to advance the parcel past the one written in
                // writeToParcel, keeping later reads aligned.
                parcel.readInt()
                return Undefined
            }
            override fun newArray(size: Int) = arrayOfNulls<Undefined>(size)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0
    }

    /**
     * The only case with state; as a data class, two instances are equal when their wrapped tools
     * are equal.
     */
    data class SdkEditionTool(val tool: ProjectEditionTool): EditorToolType() {
        companion object {
            @Suppress("unused")
            @JvmField val CREATOR = object : Parcelable.Creator<SdkEditionTool> {
                override fun createFromParcel(parcel: Parcel): SdkEditionTool {
                    // Must read the same layout that writeToParcel produced through the same
                    // parceler, or the tool is rebuilt from misaligned data.
                    return SdkEditionTool(ProjectEditionToolParceler.create(parcel))
                }
                override fun newArray(size: Int) = arrayOfNulls<SdkEditionTool>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(ProjectEditionToolParceler) { tool.write(parcel, flags) }
        }
    }

    object MathTool : EditorToolType() {
        @Suppress("unused")
        @JvmField val CREATOR = object : Parcelable.Creator<MathTool> {
            override fun createFromParcel(parcel: Parcel): MathTool {
                // Discards the marker int written below so the parcel position matches what was
                // written.
                parcel.readInt()
                return MathTool
            }
            override fun newArray(size: Int) = arrayOfNulls<MathTool>(size)
        }
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object DrawingTool : EditorToolType() {
        @Suppress("unused")
        @JvmField val CREATOR = object : Parcelable.Creator<DrawingTool> {
            override fun createFromParcel(parcel: Parcel): DrawingTool {
                // Same read-and-discard as the other singletons, returning the shared instance.
                parcel.readInt()
                return DrawingTool
            }
            override fun newArray(size: Int) = arrayOfNulls<DrawingTool>(size)
        }
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

    }
}
