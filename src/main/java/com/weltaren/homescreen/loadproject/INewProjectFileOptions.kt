/*
 * Models the files picked for a new project as a closed choice, either plain files to import or
 * chosen PDF pages, that can be parcelled and serialized.
 */
package com.weltaren.homescreen.loadproject

import android.os.Parcelable
import com.evnenor.utility.FileTypeMapper.FileToImport
import com.evnenor.utility.FileToImportSerializer
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed interface INewProjectFileOptions : Parcelable {

    @Parcelize
    @Serializable
    data class FilesOptions(
            val filesData: List<@Serializable(FileToImportSerializer::class) FileToImport>,
    ) : INewProjectFileOptions

    @Parcelize
    @Serializable
    data class PdfOptions(
        val pdfPagesData: PdfPagesData
    ) : INewProjectFileOptions
}
