package com.weltaren.homescreen.loadproject

import android.os.Parcel
import android.os.Parcelable
import com.weltaren.common.templates.model.MCTemplate
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.filesystem.IFileSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelize writes only the primary constructor properties, so bundleType is rebuilt from its
 * initializer after unparcelling and always reads "OpenProjectParams".
 */
@Serializable
@Parcelize
data class OpenLocalProjectBundleParams(
    @Serializable(with = IFileSerializer::class)
    val openFile: IFile,
    @Serializable(with = IFileSerializer::class)
    val destinationSaveFile: IFile,
    override val startCollaborationData: StartCollaborationData? = null,
    override val template: MCTemplate? = null
) : Parcelable, IOpenProjectBundleParams {
    // Serialized, but neither parcelled nor part of equals/hashCode/toString
    override val bundleType: String = "OpenProjectParams"
}
