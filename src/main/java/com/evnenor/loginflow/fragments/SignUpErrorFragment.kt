/*
 * Shows the sign-up failure screen. It inflates its binding and passes the three panels to the
 * shared base fragment. The back button and the try-again button send the same signal: each sets
 * the view model's account event to true. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.evnenor.loginflow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SignUpErrorLayoutBinding
import com.evnenor.gui.views.tooltips.TooltipCompat

class SignUpErrorFragment : SignInAndUpBaseFragment(){

    private var _binding: SignUpErrorLayoutBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so read it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SignUpErrorLayoutBinding.inflate(inflater, container, false)
        val view = binding.root

        setFirstPanel(binding.firstPanel)
        setSecondPanel(binding.secondPanel)
        setThirdPanel(binding.thirdPanel)
        binding.backButton.setOnClickListener { onRetryClicked() }
        binding.tryAgainButton.setOnClickListener { onTryAgainClicked() }
        TooltipCompat.setTooltipWithDefaults(binding.backButton, getString(R.string.l8))
        applyInsetsListener(binding.backButton)
        return view
    }

    private fun onRetryClicked() {
        viewModel?.getAccountEvent()?.value = true
    }

    private fun onTryAgainClicked() {
        viewModel?.getAccountEvent()?.value = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
