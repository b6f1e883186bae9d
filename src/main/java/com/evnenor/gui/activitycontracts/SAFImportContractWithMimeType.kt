/*
 * Builds an open-documents intent that allows multiple selection and filters by a caller-supplied
 * MIME list. SAFUtility's default list is used when that list is null or empty.
 */
package com.evnenor.gui.activitycontracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.evnenor.utility.files.SAFUtility

class SAFImportContractWithMimeType(var mimeTypes: Array<String>?) :
    ActivityResultContracts.OpenMultipleDocuments() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        val intent = super.createIntent(context, input)

        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        val requestedMimeType = "*/*"
        intent.setType(requestedMimeType)

        // mimeTypes is a mutable property, so the list used is whatever it holds at the moment the
        // intent is built.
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
