/*
 * Builds the open-documents intent for the insert dialog. The InsertDialogMode given at
 * construction chooses both the allowed MIME list and the intent's main type.
 */
package com.evnenor.gui.activitycontracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.evnenor.cloudservices.InsertDialogMode
import com.evnenor.utility.files.SAFUtility

class SAFImportContract(val insertMode: InsertDialogMode) : ActivityResultContracts.OpenMultipleDocuments() {


    override fun createIntent(context: Context, input: Array<String>): Intent {
        val intent = super.createIntent(context, input)

        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        // Modes not listed here, such as CreateProject, fall back to the default MIME list.
        var mimeTypes = when (insertMode) {
            InsertDialogMode.ChangeAvatar -> SAFUtility.getImageMimeTypes()
            InsertDialogMode.InsertObject -> SAFUtility.getDefaultMimeTypes()
            InsertDialogMode.ReplacePlaceholder -> SAFUtility.getPlaceholderMimeTypes()
            InsertDialogMode.InsertAudio -> SAFUtility.getAudioMimeTypes()
            else -> {
                SAFUtility.getDefaultMimeTypes()
            }
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

        val requestedMimeType = when (insertMode) {
            InsertDialogMode.ChangeAvatar -> "image/*"
            InsertDialogMode.InsertAudio -> "audio/*"
            else -> {
                "*/*"
            }
        }
        intent.setType(requestedMimeType)

        // Multiple selection is turned on only in CreateProject mode.
        intent.putExtra(
            Intent.EXTRA_ALLOW_MULTIPLE,
            insertMode == InsertDialogMode.CreateProject
        )

        SAFUtility.configureIntent(intent)
        return intent
    }
}
