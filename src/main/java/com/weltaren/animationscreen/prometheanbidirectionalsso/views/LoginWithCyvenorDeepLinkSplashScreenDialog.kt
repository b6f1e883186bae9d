/*
 * Shows a full-screen, untitled, non-focusable dialog and dismisses it when the activity's login
 * state turns false. The companion's show creates the dialog, applies its style and adds it to the
 * given fragment manager. onViewCreated then subscribes to the login state event of the
 * activity-scoped view model, and each value goes to onLoginStateChanged. Because the view model
 * comes from the activity, the dialog reacts to the same state that the activity and its other
 * fragments use.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.LoginWithCyvenorDeepLinkSplashScreenDialogBinding
import com.evnenor.utility.AndroidUtility
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel

class LoginWithCyvenorDeepLinkSplashScreenDialog : DialogFragment() {

    //region <Fields>

    private var _binding : LoginWithCyvenorDeepLinkSplashScreenDialogBinding? = null
    /**
     * Non-null accessor for the inflated layout; it throws if read before onCreateView has
     * assigned _binding.
     */
    private val binding get() = _binding!!

    //endregion

    //region <Dialog lifecycle>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NORMAL, R.style.b)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LoginWithCyvenorDeepLinkSplashScreenDialogBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is fetched with requireActivity() as owner, so this returns the
        // activity's shared instance, not one private to the dialog.
        ViewModelProvider(requireActivity())[BiDirectionalSsoViewModel::class.java].getLoginStateEvent().observe(this@LoginWithCyvenorDeepLinkSplashScreenDialog) {
            onLoginStateChanged(this, it)
        }
    }

    //endregion

    //region <Companion Object>

    companion object {

        /**
         * A true value leaves the dialog open and a false value closes it;
         * dismissAllowingStateLoss avoids the exception a normal dismiss throws after the activity
         * has saved its state.
         */
        private fun onLoginStateChanged(screen: LoginWithCyvenorDeepLinkSplashScreenDialog, emailSet: Boolean) {
            if (!emailSet) {
                screen.dismissAllowingStateLoss()
            }
        }

        /**
         * Returns the new instance so the caller can dismiss it later; DialogFragment.show only
         * commits a transaction, so the dialog appears asynchronously.
         */
        fun show(fragmentManager: FragmentManager) : LoginWithCyvenorDeepLinkSplashScreenDialog {
            val result = LoginWithCyvenorDeepLinkSplashScreenDialog().apply {
                setStyle(STYLE_NORMAL, R.style.b)
                show(fragmentManager, null)
            }

            return result
        }

    }

    //endregion

}
