/*
 * Shows a client's details with follow and unfollow buttons whose visibility follows the client
 * list. updateClients runs the base logic, then finds the entry for myId to choose which button
 * shows. After that it passes the self client with actionLabel to updateUnfollowVisibility.
 * footerButton calls follow and actionButton calls unfollow on the view model, each with meClient
 * from the base class. The binding exists only from onCreateView to onDestroyView.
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
import com.evnenor.evnenor.databinding.FollowNotHostNotMeClientDetailsFrgmentLayoutBinding
import com.weltaren.animationscreen.collaboration.followme.hasFollowerIn
import com.weltaren.animationscreen.collaboration.followme.describeClient
import com.weltaren.animationscreen.collaboration.followme.findClientById as findClient
import com.weltaren.animationscreen.collaboration.followme.isHostClient
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient

/**
 * Details screen for the case named by the class, offering follow or unfollow depending on whether
 * the client is followed.
 */
class NotHostNotMeClientDetailsFragment : FollowMeClientBaseFragment() {

    /**
     * Null before onCreateView and after onDestroyView, and getLayoutBinding asserts it is set.
     */
    private var layoutBinding: FollowNotHostNotMeClientDetailsFrgmentLayoutBinding? = null

    override val avatarView: ImageView?
        get() = layoutBinding?.clientDetailsItem?.image1
    override val descriptionView: TextView?
        get() = layoutBinding?.clientDetailsItem?.text2
    override val rootView: View?
        get() = muteContainer
    override val micIconView: ImageView?
        get() = layoutBinding?.clientDetailsItem?.image3
    override val statusView: TextView?
        get() = nameLabel
    private var muteContainer: View? = null
    private var nameLabel: TextView? = null

    override fun initViews() {
        getLayoutBinding().footerButton.setOnClickListener {
            removeClient()
        }
        getLayoutBinding().actionButton.setOnClickListener {
            blockClient()
        }
    }

    override fun onViewModelReady() {
        // Fills actionLabel with one string resource formatted around another, then makes that
        // inserted text clickable.
        getLayoutBinding().actionLabel.text = getString(R.string.W7, getString(R.string.Q9))
        setClickableSpanForTextView(activity, getLayoutBinding().actionLabel, getString(R.string.Q9))
    }

    override fun updateClients(clients: List<DriveClient>, myId: String?) {
        super.updateClients(clients, myId)
        if (layoutBinding != null) {
            // When no entry matches myId, neither branch runs and both buttons keep their previous
            // visibility.
            clients.findClient(myId)?.let {
                updateButtonVisibility(it.client, clients)
            }
            // Runs whether or not the lookup above found an entry, and only needs a self client
            // from the view model.
            collaborationViewModel?.selfClient()?.let {
                updateUnfollowVisibility(getLayoutBinding().actionLabel, it)
            }
        }
    }

    private fun updateButtonVisibility(
        thisClient: CollaborationClient,
        clients: List<DriveClient>
    ) {
        // Reset on every call so a container hidden by an earlier host result shows again once the
        // client is no longer the host. Example: a host update sets GONE, and the next non-host
        // update sets VISIBLE plus exactly one button.
        getLayoutBinding().actionContainer.visibility = View.VISIBLE
        if (thisClient.isHostClient()) {
            //no actions are shown for the host
            getLayoutBinding().actionContainer.visibility = View.GONE
        } else if (thisClient.hasFollowerIn(clients.toClientList())) {
            //the client is followed: unfollow only
            getLayoutBinding().footerButton.visibility = View.GONE
            // Exactly one of follow and unfollow is shown in each of the two visible branches.
            getLayoutBinding().actionButton.visibility = View.VISIBLE
        } else {
            //the client is not followed: follow only
            getLayoutBinding().footerButton.visibility = View.VISIBLE
            getLayoutBinding().actionButton.visibility = View.GONE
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

    override fun bindMeClientId(currentClient: CollaborationClient, me: String?) {
        // The flag is true only when the client's id equals me.
        getLayoutBinding().clientDetailsItem.text1.text =
            describeClient(resources, currentClient, currentClient.id == me)
    }

    fun getLayoutBinding() = layoutBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutBinding =
            FollowNotHostNotMeClientDetailsFrgmentLayoutBinding.inflate(inflater, container, false)
        return getLayoutBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        layoutBinding = null
    }
}
