package com.weltaren.animationscreen.exportoptions.views

import android.widget.RelativeLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * The export options dialog; Hilt injects nothing into it, and it sizes itself to its content.
 */
@AndroidEntryPoint
class ExportOptionsDialog : Hilt_ExportOptionsDialog() {

    override fun getDialogWidth(): Int = RelativeLayout.LayoutParams.WRAP_CONTENT

    override fun getDialogHeight(): Int = RelativeLayout.LayoutParams.WRAP_CONTENT
}
