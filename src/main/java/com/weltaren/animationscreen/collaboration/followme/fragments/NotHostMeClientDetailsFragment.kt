/*
 * Shows a client's details on top of FollowMeClientBaseFragment. onCreateView inflates a binding,
 * the overridden view properties hand parts of it to the base class, and onDestroyView drops the
 * binding again. A tap on the first mute container toggles following and a tap on optionButton
 * starts following, both through base-class methods, while the second mute container is hidden
 * once the view exists. Each updateClients call runs the base logic first, then passes the self
 * client with optionContainer to updateUnfollowVisibility.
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
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FollowNotHostMeClientDetailsFragmentLayoutBinding
import com.weltaren.animationscreen.collaboration.followme.describeClient
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient

class NotHostMeClientDetailsFragment : FollowMeClientBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that window.
     */
    private var layoutBinding: FollowNotHostMeClientDetailsFragmentLayoutBinding? = null

    override val avatarView: ImageView?
        get() = layoutBinding?.clientDetailsItem?.image1
    override val descriptionView: TextView?
        get() = layoutBinding?.clientDetailsItem?.text2
    override val rootView: View?
        get() = layoutBinding?.muteContainer?.root
    override val micIconView: ImageView?
        get() = layoutBinding?.clientDetailsItem?.image3
    override val statusView: TextView?
        get() = layoutBinding?.optionButton

    override fun initViews() {
        // getLayoutBinding asserts the binding is non-null, so these listeners can only be
        // attached while the view exists.
        getLayoutBinding().muteContainer.container1.setOnClickListener{
            toggleFollowing()
        }
        getLayoutBinding().optionButton.setOnClickListener{
            startFollowing()
        }
    }

    override fun onViewModelReady() {
        // Formats one string resource with another as its argument, then passes that same inserted
        // text to setClickableSpanForTextView on the label.
        getLayoutBinding().infoText.text = getString(R.string.J7, getString(R.string.Q9))
        setClickableSpanForTextView(activity, getLayoutBinding().infoText, getString(R.string.Q9))
    }

    override fun updateClients(clients: List<DriveClient>, myId: String?) {
        super.updateClients(clients, myId)
        // The null check skips the view work when updateClients runs without a view, where
        // getLayoutBinding would throw.
        if (layoutBinding != null) {
            collaborationViewModel?.selfClient()?.let {
                updateUnfollowVisibility(getLayoutBinding().optionContainer, it)
            }
        }
    }

    override fun bindMeClientId(currentClient: CollaborationClient, me: String?) {
        // The flag is true only when the client's id equals me, so describeClient is told whether
        // this entry matches the given id.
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
            FollowNotHostMeClientDetailsFragmentLayoutBinding.inflate(inflater, container, false)
        return getLayoutBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getLayoutBinding().muteContainer.container2.isVisible = false
    }
}
