/*
 * Writes a ProjectEditionTool into an Android Parcel as one int taken from swigValue(), and
 * rebuilds it on read by passing that int to ProjectEditionToolMake.
 */
package com.weltaren.whiteboard.sdk.api.project.editor

import android.os.Parcel
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import kotlinx.parcelize.Parceler

internal object ProjectEditionToolParceler : Parceler<ProjectEditionTool> {
    override fun create(parcel: Parcel): ProjectEditionTool {
        return ProjectEditionTool.ProjectEditionToolMake(parcel.readInt())
    }

    override fun ProjectEditionTool.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(swigValue())
    }
}
