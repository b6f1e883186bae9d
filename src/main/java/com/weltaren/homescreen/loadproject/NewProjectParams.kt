/*
 * Holds the settings for creating a project: name, size, orientation, ratio and canvas size. It
 * can travel through an Android Parcel or through kotlinx serialization.
 */
package com.weltaren.homescreen.loadproject

import android.os.Parcelable
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.project.ProjectOrientationParceler
import com.weltaren.whiteboard.sdk.api.project.ProjectOrientationSerializer
import com.weltaren.whiteboard.sdk.api.project.ProjectRatioParceler
import com.weltaren.whiteboard.sdk.api.project.ProjectRatioSerializer
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@TypeParceler<ProjectOrientation, ProjectOrientationParceler>()
/**
 * Each TypeParceler applies to every property of that type in this class. Orientation and ratio
 * also need their own serializer on the property for the serialization path.
 */
@TypeParceler<ProjectRatio, ProjectRatioParceler>()
/**
 * No property has a default, so every field must be given. Size and canvasSize share a type but
 * hold separate values.
 */
data class NewProjectParams(
    val name: String,
    val size: Size,
    @Serializable(with = ProjectOrientationSerializer::class)
    val orientation: ProjectOrientation,
    @Serializable(with = ProjectRatioSerializer::class)
    val ratio: ProjectRatio,
    val canvasSize: Size,
) : Parcelable
