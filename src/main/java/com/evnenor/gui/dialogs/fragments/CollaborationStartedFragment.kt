/*
 * Screen shown once a collaboration has started. It shares the invite link, sets the collaboration
 * permission to read-only or read-write, and stops or dismisses the session. Settings come from a
 * parent-scoped CollaborationSettingsViewModel and session state from an activity-scoped
 * CollaborationHostViewModel. In onViewCreated, inviteCode changes go to ShareLinkObserver with
 * shareCollaborationLink as its action, dialogEvent goes to DialogObserver with the parent
 * fragment manager, and projectName goes to InviteObserver with the session title view. The stop
 * button uses a one-shot confirm observer and passes true as the dialog's flag.
 */
package com.evnenor.gui.dialogs.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.OnClick
import cg.ShareIntentBuilder
import cg.TextFormatter
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.LeaveCollaborationCustomDialog
import e6.CollaborationPermission
import g5.DialogObserver
import g5.InviteObserver
import g5.ShareLinkObserver
import m8.CollaborationHostViewModel
import m8.CollaborationLeaveViewModel
import com.evnenor.gui.ViewModels.CollaborationSettingsViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory

class CollaborationStartedFragment : Fragment() {
    lateinit var collaborationViewModel: CollaborationSettingsViewModel
    lateinit var startedViewModel: CollaborationHostViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.collaboration_started_layout, container, false).also {
            ButterKnife.bind(this, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // parentFragment!! and activity!! throw NullPointerException when there is no parent or
        // the fragment is detached, where the require variants throw IllegalStateException.
        val owner = parentFragment!!
        val factory = ViewModelFactory.getInstance()
        collaborationViewModel = ViewModelProvider(owner, factory)[CollaborationSettingsViewModel::class.java]

        val owner2 = activity!!
        val viewModel2 = ViewModelProvider(owner2)[CollaborationHostViewModel::class.java]

        startedViewModel = viewModel2
        startedViewModel.inviteCode.observe(viewLifecycleOwner,
            ShareLinkObserver {
                shareCollaborationLink()
            })

        startedViewModel.dialogEvent.observe(viewLifecycleOwner,
            DialogObserver(parentFragmentManager))

        viewModel2.projectName.observe(viewLifecycleOwner,
            InviteObserver(view.findViewById(R.id.session_title)))
    }

    fun shareCollaborationLink() {
        // The shared text is the info string, then web_ee_url, then the invite code, with no
        // separator. For code ABC123 it ends in web_ee_url immediately followed by ABC123. The
        // same URL-plus-code string is the fallback, and the subject is the master name formatted
        // with the collaboration name suffix.
        val inviteCode = startedViewModel.inviteCode.value
        val masterName = startedViewModel.masterName.value
        val sharingText =
            getString(R.string.collaboration_started_share_collaboration_link_info) + getString(R.string.web_ee_url) + inviteCode
        val title = TextFormatter.formatName(masterName, getString(R.string.collaboration_settings_collaboration_name_suffix))

        if (sharingText != null) {
            ShareIntentBuilder.create()
                .setTitleRes(R.string.share_project_link)
                .setSubject(title)
                .setText(sharingText)
                .setMimeType("text/plain")
                .setUrlFallback(requireActivity(), getString(R.string.web_ee_url) + inviteCode)
                .startChooser(requireActivity())
        }
    }

    /**
     * The share button and the link text both lead to the same share flow.
     */
    @OnClick(value = [R.id.collaboration_started_share_code_button_left, R.id.collaboration_started_link_text])
    fun onShareCodeClicked() {
        shareCollaborationLink()
    }

    @OnClick(value = [R.id.collaboration_started_invite_others_button])
    fun onInviteOtherClicked() {
        shareCollaborationLink()
    }

    @OnClick(value = [R.id.collaboration_started_permission_everybody_can_view_place])
    fun onEverybodyCanViewPermissionClicked() {
        // The two permission places map to Readonly and Readwrite respectively, and the choice is
        // applied through setPermission.
        startedViewModel.setPermission(CollaborationPermission.Readonly)
    }

    @OnClick(value = [R.id.collaboration_started_permission_everybody_can_edit_place])
    fun onEverybodyCanEditPermissionClicked() {
        startedViewModel.setPermission(CollaborationPermission.Readwrite)
    }

    @OnClick(value = [R.id.collaboration_started_stop_button])
    fun onStopClicked() {
        val view = ViewModelProvider(requireActivity())[CollaborationLeaveViewModel::class.java]
        val leaveConfirmed = view.leaveConfirmed
        // Removed on the first delivered value, so each stop click acts on one answer; only a true
        // answer stops the collaboration.
        leaveConfirmed.observe(/* owner = */ this, /* observer = */ object : Observer<Boolean> {
            override fun onChanged(confirmed: Boolean) {
                // react to the first answer only
                leaveConfirmed.removeObserver(this)

                if(confirmed) {
                    startedViewModel.stopCollaboration()
                }
            }
        })

        LeaveCollaborationCustomDialog.show(parentFragmentManager, true)
    }

    @OnClick(value = [R.id.collaboration_started_cross])
    fun onDismissCross() {
        collaborationViewModel.dismiss()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
