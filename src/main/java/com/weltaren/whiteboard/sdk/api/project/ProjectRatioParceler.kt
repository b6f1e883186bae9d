/*
 * Converts ProjectRatio to and from a Parcel as one int: write stores toInteger, and create reads
 * it back through ProjectRatioMake.
 */
package com.weltaren.whiteboard.sdk.api.project

import android.os.Parcel

import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio

import kotlinx.parcelize.Parceler

/**
 * Serialization helper for [ProjectRatio].
 */
object ProjectRatioParceler : Parceler<ProjectRatio> {

    // Parcel to ProjectRatio
    override fun create(parcel: Parcel): ProjectRatio {
        val ratioNumber = parcel.readInt()
        // If ProjectRatioMake yields null for this number, the !! throws NullPointerException.
        return ProjectRatio.ProjectRatioMake(ratioNumber)!!
    }

    // ProjectRatio to Parcel
    override fun ProjectRatio.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(toInteger())
    }
}
