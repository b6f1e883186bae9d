/*
 * Sealed, parcelable contract for project-load parameters: an optional template, optional
 * collaboration data and a string tag naming the variant.
 */
package com.weltaren.homescreen.loadproject

import android.os.Parcelable
import com.weltaren.common.templates.model.MCTemplate
import kotlinx.serialization.Serializable

@Serializable
sealed interface ILoadProjectBundleParams : Parcelable {
    val template: MCTemplate?
    val startCollaborationData: StartCollaborationData?
    val bundleType: String
}
