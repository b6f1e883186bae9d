/*
 * Parameters for creating a new project: the new-project settings, optional import options,
 * collaboration data and template, and the file the project is saved to. They are both
 * kotlinx-serializable and Parcelable. In the parcel, fields are written and read by position, so
 * writeToParcel and CREATOR.createFromParcel must stay in the same order.
 */
package com.weltaren.homescreen.loadproject

import android.os.Parcel
import android.os.Parcelable
import com.weltaren.common.templates.model.MCTemplate
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.filesystem.IFileSerializer
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class CreateProjectBundleParams(
    val projectParams: NewProjectParams,
    val importFilesOptions: INewProjectFileOptions?,
    override val startCollaborationData: StartCollaborationData? = null,
    override val template: MCTemplate? = null,
    @Serializable(with = IFileSerializer::class)
    val destinationSaveFile: IFile,
) : ILoadSavableProjectBundleParams {

    /**
     * Fixed tag that identifies this variant among ILoadProjectBundleParams implementations.
     */
    override val bundleType: String get() = "CreateProjectParams"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is project params, import options, collaboration data, template, save file,
     * and createFromParcel reads them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            projectParams.writeToParcel(dest, flags)
            writeParcelable(importFilesOptions, flags)
            // An int flag comes first: 0 means null and 1 means nested data follows. For example,
            // a null template writes only the single 0.
            startCollaborationData.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            template.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            writeParcelable(destinationSaveFile, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CreateProjectBundleParams?> =
            object : Parcelable.Creator<CreateProjectBundleParams?> {

                // Reads the fields in write order, and both readParcelable calls use this class's
                // class loader.
                override fun createFromParcel(parcel: Parcel): CreateProjectBundleParams? {
                    return parcel.run {
                        CreateProjectBundleParams(
                            parcelableCreator<NewProjectParams>().createFromParcel(parcel),
                            readParcelable(CreateProjectBundleParams::class.java.classLoader),
                            if (readInt() == 0) null else {
                                StartCollaborationData.CREATOR.createFromParcel(parcel)
                            },
                            if (readInt() == 0) null else MCTemplate.CREATOR.createFromParcel(parcel),
                            readParcelable<IFile>(CreateProjectBundleParams::class.java.classLoader)!!,
                        )
                    }
                }

                override fun newArray(i: Int): Array<CreateProjectBundleParams?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
