/*
 * Parameters for creating a snapshot fragment.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys become name, xplSize and compressOnlyFragment; all three are required.
 */
@Serializable
class SnapshotFragmentCreationParametersObject(
    val name: String,
    @SerialName("xplSize")
    val totalFilesize: Int,
    @SerialName("compressOnlyFragment")
    val snapshotFragment: SnapshotFragmentObject,
)
