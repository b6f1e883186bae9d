/*
 * A clipart picker variant that hands the chosen file to the activity-scoped placeholder view
 * model for replacement and hides both action buttons.
 */
package com.evnenor.gui.fragments.cliparts

import android.view.View
import androidx.fragment.app.activityViewModels

import com.evnenor.evnenor.R
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.ReplacePlaceholderViewModel
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType

class OneClipartOnlyFragment : ClipartsFragment() {
    /**
     * Scoped to the activity, so the view model is shared with other fragments of the same
     * activity and is created on first access.
     */
    private val viewModelLazy: Lazy<ReplacePlaceholderViewModel> = activityViewModels()

    private val replacePlaceholderViewModel
        get() = viewModelLazy.value

    override fun importClipartFile(filePath: String) {
        replacePlaceholderViewModel.finishReplaceWithFile(
            FileToImport(
                file = IFile.from(filePath),
                forNewSlide = false,
                fitType = ImportFitType.None
            )
        )
        dialogController.setProgressVisible(true)
    }

    override fun setupViews(contentView: View) {
        super.setupViews(contentView)
        contentView.findViewById<View>(R.id.cliparts_primary_button).apply {
            // INVISIBLE keeps the buttons' layout space, and clearing the listener drops any
            // handler the base setup attached.
            visibility = View.INVISIBLE
            setOnClickListener(null)
        }
        contentView.findViewById<View>(R.id.cliparts_secondary_button).apply {
            visibility = View.INVISIBLE
            setOnClickListener(null)
        }
    }
}
