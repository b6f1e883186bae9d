/*
 * Drives a Follow Me details panel. A view binding supplies the avatar, description, mic and mute
 * views that FollowMeClientBaseFragment reads through overridden properties. Clicks go through
 * companion handlers to follow, mute and restrictions actions. Each client-list update goes
 * through the base class first, then refreshes the restrictions row and shows or hides the
 * presentation controls by whether the session is solo. The binding exists only between
 * onCreateView and onDestroyView, so any method that calls getBinding must run inside that window.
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
import com.evnenor.evnenor.databinding.FollowHostDetailsFragmentLayoutBinding
import com.evnenor.tools.followme.FollowMeFragmentType
import com.weltaren.animationscreen.collaboration.followme.describeClient
import com.weltaren.animationscreen.collaboration.followme.isSoloSession
import com.weltaren.animationscreen.collaboration.followme.presetTitleRes
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient

class HostDetailsFragment : FollowMeClientBaseFragment() {
    /**
     * Non-null only while the view exists; cleared in onDestroyView so the fragment does not keep
     * the destroyed view hierarchy.
     */
    private var binding: FollowHostDetailsFragmentLayoutBinding? = null
    private var statusText: TextView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FollowHostDetailsFragmentLayoutBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this getBinding throws, so any callback arriving later must check binding first,
        // as updateClients does.
        binding = null
    }

    override val avatarView: ImageView?
        get() = binding?.clientAvatarContainerView?.image1

    override val descriptionView: TextView?
        get() = binding?.clientAvatarContainerView?.text2

    override val rootView: View?
        get() = binding?.muteSwitchContainer?.root

    override val micIconView: ImageView?
        get() = binding?.clientAvatarContainerView?.image3

    override val statusView: TextView?
        get() = statusText

    /**
     * Each listener forwards to one companion handler. getBinding requires the view to exist when
     * this runs.
     */
    override fun initViews() {
        getBinding().muteSwitchContainer.container1.setOnClickListener { onPrimaryClick(this, it) }
        getBinding().muteSwitchContainer.container2.setOnClickListener { onSecondaryClick(this, it) }
        getBinding().hostRestrictionsSwitchContainer.root.setOnClickListener { onRestrictionsClick(this, it) }
        getBinding().endPresentationButton.setOnClickListener { onFollowClick(this, it) }
    }

    override fun onViewModelReady() {
        // Inserts the follow_me_link string into follow_me_more_info, then passes the same link
        // string so only that span becomes clickable.
        getBinding().usernameTextView.text = getString(R.string.follow_me_more_info, getString(R.string.follow_me_link))
        setClickableSpanForTextView(activity, getBinding().usernameTextView, getString(R.string.follow_me_link))
    }

    override fun bindMeClientId(client: CollaborationClient, meClientId: String?) {
        // The third argument tells describeClient whether this row is the local user, by comparing
        // the client's id with meClientId.
        getBinding().clientAvatarContainerView.text1.text = describeClient(
            resources,
            client,
            client.id == meClientId
        )
    }

    override fun updateClients(clients: List<DriveClient>, clientId: String?) {
        super.updateClients(clients, clientId)
        // Client updates can arrive after onDestroyView, so the view work is skipped once binding
        // is null.
        if (binding != null) {
            // While selfClient or meClient is null nothing below runs, and the views keep the
            // visibility from the previous update.
            collaborationViewModel?.selfClient()?.let {
                bindPreset(it)
                meClient?.let { meClient -> updateButtonVisibility(meClient, clients) }
            }
        }
    }

    private fun getBinding() = binding!!

    private fun updateButtonVisibility(thisClient: CollaborationClient, clients: List<DriveClient>) {
        with(getBinding()) {
            // The four controls flip together: a solo session hides all four, and any other result
            // shows all four again.
            if (isSoloSession(thisClient, clients.toClientList())) {
                endPresentationButton.visibility = View.GONE
                usernameTextView.visibility = View.GONE
                layoutFollowMeShareButton.visibility = View.GONE
                containerView.visibility = View.GONE
            } else {
                endPresentationButton.visibility = View.VISIBLE
                usernameTextView.visibility = View.VISIBLE
                layoutFollowMeShareButton.visibility = View.VISIBLE
                containerView.visibility = View.VISIBLE
            }
        }
    }

    fun followClient() {
        // Does nothing until a client is bound and a view model is available.
        meClient?.let {
            collaborationViewModel?.follow(it)
        }
    }

    private fun bindPreset(selfClient: DriveClient?) {
        selfClient?.let {
            // Only the owner sees the restrictions row. A null selfClient leaves its visibility
            // untouched, but the title below is still rewritten.
            getBinding().hostRestrictionsSwitchContainer.root.visibility =
                if (it.client.isOwner) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        // Reads the preset current at call time, so the title only changes when updateClients runs
        // again.
        getBinding().hostRestrictionsSwitchContainer.title.text =
            getString(following.store.value.preset.presetTitleRes())
    }

    private fun openRestrictions() {
        collaborationViewModel?.let {
            it.fragmentTypeEvent.value = FollowMeFragmentType.Restrictions
        }
    }

    companion object {
        fun onPrimaryClick(fragment: HostDetailsFragment, view: View) {
            fragment.toggleFollowing()
        }

        fun onSecondaryClick(fragment: HostDetailsFragment, view: View) {
            fragment.stopFollowing()
        }

        fun onRestrictionsClick(fragment: HostDetailsFragment, view: View) {
            fragment.openRestrictions()
        }

        fun onFollowClick(fragment: HostDetailsFragment, view: View) {
            fragment.followClient()
        }
    }

}
