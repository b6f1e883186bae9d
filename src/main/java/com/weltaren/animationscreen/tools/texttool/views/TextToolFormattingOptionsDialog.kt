/*
 * Shows the formatting options page in the shared popup, passing on the popup's max content
 * height.
 */
package com.weltaren.animationscreen.tools.texttool.views

import com.evnenor.evnenor.R
import com.weltaren.animationscreen.tools.texttool.fragments.FormattingOptionsPageFragment

class TextToolFormattingOptionsDialog : BaseTextFormattingDialog() {

    /**
     * Replace keeps only one page in dialogContainer; the commit is scheduled, so the fragment
     * attaches after refreshAnchor.
     */
    override fun addPageFragment() {
        val fragment = FormattingOptionsPageFragment().apply {
            maxHeight = getMaxContentHeight()
        }
        childFragmentManager.beginTransaction().replace(R.id.dialogContainer, fragment)
            .commit()
        refreshAnchor()
    }
}
