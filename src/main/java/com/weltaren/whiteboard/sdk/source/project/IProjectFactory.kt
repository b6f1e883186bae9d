/*
 * Declares three ways to obtain a project: start a new one, join a collaboration room by code, or
 * open a file. Each one is a suspend function that takes its own options class. Each one returns
 * IExpected with star-projected type arguments, so the concrete value and error types are not
 * fixed by this interface.
 */
package com.weltaren.whiteboard.sdk.source.project

import com.weltaren.whiteboard.sdk.api.common.IExpected
import android.os.Parcelable
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio
import kotlinx.parcelize.Parcelize

interface IProjectFactory {

    data class FileOptions(
        val openFile: IFile,
        val autoSaveFile: String?
    )

    data class JoinRoomOptions(
        val roomCode: String,
        val clientName: String,
        val cloudProjectCode: String,
        val cloudUserId: Int,
    )

    data class NewOptions(
        val name: String,
        val size: Size,
        val orientation: ProjectOrientation,
        val ratio: ProjectRatio,
        val autoSaveFile: String? = null,
        val locale: String? = null
    )

    /**
     * Parcelize generates the Parcelable code, so this can travel in an Intent or Bundle; the
     * entries in files are Parcelable and may be null.
     */
    @Parcelize
    data class NewProjectFileOptions(
        val files: List<Parcelable?>,
        val forNewSlide: Boolean
    ) : Parcelable

    suspend fun startNewFile(options: NewOptions): IExpected<*, *>

    suspend fun startWithCode(options: JoinRoomOptions): IExpected<*, *>

    suspend fun startWithFile(options: FileOptions): IExpected<*, *>
}
