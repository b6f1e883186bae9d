/*
 * Converts ProjectOrientation to and from a Parcel as one int: write stores toInteger, and create
 * reads it back through ProjectOrientationMake.
 */
package com.weltaren.whiteboard.sdk.api.project

import android.os.Parcel

import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation

import kotlinx.parcelize.Parceler

/**
 * Serialization helper for [ProjectOrientation].
 */
object ProjectOrientationParceler : Parceler<ProjectOrientation> {

    // Parcel to ProjectOrientation
    override fun create(parcel: Parcel): ProjectOrientation {
        val orientationNumber = parcel.readInt()
        // If ProjectOrientationMake yields null for the number read, the !! throws
        // NullPointerException.
        return ProjectOrientation.ProjectOrientationMake(orientationNumber)!!
    }

    // ProjectOrientation to Parcel
    override fun ProjectOrientation.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(toInteger())
    }
}
