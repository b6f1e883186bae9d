/*
 * Shows a full-screen, non-focusable splash dialog while the activity's shared
 * EngagementAppsViewModel is loading. The dialog closes itself as soon as that model's
 * loadingEvent reports false.
 */
package com.evnenor.prometheanbidirectionalsso.views

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.prometheanbidirectionalsso.viewmodel.EngagementAppsViewModel
import com.evnenor.utility.AndroidUtility

@SuppressLint("CustomSplashScreen")
class LoginWithCyvenorDeepLinkSplashScreenDialog : DialogFragment() {
    companion object {}
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before the Dialog is built, so the full-screen theme is the one passed
        // to its constructor.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
        return Dialog(requireActivity(), theme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            AndroidUtility.setDialogNotFocusable(this)
            AndroidUtility.hideStatusBar(window)
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
        return inflater.inflate(R.layout.login_with_cyvenor_deep_link_splash_screen_dialog, container,false) as LinearLayout
    }

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(contentView, savedInstanceState)
        // The model is scoped to the activity, so the loading state watched here is set by whoever
        // else uses that model.
        val viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())[(EngagementAppsViewModel::class.java)]
        
        // The observer uses the fragment as its lifecycle owner. Only an explicit false dismisses
        // the dialog, while true or null leave it showing.
        viewModel.loadingEvent.observe(this) { isLoading ->
            if (isLoading == false) {
                dismiss()
            }
        }
    }
}
