/*
 * Dialog with a bottom arrow whose content is sized to wrap its children; it shares the
 * activity-scoped GoldenPlayViewModel. A click on the registered anchor view sets the ViewModel
 * result to true and closes the dialog.
 */
package com.weltaren.animationscreen.goldenplay.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.weltaren.animationscreen.goldenplay.viewmodel.GoldenPlayViewModel
import com.weltaren.animationscreen.goldenplay.viewmodel.IGoldenPlayViewModel

class GoldenPlayDialog : BaseCustomDialog(), View.OnClickListener {

    /**
     * activityViewModels scopes the ViewModel to the host activity, so it outlives this dialog and
     * the same instance is seen by other fragments of that activity.
     */
    private val viewModel: GoldenPlayViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.d1

    override fun getDefaultWidth(): Int =
        AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o)

    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getContentWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition = CustomBaseDialogLayout.ArrowPosition.BOTTOM

    /**
     * Any click routed here marks the result true before dismissing, whichever view was clicked.
     */
    override fun onClick(p0: View?) {
        viewModel.result.value = true
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The listener is attached inside anchorLayout, not the returned view; if no view with
        // that id exists, the safe call skips registration and onClick is never triggered.
        anchorLayout.findViewById<View>(R.id.ja)?.setOnClickListener(this)
        refreshAnchor()

        return view
    }

    /**
     * Exposes the shared ViewModel only through its interface.
     */
    fun getViewModel(): IGoldenPlayViewModel = viewModel

}
