/*
 * Non-cancelable rounded dialog that shows SignInMaxUsersErrorFragment with the LoginInfoData
 * passed to show. show does nothing unless the preference getLoginMaxDevicesExceededInfo is true,
 * and otherwise puts the data under "LoginInfoDataKey". onViewCreated gets the activity-scoped
 * SignInAndUpViewModel, sets the title bar, margins and buttons, and then adds the child fragment.
 * The dialog dismisses itself whenever the view model's account event emits.
 */
package com.evnenor.loginflow.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.loginflow.model.LoginInfoData
import com.evnenor.loginflow.viewmodels.ISignInAndUpViewModel
import com.evnenor.loginflow.viewmodels.SignInAndUpViewModel
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.AndroidUtility
import java.util.Objects

class MaxUsersExceededDialog : RoundedBaseDialog() {

    private var viewModel: ISignInAndUpViewModel? = null

    override fun getContentLayoutId() = R.layout.Q2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built directly with the fragment's theme, which show sets to R.style.b
        // through setStyle.
        val dialog = Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to the activity gives this dialog the same view model instance the sign-in
        // screens use, so their account event reaches it.
        viewModel = ViewModelProvider(
            Objects.requireNonNull(requireActivity()),
            Objects.requireNonNull(ViewModelFactory.getInstance())
        )[SignInAndUpViewModel::class.java]

        isCancelable = false
        setTitleBarVisible(true)
        horizontalMargin = 0
        verticalMargin = 0
        setPositiveButtonVisible(true)
        setNegativeButtonVisible(true)

        observeViewModel()
        addMaxUsersFragment()
    }

    private fun observeViewModel() {
        // Any emitted value dismisses the dialog. Allowing state loss lets the dismissal go
        // through even if the event arrives after the activity saved its state.
        viewModel?.getAccountEvent()?.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
    }

    override fun getDialogWidth(): Int {
        val dialogWidth =
            resources.getDimensionPixelOffset(R.dimen.J)

        return dialogWidth
    }

    override fun getDialogHeight() = RelativeLayout.LayoutParams.WRAP_CONTENT

    private fun addMaxUsersFragment() {
        // The child is only added when no fragment is found under O1, so a recreated dialog does
        // not add it again.
        val isContentAdded = childFragmentManager.findFragmentById(R.id.O1) != null
        if (!isContentAdded) {
            val fragment = SignInMaxUsersErrorFragment()
            fragment.arguments = arguments
            fragment.replaceChildFragment()
        }
    }

    private fun Fragment.replaceChildFragment() {
        // The child receives the dialog's own argument bundle, so it can read "LoginInfoDataKey".
        arguments = this@MaxUsersExceededDialog.arguments
        val transaction = this@MaxUsersExceededDialog.childFragmentManager.beginTransaction()
        transaction.replace(R.id.En, this)
            .commit()
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, errorData: LoginInfoData?) {
            // When the preference is false, nothing is shown and errorData is ignored.
            if (!ApplicationPreferences.getInstance().getLoginMaxDevicesExceededInfo()) return

            val args = Bundle()
            // errorData may be null and is stored as is.
            args.putParcelable("LoginInfoDataKey", errorData)

            val dialog = MaxUsersExceededDialog()
            dialog.setArguments(args)
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            dialog.show(fragmentManager, null)
        }
    }
}
