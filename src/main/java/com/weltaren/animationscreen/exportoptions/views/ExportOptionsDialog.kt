/*
 * Opens the export options dialog with its options packed into the fragment arguments. Both
 * factories build a Bundle under the ARG_ keys and pass it to show, which attaches it before
 * showing; the dialog sizes itself to its content.
 */
package com.weltaren.animationscreen.exportoptions.views

import android.os.Bundle
import android.os.Parcelable
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import com.evnenor.cloudservices.projectExporter.ExportType
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions
import dagger.hilt.android.AndroidEntryPoint

/**
 * The export options dialog; Hilt injects nothing into it, and it sizes itself to its content.
 */
@AndroidEntryPoint
class ExportOptionsDialog : Hilt_ExportOptionsDialog() {

    override fun getDialogWidth(): Int = RelativeLayout.LayoutParams.WRAP_CONTENT

    override fun getDialogHeight(): Int = RelativeLayout.LayoutParams.WRAP_CONTENT

    companion object {
        // The options view models read their saved options from "exportArgs" of the arguments.
        const val ARG_EXPORT_ARGS = "exportArgs"
        const val ARG_EXPORT_TYPE = "exportType"
        /**
         * Only newVideoInstance sets this key and ARG_CREATED_FROM_TIMELINE; newInstance leaves
         * both unset.
         */
        const val ARG_FROM_DRIVE_SHARE = "fromDriveShare"
        const val ARG_CREATED_FROM_TIMELINE = "createdFromTimeline"

        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager, exportArgs: Parcelable?, exportType: ExportType) {
            show(fragmentManager, Bundle().apply {
                // A null exportArgs is stored as null, so the view model reads no saved options.
                putParcelable(ARG_EXPORT_ARGS, exportArgs)
                putSerializable(ARG_EXPORT_TYPE, exportType)
            })
        }

        @JvmStatic
        fun newVideoInstance(fragmentManager: FragmentManager, options: ConvertToVideoOptions, fromDriveShare: Boolean, createdFromTimeline: Boolean) {
            show(fragmentManager, Bundle().apply {
                putParcelable(ARG_EXPORT_ARGS, options)
                // The type is fixed to Video, matching the ConvertToVideoOptions passed in.
                putSerializable(ARG_EXPORT_TYPE, ExportType.Video)
                putBoolean(ARG_FROM_DRIVE_SHARE, fromDriveShare)
                putBoolean(ARG_CREATED_FROM_TIMELINE, createdFromTimeline)
            })
        }

        private fun show(fragmentManager: FragmentManager, arguments: Bundle) {
            val dialog = ExportOptionsDialog()
            // Arguments go in before show, because a fragment refuses new arguments once its state
            // is saved; they are restored when the dialog is recreated.
            dialog.arguments = arguments
            dialog.show(fragmentManager, null)
        }
    }
}
