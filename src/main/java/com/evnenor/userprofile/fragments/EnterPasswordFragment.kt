/*
 * Collects a password and submits it, together with the user object from the arguments, to the
 * activity-scoped UserProfileViewModel. Confirm and the keyboard's Go or Enter key both go through
 * submitPassword, which ignores an empty field. Cancel clears pendingUserAndEmail, and the hosting
 * EnterPasswordDialog observes that to dismiss itself. The binding is created in onCreateView, and
 * every listener depends on it.
 */
package com.evnenor.userprofile.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.databinding.EnterPasswordDialogLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.userprofile.model.UserNameAndEmailObject
import com.evnenor.userprofile.viewmodel.IUserProfileViewModel
import com.evnenor.userprofile.viewmodel.UserProfileViewModel
import java.util.Objects

class EnterPasswordFragment : Fragment() {
    var viewModel: IUserProfileViewModel? = null
    private lateinit var binding: EnterPasswordDialogLayoutBinding

    /**
     * The empty check is repeated inside submitPassword, so an empty field does nothing on either
     * path.
     */
    private fun onSubmitClick(view: View) {
        val content = binding.passwordInput.text
        if (content != null && content.isNotEmpty()) submitPassword()
    }

    private fun onCancelClick(view: View) {
        resetPasswordState()
    }

    private fun onEditorSubmit() {
        submitPassword()
    }

    /**
     * A null value is the signal EnterPasswordDialog reacts to by dismissing.
     */
    private fun resetPasswordState() {
        viewModel?.pendingUserAndEmail?.value = null
    }


    private fun submitPassword() {
        val password = binding.passwordInput.text.toString()
        if (password.length > 0)
            // The user object is null when the arguments lack the key, and it is passed on as it
            // is.
            viewModel?.changeUserNameAndEmail(getUserNameAndEmail(), password)
    }

    private fun setClickListeners() {
        binding.confirmButton.setOnClickListener {
            onSubmitClick(it)
        }
        binding.cancelButton.setOnClickListener {
            onCancelClick(it)
        }
    }


    private fun setEditorActionListener() {
        // Returns true only when the action was handled, so other actions keep their default
        // behavior; for example, IME_ACTION_DONE with no key event returns false.
        binding.passwordInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO ||
                event?.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                onEditorSubmit()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Reads the object that the dialog's show() stored under USER_EMAIL_AND_NAME_KEY. It returns
     * null when there are no arguments or the key is absent. BundleCompat provides the typed
     * getParcelable across API levels.
     */
    fun getUserNameAndEmail(): UserNameAndEmailObject? {
        arguments?.let {
            if (it.containsKey(USER_EMAIL_AND_NAME_KEY))
                return BundleCompat.getParcelable(
                    it,
                    USER_EMAIL_AND_NAME_KEY,
                    UserNameAndEmailObject::class.java
                )
        }
        return null

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EnterPasswordDialogLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the same activity-scoped instance the hosting dialog observes.
        viewModel = activity?.let {
            ViewModelProvider(
                it,
                Objects.requireNonNull(ViewModelFactory.getInstance())
            ).get(UserProfileViewModel::class.java)
        }
        setClickListeners()
        setEditorActionListener()

    }

    companion object {
        const val USER_EMAIL_AND_NAME_KEY = "UserNameEmailKey"
    }

}
