/*
 * Carries one PDF import request through an Android Parcel: the file path, chosen page numbers,
 * mode, lock flag and import context. writeToParcel and CREATOR must handle the same fields in the
 * same order; enums travel as constant names and the page list as a count followed by an int
 * array.
 */
package com.evnenor.pdfimporter.model

import android.os.Parcel
import android.os.Parcelable

import com.evnenor.pdfimporter.enums.PdfImportDetails
import com.evnenor.pdfimporter.enums.PdfImportMode

data class PdfPagesData(
    val filePath: String,
    val pagesToImport: List<Int>,
    val mode: PdfImportMode,
    val lockPages: Boolean,
    val importDetails: PdfImportDetails
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        // The count lets the reader size the array that readIntArray fills.
        parcel.writeInt(pagesToImport.size)
        parcel.writeIntArray(pagesToImport.toIntArray())
        parcel.writeString(mode.toString())
        // Stored as one byte, 1 or 0; any nonzero byte reads back as true.
        parcel.writeByte(if (lockPages) 1 else 0)
        parcel.writeString(importDetails.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdfPagesData> = object : Parcelable.Creator<PdfPagesData> {
            override fun createFromParcel(source: Parcel): PdfPagesData? {
                val filePath = source.readString()
                val suggestedSize = source.readInt()
                val intArray = IntArray(suggestedSize)
                source.readIntArray(intArray)
                val mode = source.readString()
                val lockPages = source.readByte() != 0.toByte()
                val importDetails = source.readString()
                // Every field is read before this check, so a null string still leaves the parcel
                // cursor past the whole object.
                if (filePath == null || mode == null || importDetails == null) {
                    return null
                }
                val pagesList = mutableListOf<Int>().apply {
                    intArray.toCollection(this)
                }

                // valueOf throws IllegalArgumentException for a name that is no constant of the
                // enum.
                val modeValue = PdfImportMode.valueOf(mode)
                val importDetailsValue = PdfImportDetails.valueOf(importDetails)

                return PdfPagesData(filePath, pagesList, modeValue, lockPages, importDetailsValue)
            }

            override fun newArray(size: Int): Array<PdfPagesData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
