/*
 * Carries a PDF import selection between Android components through a hand-written Parcelable,
 * alongside kotlinx serialization; writeToParcel and createFromParcel must use identical field
 * order and types.
 */
package com.weltaren.animationscreen.pdfpageselection.model

import android.os.Parcel
import android.os.Parcelable
import com.evnenor.pdfimporter.enums.PdfImportDetails
import com.evnenor.pdfimporter.enums.PdfImportMode
import kotlinx.serialization.Serializable

@Serializable
data class PdfPagesData(
    val filePath: String,
    val pagesToImport: List<Int>,
    val mode: PdfImportMode,
    val lockPages: Boolean,
    val importDetails: PdfImportDetails,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        // The length prefix lets the reader size the list, so pages [2, 5] are written as 2, 2, 5.
        dest.writeInt(pagesToImport.size)
        pagesToImport.forEach {
            dest.writeInt(it)
        }
        // Enums travel by name; createFromParcel rebuilds them with valueOf, which throws on an
        // unknown name.
        dest.writeString(mode.name)
        // The reader treats any non-zero int as true.
        dest.writeInt(if (lockPages) 1 else 0)
        dest.writeString(importDetails.name)
    }

    class Creator : Parcelable.Creator<PdfPagesData> {
        override fun createFromParcel(parcel: Parcel): PdfPagesData {
            return PdfPagesData(
                parcel.readString()!!,
                parcel.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } } },
                PdfImportMode.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                PdfImportDetails.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<PdfPagesData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static field by name to unparcel the class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PdfPagesData> = Creator()
    }
}
