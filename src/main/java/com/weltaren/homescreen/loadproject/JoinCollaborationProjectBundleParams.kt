/*
 * Carries the codes, optional project name, collaboration start data and template needed to join a
 * shared project, in a form that can be both parcelled and serialized.
 */
package com.weltaren.homescreen.loadproject

import android.os.Parcelable
import com.weltaren.common.templates.model.MCTemplate
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only the presentation and room codes are required; the other properties default to null.
 */
@Parcelize
@Serializable
data class JoinCollaborationProjectBundleParams(
    val presentationCode: String,
    val roomCode: String,
    val projectName: String? = null,
    override val startCollaborationData: StartCollaborationData? = null,
    override val template: MCTemplate? = null,
) : ILoadProjectBundleParams, Parcelable {
    // Serialized, but not part of the parcel or of equals/hashCode/toString
    override val bundleType: String = "JoinCollaborationProjectParams"
}
