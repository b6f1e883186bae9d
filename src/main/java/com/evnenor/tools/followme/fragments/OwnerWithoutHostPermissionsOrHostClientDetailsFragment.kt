/*
 * Shows the details of one drive client in a follow-me session, and offers follow, mute, host and
 * recording-restriction actions for it. The inflated view binding exists from onCreateView until
 * onDestroyView. The overridden view properties pass pieces of that binding to the base fragment
 * and evaluate to null outside that window. setupListeners and bindViews assert the binding with
 * `!!`, so they must run while the view exists. Each bindClientState call compares the selected
 * client with the current drive client and shows or hides the follow, host and restriction
 * controls to match.
 */
package com.evnenor.tools.followme.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.evnenor.R as AppResources
import com.evnenor.evnenor.databinding.FollowOwnerWithoutHostPermissionsClientDetailsFragmentLayoutBinding
import com.evnenor.gui.views.TintableImageView
import com.evnenor.tools.followme.describeClient
import com.evnenor.tools.followme.findClientById
import com.evnenor.tools.followme.isLinkedToAllClients
import com.evnenor.tools.followme.isSameClient
import com.evnenor.tools.zoomtool.utils.ZoomUtils

class OwnerWithoutHostPermissionsOrHostClientDetailsFragment : FollowMeClientBaseFragment() {

    /**
     * Null before onCreateView and after onDestroyView; every getter below reads through it with
     * safe calls.
     */
    var binding: FollowOwnerWithoutHostPermissionsClientDetailsFragmentLayoutBinding? = null

    override val muteContainer: View?
        get() = binding?.muteContainer?.root

    override val descriptionView: TextView?
        get() = binding?.detailsItemLayout?.clientDescription

    override val avatarView: TintableImageView?
        get() = binding?.detailsItemLayout?.avatarImage

    override val muteIcon: TintableImageView?
        get() = binding?.detailsItemLayout?.muteIcon

