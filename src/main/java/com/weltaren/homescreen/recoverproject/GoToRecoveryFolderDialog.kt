/*
 * Shows an anchored popup dialog, with its arrow at the bottom, holding a button that confirms
 * going to the recovery folder. The companion's show builds the fragment, applies
 * CustomDialogTheme, sets the anchor and shows it. Once the view exists, the dialog looks up the
 * activity-scoped RecoverProjectViewModel. Pressing the button posts true to that model's
 * dismissEvent and then closes the dialog, so observers of that event on the activity learn of the
 * confirmation.
 */
package com.weltaren.homescreen.recoverproject

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.GoToRecoveryFolderDialogBinding
import com.evnenor.gui.resolveThemeAttr
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.utility.AndroidUtility

class GoToRecoveryFolderDialog : BaseCustomDialog() {
    /**
     * Null until onViewCreated runs; the safe calls in confirmRecovery depend on that.
     */
    private var recoverProjectViewModel: IRecoverProjectViewModel? = null

    override fun getLayoutId(): Int =
        R.layout.go_to_recovery_folder_dialog
    /**
     * Casts the binding that onCreateView stores, so it can only be used after that call.
     */
    private val layoutBinding: GoToRecoveryFolderDialogBinding
        get() = viewBinding as GoToRecoveryFolderDialogBinding
    override fun getContentWidth(): Int =
        resources.getDimensionPixelOffset(R.dimen.go_to_recovery_folder_dialog_width)
    override fun getContentHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getDefaultWidth(): Int =
        requireContext().resolveThemeAttr(com.google.android.material.R.attr.o)
    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition =
        CustomBaseDialogLayout.ArrowPosition.BOTTOM

    /**
     * Builds a plain dialog with no title, then keeps it from taking focus and hides the status
     * bar on its window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        this.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)

        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setViewBinding(GoToRecoveryFolderDialogBinding.inflate(inflater, container, false))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the dialog shares one view model instance with the activity's
        // other screens that observe dismissEvent.
        recoverProjectViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
            .get(RecoverProjectViewModel::class.java)

        this.isCancelable = true
        layoutBinding.button.setOnClickListener {
            confirmRecovery()
        }
    }

    private fun confirmRecovery() {
        // Posts the confirmation before dismissing; postValue delivers it later on the main
        // thread, apart from this dialog's lifecycle.
        recoverProjectViewModel?.dismissEvent?.postValue(true)
        this.dismiss()
    }

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager, view: View): GoToRecoveryFolderDialog {
            return createAndShow(manager, view)
        }

        private fun createAndShow(
            fragmentManager: FragmentManager,
            anchor: View
        ): GoToRecoveryFolderDialog {
            return GoToRecoveryFolderDialog().apply {
                setStyle(STYLE_NORMAL, R.style.CustomDialogTheme)
                setAnchorView(anchor)
                show(fragmentManager, null)
            }
        }
    }
}
