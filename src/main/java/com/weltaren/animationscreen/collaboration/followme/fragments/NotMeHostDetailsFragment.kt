/*
 * Shows a client's details with three actions: optionButton follows the self client, footerButton
 * follows meClient and actionButton unfollows it. updateClients runs the base logic, then finds
 * the entry for myId and lets updateMuteVisibility show exactly one of footerButton and
 * actionButton. The self client is then passed to updateUnfollowVisibility for both
 * actionContainer and optionContainer. The binding lives only from onCreateView to onDestroyView.
 */
package com.weltaren.animationscreen.collaboration.followme.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnenor.collab.clients.DriveClient
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FollowNotMeHostDetailsFragmentLayoutBinding
import com.weltaren.animationscreen.collaboration.followme.isFollowedByMe
import com.weltaren.animationscreen.collaboration.followme.describeClient
import com.weltaren.animationscreen.collaboration.followme.findClientById as findClient
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient

/**
 * Details screen offering follow and unfollow for the client named by the class.
 */
class NotMeHostDetailsFragment : FollowMeClientBaseFragment() {

    /**
     * Null outside onCreateView to onDestroyView, and getLayoutBinding asserts it is set.
     */
    private var layoutBinding: FollowNotMeHostDetailsFragmentLayoutBinding? = null

    override val avatarView: ImageView?
        get() = layoutBinding?.clientDetailsItem?.image1
    override val descriptionView: TextView?
        get() = layoutBinding?.clientDetailsItem?.text2
    override val rootView: View?
        get() = muteContainer
    override val micIconView: ImageView?
        get() = layoutBinding?.clientDetailsItem?.image3
    override val statusView: TextView?
        get() = layoutBinding?.optionButton
    private var muteContainer: View? = null

    override fun initViews() {
        getLayoutBinding().optionButton.setOnClickListener {
            startFollowing()
        }
        getLayoutBinding().footerButton.setOnClickListener {
            removeClient()
        }
        getLayoutBinding().actionButton.setOnClickListener {
            blockClient()
        }
    }

    private fun removeClient() {
        // Does nothing while meClient or the view model is null.
        meClient?.let {
            collaborationViewModel?.follow(it)
        }
    }

    private fun blockClient() {
        meClient?.let {
            collaborationViewModel?.unfollow(it)
        }
    }

    /**
     * Replaces the base behaviour: it follows the self client's own client and does nothing if the
     * view model or self client is missing.
     */
    override fun startFollowing() {
        collaborationViewModel?.selfClient()?.let {
            collaborationViewModel?.follow(it.client)
        }
    }

    override fun onViewModelReady() {
        // Both labels use the same pattern, one string resource formatted around another with that
        // inserted text made clickable, but each label gets a different outer resource.
        getLayoutBinding().infoText.text = getString(R.string.W7, getString(R.string.Q9))
        setClickableSpanForTextView(activity, getLayoutBinding().infoText, getString(R.string.Q9))
        getLayoutBinding().actionLabel.text = getString(R.string.J7, getString(R.string.Q9))
        setClickableSpanForTextView(activity, getLayoutBinding().actionLabel, getString(R.string.Q9))
    }

    override fun updateClients(clients: List<DriveClient>, myId: String?) {
        super.updateClients(clients, myId)

        if (layoutBinding != null) {
            // When no entry matches myId, the follow and unfollow buttons keep their previous
            // visibility.
            clients.findClient(myId)?.let {
                // A null local client is still passed on, so isFollowedByMe decides the outcome
                // for a missing local client.
                updateMuteVisibility(it.client, collaborationViewModel?.selfClient())
            }
            collaborationViewModel?.selfClient()?.let {
                // The same self client is applied to two containers, so each one is updated
                // independently.
                updateUnfollowVisibility(getLayoutBinding().actionContainer, it)
                updateUnfollowVisibility(getLayoutBinding().optionContainer, it)
            }
        }

    }

    override fun bindMeClientId(currentClient: CollaborationClient, me: String?) {
        getLayoutBinding().clientDetailsItem.text1.text =
            describeClient(resources, currentClient, currentClient.id == me)
    }

    fun getLayoutBinding() = layoutBinding!!

    /**
     * Despite the name, this picks between the follow and unfollow buttons; exactly one ends up
     * visible.
     */
    fun updateMuteVisibility(thisClient: CollaborationClient, meClient: DriveClient?) {
        // isFollowedByMe receives null when there is no local client, and its answer alone picks
        // the branch.
        if (thisClient.isFollowedByMe(meClient?.client)) {
            getLayoutBinding().footerButton.visibility = View.GONE
            getLayoutBinding().actionButton.visibility = View.VISIBLE
        } else {
            getLayoutBinding().footerButton.visibility = View.VISIBLE
            getLayoutBinding().actionButton.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutBinding =
            FollowNotMeHostDetailsFragmentLayoutBinding.inflate(inflater, container, false)
        return getLayoutBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        layoutBinding = null
    }
}
