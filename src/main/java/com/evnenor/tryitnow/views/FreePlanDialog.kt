/*
 * Hosts one of three free plan steps in a full-screen dialog with no title. The step is chosen by
 * a mode carried in the fragment arguments. show() writes the mode string into the arguments and
 * applies the style. onViewCreated then sets the background and observes the onboarding event on
 * the activity-scoped TryItNowViewModel. On tablets it also starts subscription observing, then
 * places the chosen child fragment into container O1. The dialog closes through dismiss() when
 * that onboarding event arrives, and every child step calls showOnboarding on the same view model.
 */
package com.evnenor.tryitnow.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.tryitnow.FreePlanDialogMode
import com.evnenor.tryitnow.observeSubscriptions
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.DeviceUtility

class FreePlanDialog : DialogFragment() {

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The layout must contain the container R.id.O1 that showModeFragment replaces into.
        return inflater.inflate(R.layout.l, container, false)
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(requireContext().getColor(R.color.I))
        // The observer is tied to viewLifecycleOwner, so it is removed when this dialog's view is
        // destroyed.
        observeTryItNowEvent()

        if (DeviceUtility.isTablet()) {
            // Only done on tablets, and bound to this dialog's view lifecycle rather than the
            // activity's.
            requireActivity().observeSubscriptions(viewLifecycleOwner)
        }

        showModeFragment()
    }

    private fun showModeFragment() {
        val mode = getMode()
        // Continue and any other mode fall through to FreePlanContinueFragment.
        val fragment = when (mode) {
            FreePlanDialogMode.EveryAppStart -> FreePlanEveryAppStartFragment()
            FreePlanDialogMode.FillAccountData -> FreePlanFillAccountDataFragment()
            else -> FreePlanContinueFragment()
        }
        val transaction = childFragmentManager.beginTransaction()

        // replace removes any child already in O1, such as one restored after recreation, so only
        // one step is shown.
        transaction.replace(R.id.O1, fragment)
        transaction.commit()
    }

    /**
     * Dismisses this dialog when the try-it-now view model fires its onboarding event.
     */
    fun observeTryItNowEvent() {
        val tryItNowViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
            .get(TryItNowViewModel::class.java)

        tryItNowViewModel.onboardingEvent.observe(viewLifecycleOwner) {
            // Guards against calling dismiss() once the dialog is no longer added to its fragment
            // manager.
            if (isAdded) {
                dismiss()
            }
        }
    }

    /**
     * Defaults to Continue when the arguments, the key or the stored string is missing. valueOf
     * throws IllegalArgumentException for a string that names no constant. The round trip with
     * show() relies on toString producing the constant's name.
     */
    fun getMode(): FreePlanDialogMode {
        var mode = FreePlanDialogMode.Continue

        arguments?.let { args ->
            if (args.containsKey(DISPLAY_DIALOG_MODE)) {
                mode = FreePlanDialogMode.valueOf(
                    args.getString(DISPLAY_DIALOG_MODE) ?: FreePlanDialogMode.Continue.toString())
            }
        }

        return mode
    }

    @Override
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme reflects the style set in show() before the dialog was shown.
        val dialog = Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NORMAL, R.style.b)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)
        dialog.setCancelable(false)

        return dialog
    }

    companion object {
        private const val DISPLAY_DIALOG_MODE = "DisplayModeKey"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, mode: FreePlanDialogMode) {
            // bytebot should not see login/signup dialogs for the free plan
            if (BytebotUtility.isLicensed && (mode == FreePlanDialogMode.FillAccountData || mode == FreePlanDialogMode.EveryAppStart)) return

            val dialog = FreePlanDialog()
            val arguments = Bundle()
            arguments.putString(DISPLAY_DIALOG_MODE, mode.toString())
            dialog.setArguments(arguments)

            // Set before show() so that onCreateDialog reads R.style.b through theme.
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            dialog.show(fragmentManager, null)
        }
    }
}
