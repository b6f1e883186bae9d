/*
 * Shows a client's details screen with mute actions and a make-everyone-follow action, using the
 * same base-fragment hooks as the host details screen. The binding is set in onCreateView and
 * cleared in onDestroyView. Outside that window, requireBinding throws and the view getters return
 * null. bindClientState only applies the base visibility rule to the follow/unfollow container.
 * bindViews fills one explanation text that carries an underlined learn-more phrase.
 */
package com.evnenor.tools.followme.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FollowNotMeHostFollowingOtherClientDetailsFragmentBinding
import com.evnenor.gui.views.TintableImageView
import com.evnenor.tools.followme.describeClient
import com.evnenor.tools.zoomtool.utils.ZoomUtils
import listeners.FollowingClickListener

class NotMeHostFollowingOtherClientDetailsFragment : FollowMeClientBaseFragment() {
    /**
     * Null outside the view's lifetime, so views are not held after onDestroyView.
     */
    private var binding: FollowNotMeHostFollowingOtherClientDetailsFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FollowNotMeHostFollowingOtherClientDetailsFragmentBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it here makes the getters return null and requireBinding throw.
        binding = null
    }

    override fun setupListeners() {
        requireBinding().apply {
            // The index selects which action the shared listener performs.
            muteContainer.apply {
                // Both mute actions sit in the included mute layout, and that layout's root is
                // also exposed as muteContainer.
                followAgainMuteAllUnmuteMe.setOnClickListener(FollowingClickListener(this@NotMeHostFollowingOtherClientDetailsFragment, 0))
                muteAllUnmeMe.setOnClickListener(FollowingClickListener(this@NotMeHostFollowingOtherClientDetailsFragment, 1))
            }
            makeEveryoneFollowMe.setOnClickListener(FollowingClickListener(this@NotMeHostFollowingOtherClientDetailsFragment, 2))
        }
    }

    override fun bindViews() {
        requireBinding().apply {
            // The learn-more text is both inserted into the explanation and used to locate the
            // part to underline, so the two must stay the same.
            val learnMore = getString(R.string.learn_more)
            val explanation = getString(R.string.follow_me_when_following_somebody_explanation, learnMore)
            followUnfollowExplanation.text = explanation
            ZoomUtils.applyUnderlineToLearnMoreLink(activity, followUnfollowExplanation, learnMore)
        }
    }

    override fun bindClientState(
        clients: List<DriveClient>,
        viewedClientId: String?,
        configuration: SessionConfiguration?
    ) {
        super.bindClientState(clients, viewedClientId, configuration)

        // Nothing is updated when no view binding exists.
        binding?.let {
            // Without a current client, the container keeps its previous visibility.
            viewModel?.currentDriveClient?.let { client ->
                applyVisibility(it.followUnfollowContainer, configuration, client)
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
    override val muteContainer: View?
        get() = binding?.muteContainer?.root
    /**
     * This layout has no single action text, so the base fragment always gets null here.
     */
    override val actionTextView: TextView?
        get() = null

    /**
     * Throws NullPointerException when no view binding exists.
     */
    private fun requireBinding() = binding!!
}
