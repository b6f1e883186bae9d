/*
 * Shows one client's details and picks which follow actions to offer from a chain of three nested
 * visibility checks. On each updateClients call the code finds the shown client and the self
 * client. It then runs updateHostVisibility, which falls through to updateOwnerVisibility and then
 * to updateMemberVisibility, and after that refreshes the status text, the preset label and the
 * unfollow layouts. Clicks go to follow, unfollow or followEveryone on collaborationViewModel, and
 * the host-permissions row posts the Restrictions fragment type. _binding is the shared state and
 * exists only between onCreateView and onDestroyView.
 */
package com.weltaren.animationscreen.collaboration.followme.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.toClientList
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FollowOwnerWithoutHostPermissionsClientDetailsFragmentLayoutBinding
import com.evnenor.tools.followme.FollowMeFragmentType
import com.weltaren.animationscreen.collaboration.followme.describeClient
import com.weltaren.animationscreen.collaboration.followme.findClientById
import com.weltaren.animationscreen.collaboration.followme.isFollowable
import com.weltaren.animationscreen.collaboration.followme.isFollowedByOwner
import com.weltaren.animationscreen.collaboration.followme.isFollowingMe
import com.weltaren.animationscreen.collaboration.followme.isRestricted
import com.weltaren.animationscreen.collaboration.followme.presetTitleRes
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing

