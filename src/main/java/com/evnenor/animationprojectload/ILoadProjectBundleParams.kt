/*
 * Parcelable load parameters that carry a collaboration flag and folder id and name their own
 * bundle key.
 */
package com.evnenor.animationprojectload

import android.os.Parcelable

interface ILoadProjectBundleParams: Parcelable {

    fun isStartCollaborationAfterLoad(): Boolean
    fun enableCollaborationAfterLoad()

    fun getStartCollaborationFolderId(): Long?
    fun setStartCollaborationFolderId(startCollaborationFolderId: Long?)

    fun getBundleKey(): String
}
