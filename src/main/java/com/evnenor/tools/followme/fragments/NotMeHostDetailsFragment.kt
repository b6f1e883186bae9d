/*
 * Shows a client's details screen for the follow feature: it inflates a view binding, and the base
 * fragment fills that binding through the setup and bind hooks. The binding exists only between
 * onCreateView and onDestroyView. Outside that window, requireBinding throws and the overridden
 * view getters return null. bindClientState switches between the follow and unfollow texts and
 * applies the base visibility rule to two containers. bindViews fills two explanation texts, and
 * each one has an underlined learn-more phrase.
 */
package com.evnenor.tools.followme.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FollowNotMeHostDetailsFragmentLayoutBinding
import com.evnenor.gui.views.TintableImageView
import com.evnenor.tools.followme.describeClient
import com.evnenor.tools.followme.findClientById
import com.evnenor.tools.zoomtool.utils.ZoomUtils
import listeners.HostClickListener

class NotMeHostDetailsFragment : FollowMeClientBaseFragment() {
    /**
     * Null before onCreateView and after onDestroyView, so the fragment keeps no views after its
     * view is gone.
     */
    private var binding: FollowNotMeHostDetailsFragmentLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FollowNotMeHostDetailsFragmentLayoutBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the view getters return null and requireBinding throws.
        binding = null
    }

    override fun setupListeners() {
        requireBinding().apply {
            // The index selects which action the shared listener performs.
            followText.setOnClickListener(HostClickListener(this@NotMeHostDetailsFragment, 1))
            unfollowText.setOnClickListener(HostClickListener(this@NotMeHostDetailsFragment, 2))
            requestHostPermissions.setOnClickListener(HostClickListener(this@NotMeHostDetailsFragment, 0))
        }
    }

    override fun bindViews() {
        requireBinding().apply {
            // The same learn-more text goes into each formatted string and also picks the part to
            // underline, so the two must match.
            val learnMore = getString(R.string.learn_more)
            val explanation = getString(R.string.follow_me_when_following_somebody_explanation, learnMore)
            followUnfollowExplanation.text = explanation
            ZoomUtils.applyUnderlineToLearnMoreLink(activity, followUnfollowExplanation, learnMore)

            val recordingExplanation = getString(R.string.follow_me_host_controls_recording, learnMore)
            hostControlsRecording.text = recordingExplanation
            ZoomUtils.applyUnderlineToLearnMoreLink(activity, hostControlsRecording, learnMore)
        }
    }

    override fun bindClientState(
        clients: List<DriveClient>,
        viewedClientId: String?,
        configuration: SessionConfiguration?
    ) {
        super.bindClientState(clients, viewedClientId, configuration)

        // The whole update is skipped when no view binding exists.
        binding?.let {
            val viewedClient = findClientById(viewedClientId, clients)
            // If no client matches viewedClientId, the follow and unfollow texts keep whatever
            // visibility they had before.
            if (viewedClient != null) {
                // This falls back to false when there is no view model or current client, which
                // shows follow and hides unfollow. In every case exactly one of the two texts is
                // visible.
                val isFollowed = viewModel?.currentDriveClient?.isFollowedBy(viewedClient) ?: false
                it.followText.isVisible = !isFollowed
                it.unfollowText.isVisible = isFollowed
            }

            // Without a current client, both containers keep their current visibility.
            viewModel?.currentDriveClient?.let { client ->
                applyVisibility(binding!!.requestHostPermissionsContainer, configuration, client)
                applyVisibility(binding!!.followUnfollowContainer, configuration, client)
            }
        }

    }

    override fun bindClientName(client: DriveClient, viewedClientId: String?) {
        // The last argument is true only when this client's peerId equals the viewed client id.
        requireBinding()
            .detailsItemLayout
            .clientNameTxtView
            .text = describeClient(resources, client, client.peerId == viewedClientId)
    }

    override val avatarView: TintableImageView?
        get() = binding?.detailsItemLayout?.photoImageView
    override val muteIcon: TintableImageView?
        get() = binding?.detailsItemLayout?.muteImageView
    override val descriptionView: TextView?
        get() = binding?.detailsItemLayout?.descriptionTxtView
    /**
     * This layout has no mute container, so the base fragment always gets null here.
     */
    override val muteContainer: View?
        get() = null
    /**
     * The request-permissions text is the action view given to the base fragment.
     */
    override val actionTextView: TextView?
        get() = binding?.requestHostPermissions

    /**
     * Throws NullPointerException when no view binding exists.
     */
    private fun requireBinding() = binding!!
}
