/*
 * Subclass of PresentationUploadDialog that supplies its own layout, an empty placeholder string,
 * and an activity-scoped StartCollabFromTemplateViewModel as its upload view model.
 */
package com.evnenor.gui.dialogs

import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import y8.PresentationUploadViewModel
import y8.StartCollabFromTemplateViewModel

class StartCollabFromTemplateDialog : PresentationUploadDialog() {
    override val layoutResId = R.layout.start_collab_from_template_dialog_layout
    override val placeholderResId = R.string.empty_string

    override fun createViewModel(): PresentationUploadViewModel {
        return ViewModelProvider(requireActivity())[StartCollabFromTemplateViewModel::class.java]
    }
}
