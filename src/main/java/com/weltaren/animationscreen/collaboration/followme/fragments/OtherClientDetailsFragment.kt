/*
 * Shows one collaboration client's details in a panel and offers follow actions for that client.
 * onCreateView inflates the binding. The overridden hooks onViewModelReady, initViews and
 * updateClients then fill it, wire it and refresh it. Each refresh takes the self client from
 * collaborationViewModel and decides which buttons to show. Clicks go to follow, unfollow or
 * followEveryone on the same view model. _binding is the one piece of shared state and is non-null
 * only between onCreateView and onDestroyView.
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
import com.evnenor.evnenor.databinding.FollowOtherClientDetailsFragmentLayoutBinding
import com.weltaren.animationscreen.collaboration.followme.describeClient
import com.weltaren.animationscreen.collaboration.followme.findClientById
import com.weltaren.animationscreen.collaboration.followme.isFollowable
import com.weltaren.animationscreen.collaboration.followme.isFollowingNow
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient

class OtherClientDetailsFragment : FollowMeClientBaseFragment() {
    /**
     * Holds the inflated views; it is set in onCreateView and cleared in onDestroyView, so it is
     * null whenever no view exists.
     */
    var _binding: FollowOtherClientDetailsFragmentLayoutBinding? = null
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
        }
    }

    override fun updateClients(clients: List<DriveClient>, id: String?) {
        super.updateClients(clients, id)
        // Updates can arrive while no view exists, and checking _binding first keeps the throwing
        // binding getter out of reach. Example: if findClientById finds nothing for id but
        // selfClient() is present, the action buttons keep their old state while both unfollow
        // layouts are still refreshed.
        if (_binding != null) {
            val thisClient = clients.findClientById(id)
            collaborationViewModel?.selfClient()?.let { meClient ->
                if (thisClient != null) {
                    updateButtonVisibility(
                        thisClient.client,
                        meClient.client,
                        clients.toClientList()
                    )
                }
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

    override val rootView: View?
        get() = _binding?.muteContainer?.root

    /**
     * Non-null access to _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    val binding: FollowOtherClientDetailsFragmentLayoutBinding
        get() = _binding!!

    /**
     * These overrides use safe calls, so they yield null instead of throwing once the view is
     * gone.
     */
    override val descriptionView: TextView?
        get() = _binding?.clientDetailsItem?.text2

    override val avatarView: ImageView?
        get() = _binding?.clientDetailsItem?.image1

    override val micIconView: ImageView?
        get() = _binding?.clientDetailsItem?.image3

    override val statusView: TextView?
        get() = _binding?.actionButton

    fun updateButtonVisibility(
        thisClient: CollaborationClient,
        meClient: CollaborationClient,
        clients: List<CollaborationClient>
    ) {
        // The two action buttons are always opposites: following now shows only the second,
        // otherwise only the first.
        val isFollowingNow = isFollowingNow(thisClient, clients)
        binding.run {
            firstActionButton.isVisible = !isFollowingNow
            secondActionButton.isVisible = isFollowingNow
            // Example: an owner with id A viewing a client whose followedClientId is B gets the
            // open-collaboration button and separator; followedClientId A leaves them as they
            // were.
            if (meClient.isOwner && thisClient.followedClientId != meClient.id) {
                openCollaborationButton.isVisible = true
                topSeparator.isVisible = true
            }
            if (meClient.isOwner && !isFollowable(thisClient, clients)) {
                footerButton.isVisible = true
            }
        }
    }

    /**
     * Makes everyone follow our own client, not the one shown in this panel.
     */
    fun followOwnerClient() {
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
     * Passes meClient to unfollow; its button is visible only while isFollowingNow holds.
     */
    private fun unlockClient() {
        meClient?.let { client ->
            collaborationViewModel?.unfollow(client)
        }
    }

    /**
     * Unlike followOwnerClient, this makes everyone follow meClient rather than the self client
     * from selfClient().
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
        _binding = FollowOtherClientDetailsFragmentLayoutBinding.inflate(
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
