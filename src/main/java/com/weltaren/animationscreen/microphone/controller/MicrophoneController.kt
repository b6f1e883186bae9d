/*
 * Connects the microphone and audio-permission flow of a collaboration session to an activity.
 * launchMicrophoneControl must run first: it fills the three lateinit view-model fields, then
 * subscribes to view-model events and SDK store flows, all tied to the activity's lifecycle. Store
 * changes decide when the permission dialog appears, when the microphone is synced with the
 * granted permission, and when it is toggled on a project reload. The dialog's permission event
 * leads to a RECORD_AUDIO request and a live-session reload, and a saved preference keeps the join
 * prompt from being tried twice.
 */
package com.weltaren.animationscreen.microphone.controller

import android.Manifest
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.CollaborationJoinAudioPermissionDialog
import com.evnenor.gui.fragments.PresentationInviteViewModel
import com.evnenor.lms.ILmsViewModel
import com.evnenor.lms.LmsViewModel
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.permissions.PermissionsUtility
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationJoinAudioPermissionViewModel
import com.weltaren.animationscreen.microphone.viewmodel.IMicrophoneControlViewModel
import com.weltaren.animationscreen.microphone.viewmodel.MicrophoneControlViewModel
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MicrophoneController(
        private val collaboration: ICollaboration,
        private val whiteboardSdk: IWhiteboardSdk,
        private val voiceChat: IVoiceChat
) : IMicrophoneController {

    /**
     * These lateinit fields are set only in launchMicrophoneControl, so calling any handler before
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var microphoneControlViewModel: IMicrophoneControlViewModel
    private lateinit var lmsViewModel: ILmsViewModel
    private lateinit var presentationInviteViewModel: PresentationInviteViewModel

    override fun launchMicrophoneControl(activityFragment: FragmentActivity, intentExtras: () -> Bundle) {
        microphoneControlViewModel = activityFragment.viewModels<MicrophoneControlViewModel>().value
        // The !! means this throws a NullPointerException if the shared factory has not been
        // created yet.
        lmsViewModel = ViewModelProvider(activityFragment, ViewModelFactory.getInstance()!!).get(LmsViewModel::class.java)
        presentationInviteViewModel = ViewModelProvider(activityFragment, ViewModelFactory.getInstance()!!).get(PresentationInviteViewModel::class.java)
        registerViewModelAndStoreEvents(activityFragment, intentExtras)
    }

    /**
     * Every microphone event goes to the same dialog check, whatever value it carries.
     */
    private fun onMicrophoneEnabledChanged(activity: FragmentActivity, enabled: Boolean?) {
        showAudioPermissionDialog(activity)
    }

    // Prompts only once, while voice chat is enabled and the session is neither suspended nor reconnecting.
    private fun handleCollaborationState(activity: FragmentActivity, intentExtras: () -> Bundle, suspended: Boolean) {
        if (!ApplicationPreferences.getInstance().getCollaborationMicDialogShown() && !suspended && voiceChat.store.value.isEnabled && !collaboration.store.value.isReconnecting) {
            // The flag is saved before the permission check. So even when
            // checkMicrophonePermission shows nothing, because this is a reload or the start
            // dialog is pending, the prompt is not tried again.
            ApplicationPreferences.getInstance().setCollaborationMicDialogShown(true)
            checkMicrophonePermission(activity, intentExtras)
        }
    }

    private fun requestRecordAudioPermission(activity: FragmentActivity,isGranted: Boolean?) {
        // When this call returns true, the session reloads at once. Otherwise the reload waits for
        // the grant callback, and a denial does nothing.
        if (PermissionsUtility.requestSinglePermission(activity, Manifest.permission.RECORD_AUDIO, object : PermissionsUtility.OnPermissionDecisionListener {
                    override fun onPermissionsGranted(grantedPermissions: List<*>?) {
                        // The reload uses the access code read from the collaboration store at the
                        // moment the grant arrives.
                        presentationInviteViewModel.reloadLiveSession(collaboration.store.value.accessCode)
                    }

                    override fun onPermissionsDenied(deniedPermissions: List<*>?) {}
                })) {
            presentationInviteViewModel.reloadLiveSession(collaboration.store.value.accessCode)
        }
    }

    private fun handleReloadState(intentExtras: () -> Bundle, on: Boolean) {
        // The microphone toggles only when collaboration switches on and the launching extras mark
        // a project reload; a false value does nothing.
        if (on && isCollaborationProjectReload(intentExtras)) {
            microphoneControlViewModel.toggleMicrophone()
        }
    }

    private fun isCollaborationProjectReload(intentExtras: () -> Bundle): Boolean {
        // The lambda runs on each call, so the current extras are read. If the key is missing,
        // getBoolean gives false.
        return intentExtras().getBoolean("CollaborationProjectReload")
    }

    private fun showAudioPermissionDialog(activityFragment: FragmentActivity) {
        // No dialog is shown while the LMS start dialog is still required.
        if (!lmsViewModel.isStartDialogRequired()) {
            // The two message lines come from string resources and are joined with a newline.
            val downgradedRecap = "${activityFragment.getString(R.string.audio_permission_message_first_line)}\n${activityFragment.getString(R.string.audio_permission_message_second_line)}"
            CollaborationJoinAudioPermissionDialog.showDialog(activityFragment.supportFragmentManager, downgradedRecap, activityFragment.getString(R.string.audio_permission_dialog_button))
        }
    }

    private fun registerViewModelAndStoreEvents(activityFragment: FragmentActivity, intentExtras: () -> Bundle) {
        microphoneControlViewModel.microphoneEvent.observe(activityFragment, Observer {
            onMicrophoneEnabledChanged(activityFragment, it)
        })

        ViewModelProvider(activityFragment)[CollaborationJoinAudioPermissionViewModel::class.java].permissionEvent.observe(activityFragment, Observer {
            requestRecordAudioPermission(activityFragment, it as Boolean?)
        })

        // This coroutine lives in lifecycleScope, so it collects until the activity is destroyed.
        // The LiveData observers below deliver only while the activity is at least started.
        activityFragment.lifecycleScope.launch {
            whiteboardSdk.store.map { it.projectLoaded }.distinctUntilChanged().collect { isProjectLoaded ->
                if (isProjectLoaded && !isCollaborationProjectReload(intentExtras)) {
                    // Each change to a loaded project outside a reload brings the microphone state
                    // in line with the current RECORD_AUDIO grant.
                    microphoneControlViewModel.syncWithPermission(PermissionsUtility.hasRecordAudioPermission(activityFragment))
                }
            }
        }

        // Each distinct suspended value, including the first one, runs the one-time join check.
        collaboration.store.map { it.isSuspended }.distinctUntilChanged().asLiveData().observe(activityFragment, Observer {
            handleCollaborationState(activityFragment, intentExtras, it)
        })

        collaboration.store.map { it.isOn }.distinctUntilChanged().asLiveData().observe(activityFragment, Observer {
            handleReloadState(intentExtras, it)
        })
    }

    private fun checkMicrophonePermission(activityFragment: FragmentActivity, intentExtras: () -> Bundle) {
        // On a reload nothing is shown. Without permission, the explanatory dialog appears; with
        // permission, the dialog is shown without a message or button text, and only when no start
        // dialog is pending.
        if (!isCollaborationProjectReload(intentExtras)) {
            if (!PermissionsUtility.hasRecordAudioPermission(activityFragment)) {
                showAudioPermissionDialog(activityFragment)
            } else if (!lmsViewModel.isStartDialogRequired()) {
                CollaborationJoinAudioPermissionDialog.showDialog(activityFragment.supportFragmentManager, null, null)
            }
        }
    }
}
