/*
 * Builds a GetContent intent that filters by a caller-supplied MIME list and requests multiple
 * selection. SAFUtility's default list is used when the supplied list is null or empty.
 */
package com.evnenor.gui.activitycontracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.evnenor.utility.files.SAFUtility

class SAFImportFallbackContractWithMimeType(var mimeTypes: Array<String>?) :
    ActivityResultContracts.GetContent() {
    override fun createIntent(context: Context, input: String): Intent {
        val intent = super.createIntent(context, input)

        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        // Overrides the type GetContent took from input, so the input string has no effect on the
        // type.
        val requestedMimeType = "*/*"
        intent.setType(requestedMimeType)

        intent.putExtra(
            Intent.EXTRA_MIME_TYPES, if (mimeTypes != null && mimeTypes!!.isNotEmpty()) {
                mimeTypes
            } else {
                SAFUtility.getDefaultMimeTypes()
            }
        )

        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        SAFUtility.configureIntent(intent)

        return intent
    }
}
