/*
 * Lists two kinds of remembered code, each tied to a string resource id exposed through
 * stringResId.
 */
package com.evnenor.codeautocomplete

import androidx.annotation.StringRes
import com.evnenor.evnenor.R

enum class RememberedCodeType constructor(@get:StringRes val stringResId: Int) {
    Project(R.string.common_message_project),
    WebVideoLink(R.string.common_message_web_video_link)
}
