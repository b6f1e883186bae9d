/*
 * Extends the system photo-picker contract so that the pick intent it builds also carries an
 * explicit list of image MIME types taken from SAFUtility.
 */
package com.evnenor.gui.activitycontracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.evnenor.utility.files.SAFUtility

class ChangeUserAvatarContract : ActivityResultContracts.PickVisualMedia() {
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        val intent = super.createIntent(context, input)

        intent.putExtra(Intent.EXTRA_MIME_TYPES, SAFUtility.getImageMimeTypes())
        return intent
    }
}
