/*
 * Entry screen of the collaboration flow. It plays an invite animation, mirrors audioEnabled onto
 * a switch, and turns taps into requests on the parent-scoped CollaborationSettingsViewModel. All
 * setup happens in onCreateView, right after ButterKnife binds the handlers. Start and settings
 * taps set startRequested and settingsRequested to true, and the audio switch goes through a
 * RECORD_AUDIO permission request before audio is enabled.
 */
package com.evnenor.gui.dialogs.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.evnenor.evnenor.R
import com.evnenor.gui.CustomSwitchWidget
import com.evnenor.gui.views.CustomVideoView
import ig.PermissionRequester
import g5.AudioSwitchObserver
import com.evnenor.gui.ViewModels.CollaborationSettingsViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import z7.PlaybackCompletionListener

class CollaborationStartFragment : Fragment() {
    lateinit var collaborationViewModel: CollaborationSettingsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.collaboration_start_layout, container, false).also {
            ButterKnife.bind(this, it)

            // The video source is a rawresource scheme URI built from the package name and the raw
            // resource id, then handed to CustomVideoView as a string.
            val uri: Uri = Uri.parse("rawresource://" + requireContext().packageName + "/" + R.raw.invite_animation_result_account)
            val view = it.findViewById<CustomVideoView>(R.id.invite_collaboration_invite_animation)
            view.setVideoURI(uri.toString())
            view.videoView.start()
            // Playback is started first, and only then is the inner video view made visible if it
            // was not already.
            if (view.videoView.visibility != View.VISIBLE) {
                view.videoView.visibility = View.VISIBLE
            }
            view.setOnCompletionListener(PlaybackCompletionListener)

            val owner = requireParentFragment()
            val factory = ViewModelFactory.getInstance()
            // Fetched inside onCreateView, so the field is set before any bound handler can run.
            collaborationViewModel = ViewModelProvider(owner, factory)[CollaborationSettingsViewModel::class.java]

            val widget = it.findViewById<CustomSwitchWidget>(R.id.collaboration_settings_enable_audio)
            collaborationViewModel.audioEnabled.observe(viewLifecycleOwner,
                AudioSwitchObserver(widget))
        }
    }

    @OnClick(value = [R.id.collaboration_start_collaboration_button])
    fun onCollaborationStartClicked() {
        collaborationViewModel.startRequested.value = true
    }

    @OnCheckedChanged(value = [R.id.collaboration_settings_enable_audio])
    fun onEnableAudioClicked(checked: Boolean) {
        // Enabling goes through PermissionRequester. The callback turns audio on when the
        // permission is granted and off when it is denied, and a true return from request also
        // turns it on right away.
        if(checked) {
            val granted = object : PermissionRequester.Callback {
                override fun onGranted(permissions: MutableList<String>) {
                    collaborationViewModel.updateAudio(true)
                }

                override fun onDenied(permissions: MutableList<String>) {
                    collaborationViewModel.updateAudio(false)
                }
            }
            val audioGranted =
                PermissionRequester.request("android.permission.RECORD_AUDIO", granted)

            if (audioGranted) {
                collaborationViewModel.updateAudio(true)
            }

        } else {
            // Disabling needs no permission, so audio is switched off directly.
            collaborationViewModel.updateAudio(checked)
        }
    }

    @OnClick(value = [R.id.collaboration_settings_start_collaboration_settings])
    fun onSettingsClicked() {
        collaborationViewModel.settingsRequested.value = true
    }

    @OnClick(value = [R.id.collaboration_start_collaboration_cross])
    fun onDismissCross() {
        collaborationViewModel.dismiss()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
