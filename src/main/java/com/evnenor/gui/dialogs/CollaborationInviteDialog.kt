/*
 * Shows a rounded dialog for starting a collaboration, whose content area holds child fragments,
 * starting with CollaborationStartFragment. onCreate gets an activity-scoped host view model and a
 * dialog-scoped settings view model, and restores the saved settings. onViewCreated then ties
 * dismiss or return-to-start actions to their events. A start request goes through
 * hostCollaboration, which throws HostingNotSupportedException when integrations are allowed; the
 * observer catches it and shows the start fragment again. onSaveInstanceState writes the settings
 * into the Bundle under the companion keys.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.fragments.CollaborationStartFragment
import com.evnenor.portal.DiscoverUserManager
import errors.HostingNotSupportedException
import theme.ThemeAttributes
import viewmodels.CollaborationHostViewModel
import com.evnenor.gui.ViewModels.CollaborationSettingsViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory

/**
 * Dialog for starting a collaboration session.
 */
open class CollaborationInviteDialog : RoundedBaseDialog(), RoundedBaseDialog.DialogListener {
    /**
     * Scoped to the activity, so the hosting events observed here can come from screens outside
     * this dialog.
     */
    lateinit var inviteViewModel: CollaborationHostViewModel

    /**
     * Scoped to this dialog, so it is cleared along with the dialog.
     */
    lateinit var settingsViewModel: CollaborationSettingsViewModel

    /**
     * When allowIntegrations is false nothing happens; when true the call always ends in
     * HostingNotSupportedException. The startEvent observer in onViewCreated depends on that
     * exception to go back to the start fragment.
     */
    fun hostCollaboration(allowIntegrations: Boolean) {
        if (allowIntegrations) {
            var sessionTitle: String? = settingsViewModel.sessionTitle.value
            if (TextUtils.isEmpty(sessionTitle)) {
                sessionTitle = if (settingsViewModel.sessionStore.hasLastTitle()) settingsViewModel.sessionStore.lastTitle() else null
            }

            if (TextUtils.isEmpty(sessionTitle)) {
                val name: String? = DiscoverUserManager.getCachedUser()?.name
                sessionTitle = if (name != null) {
                    getString(R.string.collaboration_settings_collaboration_name_suffix,name)
                } else {
                    null
                }
            }

            if (TextUtils.isEmpty(sessionTitle)) {
                sessionTitle = getString(R.string.collaboration_settings_collaboration_name_suffix, getString(R.string.no_logged_user_display_name))
            }

            throw HostingNotSupportedException("hosting collaboration is not supported anymore")
        }
    }

    fun showStartFragment() {
        val fm: FragmentManager = childFragmentManager

        // Returns early when the start fragment is already shown, so repeated back or failure
        // events do not stack copies of it.
        if (fm.findFragmentById(R.id.rounded_base_dialog_content) is CollaborationStartFragment) {
            return
        }

        val fragment: Fragment = CollaborationStartFragment()
        val transaction = fm.beginTransaction()
        // add, not replace, so a fragment already in the container stays attached under the new
        // one.
        transaction.add(R.id.rounded_base_dialog_content, fragment)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        val factory = ViewModelFactory.getInstance()
        inviteViewModel = ViewModelProvider(activity, factory).get(CollaborationHostViewModel::class.java)
        val settingsFactory = ViewModelFactory.getInstance()
        settingsViewModel = ViewModelProvider(this, settingsFactory).get(CollaborationSettingsViewModel::class.java)
        // Only a recreated dialog has saved values to hand back to the settings view model; a new
        // one keeps the view model's own state.
        if (savedInstanceState != null) {
            var value = savedInstanceState.getBoolean(ALLOW_EDITING)
            settingsViewModel.allowEditing.k(value)
            value = savedInstanceState.getBoolean(ALLOW_STORING_PROJECT)
            settingsViewModel.allowStoringProject.k(value)
            value = savedInstanceState.getBoolean(ENABLE_AUDIO)
            settingsViewModel.setAudioEnabled(value)
            val title = savedInstanceState.getString(COLLABORATION_SESSION_TITLE)
            settingsViewModel.sessionTitle.k(title)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // dialogView is available only after the base class has built the view, so the animation
        // has to run after this call.
        val retv = super.onCreateView(inflater, container, savedInstanceState)
        val animation = AnimationUtils.loadAnimation(activity, R.anim.anim_faster_slidein_from_bottom_to_top)
        dialogView.findViewById<View>(R.id.base_blur_dialog_content).startAnimation(animation)
        return retv
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The three flags are read with !!, so all of them need a value by the time state is
        // saved, or this throws NullPointerException. The session title may be null.
        outState.putBoolean(ALLOW_EDITING, settingsViewModel.allowEditing.value!!)
        outState.putBoolean(ALLOW_STORING_PROJECT, settingsViewModel.allowStoringProject.value!!)
        outState.putBoolean(ENABLE_AUDIO, settingsViewModel.enableAudio.value!!)
        outState.putString(COLLABORATION_SESSION_TITLE, settingsViewModel.sessionTitle.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding uses dialogView, not the view passed in, because the base dialog inflates its
        // own content.
        ButterKnife.bind(this, dialogView)

        setDismissOnTouchOutside(true)
        setOutsideBackgroundColor(R.color.home_screen_dialog_outside_bg)
        val color = ThemeAttributes.resolveColor(requireContext(), R.attr.colorSurface)
        contentBackground?.setColor(color)
        // Observers use viewLifecycleOwner so they are removed when the view is destroyed and are
        // not added twice after a rebuild.
        inviteViewModel.hostingStarted.observe(viewLifecycleOwner) { dismiss() }
        inviteViewModel.hostingFailed.observe(viewLifecycleOwner) { showStartFragment() }
        settingsViewModel.closeEvent.observe(viewLifecycleOwner) { dismiss() }
        settingsViewModel.startEvent.observe(viewLifecycleOwner) {
            // A start request never reaches a hosting session here. The exception thrown for
            // allowed integrations brings the user back to the start fragment.
            try {
                hostCollaboration(it)
            } catch (e: HostingNotSupportedException) {
                showStartFragment()
            }
        }
        settingsViewModel.backEvent.observe(viewLifecycleOwner) { showStartFragment() }
        settingsViewModel.cancelEvent.observe(viewLifecycleOwner) { dismiss() }
        val fm = childFragmentManager
        // After recreation the fragment manager restores the child fragment itself, so the start
        // fragment is added only when the container is empty.
        if (fm.findFragmentById(R.id.rounded_base_dialog_content) == null) {
            showStartFragment()
        }
    }

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.standard_rounded_dialog_width)
    }

    override fun getDialogHeight(): Int {
        return WRAP_CONTENT
    }

    override fun getDialogGravity(): Int {
        return 0
    }

    override fun onDialogShown() {
    }

    override fun onDialogHidden() {
    }

    override fun onDialogRestore(savedInstanceState: Bundle?) {
    }

    override fun onClick(rootView: View) {
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private const val ALLOW_EDITING = "AllowEditing"
        private const val ALLOW_STORING_PROJECT = "AllowStoringProject"
        private const val ENABLE_AUDIO = "EnableAudio"
        private const val COLLABORATION_SESSION_TITLE = "SessionTitle"
        }
    }
