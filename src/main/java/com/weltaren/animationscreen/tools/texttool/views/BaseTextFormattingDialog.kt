/*
 * Base for the text tool's anchored formatting popups: it sets wrap-content sizing, a bottom
 * arrow, a default width resolved from a theme attribute and a shared layout, and closes itself on
 * any configuration change. Once the base view exists it calls the subclass hook addPageFragment,
 * so each subclass only picks the page fragment to show. Subclasses read the max content height
 * stored here while building that page, so it has to be set before the view is created.
 */
package com.weltaren.animationscreen.tools.texttool.views

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.utility.AndroidUtility

abstract class BaseTextFormattingDialog : BaseCustomDialog() {

    override fun getContentWidth() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getContentHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition {
        return CustomBaseDialogLayout.ArrowPosition.BOTTOM
    }

    override fun getDefaultWidth(): Int {
        return AppThemeUtility.resolveThemeAttr(
            requireContext(),
            com.google.android.material.R.attr.o
        )
    }

    /**
     * Any configuration change closes the popup instead of laying it out again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        AndroidUtility.configureSoftInput(dialog.window)
        return dialog
    }

    override fun getLayoutId() = R.layout.popup_text_formatting_dialog

    abstract fun addPageFragment()

    /**
     * The super call runs first so the layout with the page container exists before the subclass
     * adds its fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addPageFragment()
    }

    /**
     * Stays 0 unless setMaxContentHeight is called; in that case each page fragment receives 0 as
     * its maxHeight.
     */
    private var contentHeight: Int = 0

    fun getMaxContentHeight(): Int {
        return contentHeight
    }

    fun setMaxContentHeight(height: Int) {
        this.contentHeight = height
    }
}
