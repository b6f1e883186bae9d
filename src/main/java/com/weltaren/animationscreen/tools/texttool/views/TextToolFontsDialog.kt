/*
 * Shows the fonts page in the shared formatting popup and closes it with an animation each time
 * the activity-scoped text tool view model emits its data event.
 */
package com.weltaren.animationscreen.tools.texttool.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.tools.texttool.fragments.FontsPageFragment
import com.weltaren.animationscreen.tools.texttool.viewmodels.ITextToolViewModel
import com.weltaren.animationscreen.tools.texttool.viewmodels.TextToolViewModel

class TextToolFontsDialog : BaseTextFormattingDialog() {

    /**
     * Reads the event through ITextToolViewModel; the cast throws at runtime unless the view model
     * implements that interface.
     */
    private val TextToolViewModel.data: LiveData<Boolean>
        get() = (this as ITextToolViewModel).getDataEvent()

    /**
     * Scoped to the activity, so this dialog observes the same instance as the host activity and
     * its other fragments.
     */
    private val viewModel by activityViewModels<TextToolViewModel>()

    override fun addPageFragment() {
        val fragment = FontsPageFragment().apply {
            maxHeight = getMaxContentHeight()
        }
        childFragmentManager.beginTransaction().replace(R.id.dialogContainer, fragment).commit()
        refreshAnchor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so no updates arrive after the dialog's view is destroyed.
        viewModel.data.observe(viewLifecycleOwner) { handleUpdate(it) }
    }

    /**
     * The Boolean is ignored: true and false both close the dialog.
     */
    private fun handleUpdate(data: Boolean) {
        dismissAnimated()
    }
}