class OwnerWithoutHostPermissionsOrHostClientDetailsFragment : FollowMeClientBaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; it is null whenever no view exists.
     */
    var _binding: FollowOwnerWithoutHostPermissionsClientDetailsFragmentLayoutBinding? = null

    override fun updateClients(clients: List<DriveClient>, id: String?) {
        super.updateClients(clients, id)
        // Nothing changes unless a view exists and both the shown client and the self client are
        // found; if either is missing, every view keeps its previous state.
        if (_binding != null) {
            val client = clients.findClientById(id)
            val meClient = collaborationViewModel?.selfClient()

            if (client != null && meClient != null) {
                updateHostVisibility(client.client, meClient.client, clients.toClientList())
                updateStatusText(client.client, meClient.client)
                updatePresetLabel()
                // These run after the visibility chain and also touch headerLayout, which the
                // chain may already have set GONE, so any visibility they set wins.
                updateUnfollowVisibility(binding.titleLayout, meClient)
                updateUnfollowVisibility(binding.headerLayout, meClient)
            }
        }
    }

    override fun bindMeClientId(client: CollaborationClient, meClientId: String?) {
        binding.clientDetailsItem.text1.text = describeClient(
            resources,
            client,
            client.id == meClientId
        )
    }

    override val avatarView: ImageView?
        get() = _binding?.clientDetailsItem?.image1

    override val descriptionView: TextView?
        get() = _binding?.clientDetailsItem?.text2

    override fun initViews() {
        binding.run {
            muteContainer.container1.setOnClickListener {
                toggleFollowing()
            }
            muteContainer.container2.setOnClickListener {
                stopFollowing()
            }
            actionButton.setOnClickListener {
                startFollowing()
            }
            firstActionButton.setOnClickListener {
                stopFollowingClient()
            }
            secondActionButton.setOnClickListener {
                unlockClient()
            }
            openCollaborationButton.setOnClickListener {
                followOwnerClient()
            }
            footerButton.setOnClickListener {
                followClientFromView()
            }
            // The row this opens is made visible by updatePresetLabel only when meClient is an
            // owner.
            hostPermissions.root.setOnClickListener {
                showRestrictions()
            }
        }
    }

    override fun onViewModelReady() {
        // Q9 is both inserted into the W7 format and passed as the span target, so both calls
        // refer to identical text; the message below repeats this with J7.
        binding.headline.text = getString(
            R.string.W7,
            getString(R.string.Q9)
        )
        setClickableSpanForTextView(
            activity,
            binding.headline,
            getString(R.string.Q9)
        )
        binding.message.text = getString(
            R.string.J7,
            getString(R.string.Q9)
        )
        setClickableSpanForTextView(
            activity,
            binding.message,
            getString(R.string.Q9)
        )
    }

    override val rootView: View?
        get() = _binding?.muteContainer?.root

    /**
     * Non-null access to _binding; reading it outside the view's lifetime throws a
     * NullPointerException.
     */
    val binding: FollowOwnerWithoutHostPermissionsClientDetailsFragmentLayoutBinding
        get() = _binding!!

    override val micIconView: ImageView?
        get() = _binding?.clientDetailsItem?.image3

    override val statusView: TextView?
        get() = _binding?.actionButton

    private fun updateHostVisibility(
        thisClient: CollaborationClient,
        meClient: CollaborationClient,
        clients: List<CollaborationClient>
    ) {
        binding.run {
            // Example: a host that isFollowable accepts and that follows the self client only
            // hides headerLayout. The same host not following it shows just secondActionButton and
            // hides the first action, the footer and clientDetails. A non-host, or a host that
            // isFollowable rejects, goes on to updateOwnerVisibility.
            if (thisClient.isHost && isFollowable(thisClient, clients)) {
                if (isFollowingMe(thisClient, meClient)) {
                    headerLayout.visibility = View.GONE
                } else {
                    firstActionButton.visibility = View.GONE
                    secondActionButton.visibility = View.VISIBLE
                    footerButton.visibility = View.GONE
                    clientDetails.visibility = View.GONE
                }
            } else {
                updateOwnerVisibility(thisClient, meClient)
            }
        }
    }

    fun updateOwnerVisibility(thisClient: CollaborationClient, meClient: CollaborationClient) {
        binding.run {
            // When the shown client follows the self client, an owner loses the header and a
            // non-owner loses both action buttons; otherwise the member rules decide.
            if (isFollowingMe(thisClient, meClient)) {
                if (meClient.isOwner) {
                    headerLayout.visibility = View.GONE
                } else {
                    secondActionButton.visibility = View.GONE
                    firstActionButton.visibility = View.GONE
                }
            } else {
                updateMemberVisibility(thisClient, meClient)
            }
        }
    }

    fun updateMemberVisibility(thisClient: CollaborationClient, meClient: CollaborationClient) {
        binding.run {
            // The branches are checked in order, so a client followed by the owner gets
            // secondActionButton even if isRestricted would also hold. A restricted client hides
            // both actions and clientDetails, and any other client shows firstActionButton,
            // openCollaborationButton and topSeparator.
            if (isFollowedByOwner(thisClient, meClient)) {
                firstActionButton.visibility = View.GONE
                secondActionButton.visibility = View.VISIBLE
            } else if (isRestricted(thisClient)) {
                firstActionButton.visibility = View.GONE
                secondActionButton.visibility = View.GONE
                clientDetails.visibility = View.GONE
            } else {
                firstActionButton.visibility = View.VISIBLE
                secondActionButton.visibility = View.GONE
                openCollaborationButton.visibility = View.VISIBLE
                topSeparator.visibility = View.VISIBLE
            }
        }
    }

    fun updateStatusText(
        thisClient: CollaborationClient,
        meClient: CollaborationClient
    ) {
        // Host status is checked first: a host gets y7 whether or not it follows the self client,
        // and only a non-host that does not follow gets K7.
        if (thisClient.isHost || isFollowingMe(thisClient, meClient)) {
            binding.actionButton.text = getString(R.string.y7)
        } else {
            binding.actionButton.text = getString(R.string.K7)
        }
    }

    fun updatePresetLabel() {
        // When meClient is null the row keeps its previous visibility, but the title below is
        // still refreshed.
        meClient?.let { client ->
            binding.hostPermissions.root.isVisible = client.isOwner
        }
        // The cast assumes the store currently holds an IFollowing.State; any other value,
        // including null, throws here.
        val followingState = following.store.value as IFollowing.State
        val labelRes = followingState.preset.presetTitleRes()
        binding.hostPermissions.title.text = getString(labelRes)
    }

    // Follows the shown client, or the own client when the shown one is the host or already follows it
    override fun startFollowing() {
        // selfClient() and meClient must both be non-null, otherwise the click does nothing.
        collaborationViewModel?.selfClient()?.let { me ->
            meClient?.let { client ->
                if (client.isHost || isFollowingMe(client, me.client)) {
                    collaborationViewModel?.follow(me.client)
                } else {
                    collaborationViewModel?.follow(client)
                }
            }
        }
    }

    /**
     * Makes everyone follow our own client, not the one shown in this panel.
     */
    private fun followOwnerClient() {
        collaborationViewModel?.selfClient()?.let { me ->
            collaborationViewModel?.followEveryone(me.client)
        }
    }

    /**
     * Passes meClient to follow; nothing happens when meClient is null.
     */
    private fun stopFollowingClient() {
        meClient?.let { client ->
            collaborationViewModel?.follow(client)
        }
    }

    /**
     * Changes the panel by posting Restrictions to fragmentTypeEvent; nothing happens without a
     * view model.
     */
    private fun showRestrictions() {
        collaborationViewModel?.fragmentTypeEvent?.value = FollowMeFragmentType.Restrictions
    }

    /**
     * Passes meClient to unfollow; nothing happens when meClient is null.
     */
    private fun unlockClient() {
        meClient?.let { client ->
            collaborationViewModel?.unfollow(client)
        }
    }

    /**
     * Unlike followOwnerClient, this makes everyone follow meClient rather than the self client.
     */
    private fun followClientFromView() {
        meClient?.let { client ->
            collaborationViewModel?.followEveryone(client)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached to container by the
        // framework.
        _binding = FollowOwnerWithoutHostPermissionsClientDetailsFragmentLayoutBinding.inflate(
            inflater, container, false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super stops the fragment from holding destroyed views, and it makes the
        // guard in updateClients skip later updates.
        _binding = null
    }

}
