/*
 * Shows a client's details with three controls. The first mute container toggles following and the
 * second stops it, both through base-class methods, while secondaryButton asks the view model to
 * mute meClient. updateClients runs the base logic, then passes the self client with
 * actionContainer to updateUnfollowVisibility. The binding exists only between onCreateView and
 * onDestroyView.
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
import com.evnenor.evnenor.databinding.FollowNotMeHostFollowingOtherClientDetailsFragmentBinding
import com.weltaren.animationscreen.collaboration.followme.describeClient
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient

class NotMeHostFollowingOtherClientDetailsFragment : FollowMeClientBaseFragment() {

    /**
     * Null outside onCreateView to onDestroyView, and getLayoutBinding asserts it is set.
     */
    private var layoutBinding: FollowNotMeHostFollowingOtherClientDetailsFragmentBinding? = null

    override val avatarView: ImageView?
        get() = layoutBinding?.clientDetailsItem?.image1
    override val descriptionView: TextView?
        get() = layoutBinding?.clientDetailsItem?.text2
    override val rootView: View?
        get() = layoutBinding?.muteContainer?.root
    override val micIconView: ImageView?
        get() = layoutBinding?.clientDetailsItem?.image3
    override val statusView: TextView?
        get() = actionLabel
    private var actionLabel: TextView? = null

    override fun initViews() {
        getLayoutBinding().muteContainer.container1.setOnClickListener {
            toggleFollowing()
        }
        getLayoutBinding().muteContainer.container2.setOnClickListener {
            stopFollowing()
        }
        getLayoutBinding().secondaryButton.setOnClickListener {
            muteClient()
        }
    }

    override fun onViewModelReady() {
        // Formats one string resource around another and makes the inserted text clickable.
        getLayoutBinding().actionLabel.text = getString(R.string.W7, getString(R.string.Q9))
        setClickableSpanForTextView(activity, getLayoutBinding().actionLabel, getString(R.string.Q9))
    }

    override fun updateClients(clients: List<DriveClient>, myId: String?) {
        super.updateClients(clients, myId)
        // The null check skips the view work when no view exists, where getLayoutBinding would
        // throw.
        if (layoutBinding != null) {
            collaborationViewModel?.selfClient()?.let {
                updateUnfollowVisibility(getLayoutBinding().actionContainer, it)
            }
        }
    }

    private fun muteClient() {
        // Does nothing while meClient or the view model is null.
        meClient?.let {
            collaborationViewModel?.muteClient(it)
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
            FollowNotMeHostFollowingOtherClientDetailsFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        return getLayoutBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
    }
}
