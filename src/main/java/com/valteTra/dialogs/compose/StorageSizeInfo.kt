/*
 * Holds an app's storage sizes as ready-to-show strings; every size except the total may be null.
 */
package com.valteTra.dialogs.compose

data class StorageSizeInfo(
    val totalAppSize: String,
    val apkSize: String?,
    val profileSize: String?,
    val dexoptSize: String?,
    val dmSize: String?,
    val refProfileSize: String?,
    val libSize: String?
)