    override val actionTextView: TextView?
        get() = binding?.requestHostPermissions

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FollowOwnerWithoutHostPermissionsClientDetailsFragmentLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view tree; later bindClientState calls then
        // skip all work through binding?.let.
        binding = null
    }

    override fun setupListeners() {
        // Throws if called before onCreateView or after onDestroyView.
        val binding = binding!!
        binding.muteContainer.apply {
            // Throws if viewModel is null when the button is clicked.
            muteEveryoneButton.setOnClickListener { FollowMeUtils.unfollowIfFollowing(viewModel!!) }
            muteButton.setOnClickListener {
                // Toggles mute for whatever client getCurrentClient returns at click time, and
                // does nothing when that is null.
                getCurrentClient()?.let { client ->
                    viewModel?.toggleClientMute(client.peerId)
                }
            }
        }
        binding.requestHostPermissions.setOnClickListener { toggleHost() }
        binding.followText.setOnClickListener { FollowMeUtils.followClient(getClientId(), viewModel, false) }
        binding.unfollowText.setOnClickListener { FollowMeUtils.unfollowIfFollowing(viewModel!!) }
        binding.makeEveryoneFollowMe.setOnClickListener {
            // The host permission request runs only from the dialog's positive-button callback.
            showConfirmationDialog(
                getString(AppResources.string.follow_me_confirm_host_permission_request_dialog_message),
                getString(AppResources.string.follow_me_confirm_host_permission_request_dialog_positive_button)) { this.requestHostPermissions() }
        }
        binding.makeEveryoneFollowClient.setOnClickListener {
            // Passes null as the excluded client and the owner's drive client as the one to
            // follow.
            viewModel?.let { vm ->
                FollowMeUtils.followEveryoneExcept(null, vm.getOwnerDriveClient(), vm)
            }
        }
        binding.restrictionsContainer.root.setOnClickListener { restrictRecordingForAll() }
    }

    override fun bindViews() {
        binding!!.apply {
            // The same learn-more string is both formatted into each explanation and passed as the
            // span target, so the clickable span matches text that is actually present.
            val learnMoreString = getString(AppResources.string.learn_more)
            val followingExplanation = getString(AppResources.string.follow_me_when_following_somebody_explanation, learnMoreString)
            followUnfollowExplanation.text = followingExplanation
            ZoomUtils.setClickableSpanForTextView(activity, followUnfollowExplanation, learnMoreString)

            val hostControlsExplanation = getString(AppResources.string.follow_me_host_controls_recording, learnMoreString)
            hostControlsRecording.text = hostControlsExplanation
            ZoomUtils.setClickableSpanForTextView(activity, hostControlsRecording, learnMoreString)
        }
    }

    override fun bindClientState(clients: List<DriveClient>, clientId: String?, configuration: SessionConfiguration?) {
        // The base binding runs first, and the rest needs a live binding, a client matching
        // clientId and a current drive client.
        super.bindClientState(clients, clientId, configuration)

        binding?.let { binding ->
            val client = findClientById(clientId, clients)
            val currentClient = viewModel?.getCurrentDriveClient()
            if (client != null && currentClient != null) {
                // Only the first matching branch runs, so order matters: a current client that is
                // host and linked to all clients hides the whole follow container even when it is
                // not the owner.
                when {
                    client.isHost && client.isLinkedToAllClients(clients) -> {
                        if (client.isSameClient(currentClient)) {
                            binding.followUnfollowContainer.visibility = View.GONE
                        } else {
                            binding.followText.visibility = View.GONE
                            binding.unfollowText.visibility = View.VISIBLE
                            binding.makeEveryoneFollowClient.visibility = View.GONE
                            binding.separator4.visibility = View.GONE
                        }
                    }
                    client.isSameClient(currentClient) -> {
                        if (currentClient.isOwner) {
                            binding.followUnfollowContainer.visibility = View.GONE
                        } else {
                            binding.followText.visibility = View.GONE
                            binding.unfollowText.visibility = View.GONE
                        }
                    }
                    // Reached only when the selected client is neither the current client nor a
                    // host linked to all clients.
                    currentClient.isFollowedBy(client) -> {
                        binding.followText.visibility = View.GONE
                        binding.unfollowText.visibility = View.VISIBLE
                    }
                    client.isFollowing -> {
                        binding.followText.visibility = View.GONE
                        binding.unfollowText.visibility = View.GONE
                        binding.separator4.visibility = View.GONE
                    }
                    else -> {
                        binding.followText.visibility = View.VISIBLE
                        binding.unfollowText.visibility = View.GONE
                        binding.makeEveryoneFollowMe.visibility = View.VISIBLE
                        binding.belowMakeFollowMeContainer.visibility = View.VISIBLE
                    }
                }
                // Example: selecting another non-host client gives the make-host label, while
                // selecting yourself or any host gives the become-host label.
                if (!client.isHost && !client.isSameClient(currentClient)) {
                    binding.requestHostPermissions.text = getString(AppResources.string.follow_me_make_host)
                } else {
                    binding.requestHostPermissions.text = getString(AppResources.string.follow_me_become_host)
                }

                val currentClientState = getCurrentClient()
                currentClientState?.let {
                    // Restrictions are shown only to an owner, and visibility is left unchanged
                    // when getCurrentClient returns null.
                    binding.restrictionsContainer.root.visibility = if (it.isOwner) View.VISIBLE else View.GONE
                }

                // Shows the preset from the last configuration-changed event, if there is one.
                viewModel?.configurationChangedEvent?.value?.let { configurationChanged ->
                    binding.restrictionsContainer.presetName.text = getString(configurationChanged.presetType.stringId)
                }

                // Runs after the branch-specific visibility changes above, using the session
                // configuration and the current client.
                FollowMeClientBaseFragment.applyVisibility(binding.requestHostPermissionsContainer, configuration, currentClient)
                FollowMeClientBaseFragment.applyVisibility(binding.followUnfollowContainer, configuration, currentClient)
            }
        }
    }

    override fun bindClientName(client: DriveClient, clientId: String?) {
        // The flag passed to describeClient is true only when this client's peerId equals
        // clientId.
        binding!!.detailsItemLayout.clientName.text = describeClient(resources, client, client.peerId == clientId)
    }
}
