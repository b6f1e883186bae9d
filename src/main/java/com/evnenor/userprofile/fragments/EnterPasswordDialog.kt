/*
 * Hosts the password-entry step in a blurred dialog without a title, and closes it once the
 * pending user data is cleared. The companion show() stores a UserNameAndEmailObject in the
 * arguments, and the dialog passes those arguments unchanged to an EnterPasswordFragment placed in
 * its child container. The dialog and that fragment both get UserProfileViewModel through the
 * activity, so they share one instance: when pendingUserAndEmail becomes null, the observer here
 * dismisses the dialog.
 */
package com.evnenor.userprofile.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseBlurDialog
import com.evnenor.userprofile.model.UserNameAndEmailObject
import com.evnenor.userprofile.viewmodel.IUserProfileViewModel
import com.evnenor.userprofile.viewmodel.UserProfileViewModel
import com.evnenor.utility.AndroidUtility
import java.util.Objects

class EnterPasswordDialog : BaseBlurDialog() {
    var viewModel: IUserProfileViewModel? = null
    override fun getDialogWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * Inside apply, setStyle resolves to the DialogFragment because Dialog has no such method; the
     * window is made non-focusable and the status bar is hidden.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), this.theme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setStyle(
                DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_NoTitleBar_Fullscreen
            )
            AndroidUtility.setDialogNotFocusable(this)
            AndroidUtility.hideStatusBar(window)
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.R2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDismissOnOutsideTouch(true)
        setHorizontalMargin(0)
        setVerticalMargin(0)
        // On recreation the child FragmentManager restores the existing password fragment, so a
        // new one is added only on first creation.
        if (savedInstanceState == null)
            showPasswordFragment()
        observeViewModel()
    }

    /**
     * If pendingUserAndEmail already holds null when observation starts, the dialog closes right
     * after opening.
     */
    private fun dismissIfNoUser(userNameAndEmail: UserNameAndEmailObject?) {
        if (userNameAndEmail != null) return
        dismiss()
    }

    private fun observeViewModel() {
        viewModel = activity?.let {
            ViewModelProvider(
                it,
                Objects.requireNonNull(ViewModelFactory.getInstance())
            ).get(UserProfileViewModel::class.java)
        }
        viewModel?.pendingUserAndEmail?.observe(this, ::dismissIfNoUser)
    }

    fun showPasswordFragment() {
        val passwordFragment = EnterPasswordFragment().apply { arguments = this@EnterPasswordDialog.arguments }
        childFragmentManager.beginTransaction()
            .replace(R.id.En, passwordFragment)
            .commit()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            userNameAndEmail: UserNameAndEmailObject
        ): EnterPasswordDialog {
            val bundle = Bundle()
            bundle.putParcelable(EnterPasswordFragment.USER_EMAIL_AND_NAME_KEY, userNameAndEmail)
            return EnterPasswordDialog()
                .apply {
                    arguments = bundle
                    // The style is set before show() so it is in effect when onCreateDialog builds
                    // the dialog.
                    setStyle(STYLE_NORMAL, R.style.b)
                    show(fragmentManager, null)
                }
        }
    }


}
