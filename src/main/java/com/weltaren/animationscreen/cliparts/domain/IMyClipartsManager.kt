/*
 * Contract for clipart operations: each suspends and reports its outcome as a Result, which the
 * view model unpacks with onSuccess and onFailure.
 */
package com.weltaren.animationscreen.cliparts.domain

import com.evnenor.portal.webservice.model.AcpUserClipart

import java.io.File

interface IMyClipartsManager {
    suspend fun loadAcpCliparts(): Result<List<AcpUserClipart>>
    suspend fun deleteAcpClipart(clipart: AcpUserClipart): Result<Unit>
    suspend fun downloadClipart(url: String, targetFile: File): Result<File>
    suspend fun syncLocalClipart(pngFile: File, clipboardFile: File): Result<Unit>
    suspend fun createNewClipartFromSelectedPuppets(): Result<Unit>
}
