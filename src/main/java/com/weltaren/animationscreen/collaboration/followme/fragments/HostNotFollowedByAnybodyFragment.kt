/*
 * Drives a Follow Me panel that offers a start-following action. A nullable view binding supplies
 * the avatar, description, mic and mute views to FollowMeClientBaseFragment, and companion
 * handlers route clicks to follow, mute and restrictions actions. On each client-list update
 * actionButton is set first, from whether anyone is followed and whether the local client is the
 * owner. When a self client exists, the restrictions row is then refreshed and
 * updateUnfollowVisibility adjusts actionButton last. All view access depends on binding being set
 * between onCreateView and onDestroyView.
 */
package com.weltaren.animationscreen.collaboration.followme.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.toClientList
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FollowHostNotFollowedByAnybodyFragmentLayoutBinding
import com.evnenor.tools.followme.FollowMeFragmentType
import com.weltaren.animationscreen.collaboration.followme.describeClient
import com.weltaren.animationscreen.collaboration.followme.isFollowedByAnybody
import com.weltaren.animationscreen.collaboration.followme.presetTitleRes
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient

/**
 * Host panel shown while no one follows the host; actionButton offers to start being followed.
 */
class HostNotFollowedByAnybodyFragment : FollowMeClientBaseFragment() {
    /**
     * Assigned in onCreateView and nulled in onDestroyView; getBinding throws outside that window.
     */
    private var binding: FollowHostNotFollowedByAnybodyFragmentLayoutBinding? = null
    private var statusText: TextView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FollowHostNotFollowedByAnybodyFragmentLayoutBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override val avatarView: ImageView?
        get() = binding?.clientDetails?.image1

    override val descriptionView: TextView?
        get() = binding?.clientDetails?.text2

    override val rootView: View?
        get() = binding?.muteContainer?.root

    override val micIconView: ImageView?
        get() = binding?.clientDetails?.image3

    override val statusView: TextView?
        get() = statusText

    /**
     * The four listeners call their companion handlers. These only forward to fragment actions, so
     * new click behaviour belongs in those actions.
     */
    override fun initViews() {
        getBinding().muteContainer.container1.setOnClickListener { onPrimaryClick(this, it) }
        getBinding().muteContainer.container2.setOnClickListener { onSecondaryClick(this, it) }
        getBinding().restrictions.root.setOnClickListener { onRestrictionsClick(this, it) }
        getBinding().actionButton.setOnClickListener { onFollowClick(this, it) }
    }

    override fun onViewModelReady() {
        // The follow_me_link text is inserted into the message and then made clickable by passing
        // the same string again.
        getBinding().titleText.text = getString(R.string.follow_me_more_info, getString(R.string.follow_me_link))
        setClickableSpanForTextView(activity, getBinding().titleText, getString(R.string.follow_me_link))
    }

    override fun bindMeClientId(client: CollaborationClient, meClientId: String?) {
        // Marks the row as the local user when the client's id equals meClientId.
        getBinding().clientDetails.text1.text = describeClient(
            resources,
            client,
            client.id == meClientId
        )
    }

    override fun updateClients(clients: List<DriveClient>, clientId: String?) {
        super.updateClients(clients, clientId)
        // Skips all view updates once the view is destroyed, because updates may still arrive
        // after that.
        if (binding != null) {
            updateButtonVisibility(clients)
            collaborationViewModel?.selfClient()?.let {
                bindPreset(it)
                // Called after updateButtonVisibility, so this may override the visibility just
                // set on actionButton.
                updateUnfollowVisibility(getBinding().actionButton, it)
            }
        }
    }

    private fun getBinding() = binding!!

    private fun updateButtonVisibility(clients: List<DriveClient>) {
        // The first rule sets visibility from whether anyone is followed. For example, nobody
        // followed gives VISIBLE, and then a bound non-owner client still ends with GONE.
        getBinding().actionButton.visibility =
            if (!isFollowedByAnybody(clients.toClientList())) View.VISIBLE
            else View.GONE

        // Clients that are not the owner never see this button
        meClient?.let {
            if (!it.isOwner) {
                getBinding().actionButton.visibility = View.GONE
            }
        }
    }

    fun followClient() {
        // No-op while meClient or the view model is null.
        meClient?.let {
            collaborationViewModel?.follow(it)
        }
    }

    private fun bindPreset(selfClient: DriveClient?) {
        selfClient?.let {
            // The row is shown only to the owner. With a null selfClient its visibility keeps its
            // last value, while the title is refreshed from the current preset.
            getBinding().restrictions.root.visibility =
                if (it.client.isOwner) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        getBinding().restrictions.title.text =
            getString(following.store.value.preset.presetTitleRes())
    }

    private fun openRestrictions() {
        // Requests the restrictions panel by setting fragmentTypeEvent. Does nothing when there is
        // no view model.
        collaborationViewModel?.let {
            it.fragmentTypeEvent.value = FollowMeFragmentType.Restrictions
        }
    }

    /**
     * Each handler takes the fragment explicitly and runs exactly one action, chosen by which
     * handler is called.
     */
    companion object {
        fun onPrimaryClick(fragment: HostNotFollowedByAnybodyFragment, view: View) {
            fragment.toggleFollowing()
        }

        fun onSecondaryClick(fragment: HostNotFollowedByAnybodyFragment, view: View) {
            fragment.stopFollowing()
        }

        fun onRestrictionsClick(fragment: HostNotFollowedByAnybodyFragment, view: View) {
            fragment.openRestrictions()
        }

        fun onFollowClick(fragment: HostNotFollowedByAnybodyFragment, view: View) {
            fragment.followClient()
        }
    }

}
