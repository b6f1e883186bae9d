/*
 * Shows the user how many tokens their account allows and gives three ways out of the screen.
 * showMaxTokens reads a LoginInfoData from the fragment arguments and formats its maxTokens into
 * binding.c. Each exit posts true to the view model's account event, which SignUpErrorDialog
 * observes to dismiss itself; the don't-show-again option first clears
 * loginMaxDevicesExceededInfo.
 */
package com.evnenor.loginflow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.os.BundleCompat
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SignInMaxUsersErrorLayoutBinding
import com.evnenor.loginflow.model.LoginInfoData
import com.evnenor.loginflow.model.MaxTokensPerUserInfoData
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.remoteconfig.BlogPostDialog

class SignInMaxUsersErrorFragment : SignInAndUpBaseFragment() {
    private var _binding: SignInMaxUsersErrorLayoutBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SignInMaxUsersErrorLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMaxTokens()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.apply {
            gotIt.setOnClickListener { dismissFragment() }
            learnMore.setOnClickListener { openLicensingArticle() }
            dontShowAgain.setOnClickListener { disableWarningAndDismiss() }
        }
    }

    @VisibleForTesting
    fun getLoginInfo(): LoginInfoData? {
        // Returns null when there are no arguments or nothing is stored under "LoginInfoDataKey".
        return arguments?.let {
            BundleCompat.getParcelable(
                it,
                "LoginInfoDataKey",
                LoginInfoData::class.java
            )
        }
    }

    @VisibleForTesting
    fun showMaxTokens() {
        getLoginInfo()?.apply {
            // The argument must be a MaxTokensPerUserInfoData; the cast is unchecked. With
            // maxTokens 3, the string "3" is formatted into R.string.Sf.
            val description = getString(R.string.Sf, (this as MaxTokensPerUserInfoData).maxTokens.toString())

            binding.c.text = description
        }
    }

    @VisibleForTesting
    fun disableWarningAndDismiss() {
        // The preference is cleared before the dismiss event is posted.
        ApplicationPreferences.getInstance().loginMaxDevicesExceededInfo = false
        notifyDismissed()
    }

    @VisibleForTesting
    fun openLicensingArticle() {
        // Without an attached activity neither the article nor the dismiss event happens.
        activity?.apply {
            BlogPostDialog.show(
                supportFragmentManager, "https://help.vendor.example/articles/licensing"
            )
            notifyDismissed()
        }
    }

    @VisibleForTesting
    fun dismissFragment() {
        notifyDismissed()
    }

    private fun notifyDismissed() {
        // Every exit path ends here; the value is always true, so observers only react to the fact
        // that it was posted.
        viewModel?.getAccountEvent()?.value = true
    }

    companion object
}
