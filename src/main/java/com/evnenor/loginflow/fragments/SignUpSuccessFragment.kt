/*
 * Shows the sign-up success panels and a continue button. A click on that button sets the view
 * model's registration event to true, which is the signal SignUpSuccessDialog observes to dismiss
 * itself.
 */
package com.evnenor.loginflow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.databinding.SignUpSuccessLayoutBinding

class SignUpSuccessFragment : SignInAndUpBaseFragment() {

    private var _binding: SignUpSuccessLayoutBinding? = null
    /**
     * Non-null access is valid only from onCreateView until onDestroyView sets _binding to null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SignUpSuccessLayoutBinding.inflate(inflater, container, false)
        val view = binding.root

        setFirstPanel(binding.firstPanel)
        setSecondPanel(binding.secondPanel)
        setThirdPanel(binding.thirdPanel)
        binding.continueButton.setOnClickListener { notifySuccessConfirmed() }
        return view
    }

    fun notifySuccessConfirmed() {
        // Does nothing when viewModel is null.
        viewModel?.getRegistrationEvent()?.value = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
