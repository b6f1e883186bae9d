/*
 * Shows an anchored popup that states a plan-dependent limit and offers an upgrade. The static
 * show sets the style and anchor. onCreateView inflates the binding into viewBinding and starts an
 * asynchronous plan check, and that check's callback fills in the message text. The confirm button
 * opens the subscription dialog and then dismisses this one. The binding getter relies on
 * viewBinding being assigned in onCreateView before any access.
 */
package com.evnenor.freemiumLimits.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.evnenor.cloudservices.billing.SubscriptionDialogUtility
import com.evnenor.cloudservices.billing.checkAdvancedOnMainThread
import com.evnenor.cloudservices.billing.loadCachedSubscription
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.UpdatePlanContextDialogBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.portal.webservice.model.enums.UserSubscriptionPlan
import com.evnenor.utility.AndroidUtility

class UpdatePlanContextDialog : BaseCustomDialog() {
    companion object {
        /**
         * Returns the dialog so callers can keep a reference to it. The style is set before show
         * because onCreateDialog reads theme.
         */
        fun show(fragmentManager: FragmentManager, anchor: View): UpdatePlanContextDialog {
            val dialog = UpdatePlanContextDialog()
            dialog.setStyle(STYLE_NORMAL, R.style.update_plan_context_dialog_style)
            dialog.setAnchorView(anchor)
            dialog.show(fragmentManager, null)
            return dialog
        }

        private fun onUpgradeClicked(dialog: UpdatePlanContextDialog, v: View) {
            dialog.startUpgrade()
        }

        /**
         * Teacher plans get the same text as advanced plans. A missing cached subscription counts
         * as not teacher, because the safe call yields null, which never equals TEACHER.
         */
        private fun updatePlanText(dialog: UpdatePlanContextDialog, isAdvanced: Boolean) {
            val subscription = loadCachedSubscription()
            val isTeacher = subscription?.planType == UserSubscriptionPlan.TEACHER
            if (isAdvanced || isTeacher) {
                // The same count selects the plural form and also fills the placeholder.
                dialog.binding.messageText.text = dialog.resources.getQuantityString(R.plurals.update_plan_advanced_limit, 30, 30)
            } else {
                dialog.binding.messageText.text = dialog.resources.getQuantityString(R.plurals.update_plan_basic_limit, 15, 15)
            }
        }
    }

    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getLayoutId(): Int = R.layout.update_plan_context_dialog

    override fun getContentWidth(): Int = resources.getDimensionPixelOffset(R.dimen.update_plan_context_dialog_width)

    override fun getDefaultWidth(): Int = AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o)

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition = CustomBaseDialogLayout.ArrowPosition.TOP

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setContentPadding(0, 0, 0, 0)
        viewBinding = UpdatePlanContextDialogBinding.inflate(inflater, container, false)
        // The callback can arrive after the fragment is detached, so isAdded guards against
        // touching resources or the binding at that point.
        checkAdvancedOnMainThread { isAdvanced -> if (isAdded) updatePlanText(this, isAdvanced) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        binding.confirmButton.setOnClickListener { view -> onUpgradeClicked(this, view) }
    }

    /**
     * The cast fails if viewBinding holds anything other than this dialog's binding type.
     */
    private val binding: UpdatePlanContextDialogBinding
        get() = viewBinding as UpdatePlanContextDialogBinding

    /**
     * Opens the subscription dialog from the host activity, then closes this popup.
     * requireActivity throws if the fragment is detached.
     */
    fun startUpgrade() {
        SubscriptionDialogUtility.showSubscriptionDialog(requireActivity())
        dismiss()
    }
}
