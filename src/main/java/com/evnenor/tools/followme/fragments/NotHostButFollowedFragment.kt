/*
 * Supplies a view-binding layout to FollowMeClientBaseFragment in the same way as the other
 * follow-me fragments, but exposes the request-host-permissions view as the action text.
 * bindClientState lets the base class bind first. It then finds the client in control, shows
 * either the follow or the unfollow text depending on whether that client has a linked client
 * among the clients, and passes two containers through applyVisibility. The listeners send the
 * mute, follow, unfollow and permission-request taps to the base class handlers. bindViews fills
 * two explanation texts, each with a clickable learn_more part.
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
import com.evnenor.evnenor.databinding.FollowNotHostButFollowedFragmentLayoutBinding
import com.evnenor.gui.views.TintableImageView
import com.evnenor.tools.followme.describeClient
import com.evnenor.tools.followme.findClientById
import com.evnenor.tools.followme.hasLinkedClient
import com.evnenor.tools.zoomtool.utils.ZoomUtils

class NotHostButFollowedFragment : FollowMeClientBaseFragment() {

    /**
     * Held only while the view exists; onDestroyView clears it, and the getters return null after
     * that.
     */
    private var layoutBinding: FollowNotHostButFollowedFragmentLayoutBinding? = null

    override val avatarView: TintableImageView?
        get() = layoutBinding?.detailsItemLayout?.avatarImage

    override val descriptionView: TextView?
        get() = layoutBinding?.detailsItemLayout?.descriptionText

    override val muteIcon: TintableImageView?
        get() = layoutBinding?.detailsItemLayout?.muteImage

    override val muteContainer: View?
        get() = layoutBinding?.muteContainer?.root

    /**
     * The base class receives the request-host-permissions view as its action text.
     */
    override val actionTextView: TextView?
        get() = layoutBinding?.requestHostPermissions

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FollowNotHostButFollowedFragmentLayoutBinding.inflate(inflater, container, false).also {
            layoutBinding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
    }

    override fun bindClientState(
        clients: List<DriveClient>,
        clientInControl: String?,
        configuration: SessionConfiguration?
    ) {
        // Base binding comes first so the visibility changes below are applied on top of it.
        super.bindClientState(clients, clientInControl, configuration)
        layoutBinding?.apply {
            // Skipped when no client in clients matches clientInControl, leaving the follow and
            // unfollow texts as they were.
            findClientById(clientInControl, clients)?.let { driveClient ->
                val isLinkedClientConnected = hasLinkedClient(driveClient, clients)
                // Exactly one of the two texts shows: with a linked client connected, unfollow is
                // visible and follow is hidden.
                followText.isVisible = !isLinkedClientConnected
                unfollowText.isVisible = isLinkedClientConnected
            }

            viewModel?.apply {
                getCurrentDriveClient()?.let {
                    // Both containers get the same configuration and current client; nothing
                    // changes when there is no viewModel or current client.
                    applyVisibility(requestHostPermissionsContainer, configuration, it)
                    applyVisibility(followUnfollowContainer, configuration, it)
                }
            }
        }
    }

    override fun bindClientName(client: DriveClient, clientInControl: String?) {
        // The name is described as in control only when this client's peerId equals
        // clientInControl.
        layoutBinding!!.detailsItemLayout.clientName.text = resources.describeClient(
            client, client.peerId == clientInControl
        )
    }

    override fun setupListeners() {
        // The !! throws if this runs when no view exists, e.g. before onCreateView or after
        // onDestroyView.
        layoutBinding!!.apply {
            muteContainer.muteMicCheckbox.setOnClickListener {
                onMuteAllMicrophones()
            }

            muteContainer.muteCamCheckbox.setOnClickListener {
                onMuteAllWebcams()
            }

            // Both follow and unfollow keep their listeners, but bindClientState shows only one,
            // so a user can reach only one handler at a time.
            unfollowText.setOnClickListener {
                onUnfollowClientClicked()
            }
            followText.setOnClickListener {
                onFollowClientClicked()
            }
            requestHostPermissions.setOnClickListener {
                onAskForHostPermissionsClicked()
            }
        }
    }

    override fun bindViews() {

        layoutBinding!!.followUnfollowExplanation.text = getString(
            R.string.follow_me_when_following_somebody_explanation,
            getString(R.string.learn_more)
        )

        ZoomUtils.setClickableSpanForTextView(
            activity, layoutBinding!!.followUnfollowExplanation, getString(R.string.learn_more)
        )

        // Built like the explanation above: learn_more is inserted into the text, and the same
        // text is then made clickable.
        layoutBinding!!.hostControlsRecording.text = getString(
            R.string.follow_me_host_controls_recording, getString(R.string.learn_more)
        )

        ZoomUtils.setClickableSpanForTextView(
            activity, layoutBinding!!.hostControlsRecording, getString(R.string.learn_more)
        )
    }
}
