/*
 * Puts the alignments page into the shared formatting popup, passing on the popup's max content
 * height.
 */
package com.weltaren.animationscreen.tools.texttool.views

import com.evnenor.evnenor.R
import com.weltaren.animationscreen.tools.texttool.fragments.AlignmentsOptionsPageFragment

/*
 * Dialog containing all the possible alignments of the current text block.
 */
class TextToolAlignmentsDialog : BaseTextFormattingDialog() {

    override fun addPageFragment() {
        val fragment = AlignmentsOptionsPageFragment().apply {
            maxHeight = getMaxContentHeight()
        }
        // Replace keeps a single page in dialogContainer even if called again; commit is scheduled
        // rather than immediate, so the page attaches after refreshAnchor runs.
        childFragmentManager.beginTransaction().replace(R.id.dialogContainer, fragment)
            .commit()
        refreshAnchor()
    }
}
