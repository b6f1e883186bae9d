/*
 * Builds a GetContent intent as a single-result fallback picker. It uses the same mode-to-MIME
 * mapping as the open-documents import contract: a mode-specific MIME list, plus a narrowed main
 * type for the avatar and audio modes.
 */
package com.evnenor.gui.activitycontracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.evnenor.cloudservices.InsertDialogMode
import com.evnenor.utility.files.SAFUtility

class SAFImportFallbackContract(val mode: InsertDialogMode) :
    ActivityResultContracts.GetContent() {

    override fun createIntent(context: Context, input: String): Intent {
        var intent = super.createIntent(context, input)

        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        // Any mode not listed here falls back to the default MIME list.
        val mimeTypes = when (mode) {
            InsertDialogMode.ChangeAvatar -> SAFUtility.getImageMimeTypes()
            InsertDialogMode.InsertObject -> SAFUtility.getDefaultMimeTypes()
            InsertDialogMode.ReplacePlaceholder -> SAFUtility.getPlaceholderMimeTypes()
            InsertDialogMode.InsertAudio -> SAFUtility.getAudioMimeTypes()
            else -> {
                SAFUtility.getDefaultMimeTypes()
            }
        }

        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

        // Replaces the type GetContent set from input, so the input string does not decide the
        // type here.
        val requestedMimeType = when (mode) {
            InsertDialogMode.ChangeAvatar -> "image/*"
            InsertDialogMode.InsertAudio -> "audio/*"
            else -> {
                "*/*"
            }
        }
        intent.setType(requestedMimeType)

        SAFUtility.configureIntent(intent)

        return intent
    }
}
