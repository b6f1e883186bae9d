/*
 * Supplies a view-binding layout to FollowMeClientBaseFragment, whose overridden view properties
 * hand the base class the avatar, description, mute icon and mute container, and report no action
 * text view. The binding exists only between onCreateView and onDestroyView, so the getters return
 * null outside that window. bindClientName, setupListeners and bindViews use !! on the binding, so
 * they must run while the view exists. bindClientState lets the base class bind first, then
 * decides which follow and restriction controls show.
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
import com.evnenor.evnenor.databinding.FollowHostNotFollowedByAnybodyFragmentLayoutBinding
import com.evnenor.gui.views.TintableImageView
import com.evnenor.tools.followme.describeClient
import com.evnenor.tools.zoomtool.utils.ZoomUtils

class HostNotFollowedByAnybodyFragment : FollowMeClientBaseFragment() {

    /**
     * Held only while the view exists, so the fragment keeps no references to a destroyed view
     * hierarchy.
     */
    private var layoutBinding: FollowHostNotFollowedByAnybodyFragmentLayoutBinding? = null

    override val avatarView: TintableImageView?
        get() = layoutBinding?.detailsItemLayout?.avatarImage

    override val descriptionView: TextView?
        get() = layoutBinding?.detailsItemLayout?.descriptionText

    override val muteIcon: TintableImageView?
        get() = layoutBinding?.detailsItemLayout?.muteImage

    override val muteContainer: View?
        get() = layoutBinding?.muteContainer?.root

    /**
     * Null tells the base class this layout has no action text view.
     */
    override val actionTextView: TextView?
        get() = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToParent is false because the fragment manager attaches the returned root itself.
        return FollowHostNotFollowedByAnybodyFragmentLayoutBinding.inflate(inflater, container, false).also {
            layoutBinding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the base class teardown can still reach views through the
        // getters.
        layoutBinding = null
    }

    override fun bindClientState(
        clients: List<DriveClient>,
        clientInControl: String?,
        configuration: SessionConfiguration?
    ) {
        // Runs first so the visibility changes below are applied on top of the base binding.
        super.bindClientState(clients, clientInControl, configuration)
        layoutBinding?.apply {
            // Hidden while the host is the only client
            followUnfollowContainer.isVisible = clients.size != 1
            // Hides the container only when a linked client exists and is not the owner; a null
            // linkedClient keeps the size-based result, e.g. three clients stay visible.
            if (linkedClient?.isOwner == false) {
                followUnfollowContainer.isVisible = false
            }

            viewModel?.apply {
                getCurrentDriveClient()?.let {

                    // Only an owner sees the control for changing restrictions.
                    hostRestrictions.changeRestrictions.isVisible = it.isOwner

                    // The text is updated only when the event holds a value; otherwise the
                    // previous text stays.
                    configurationChangedEvent?.value?.let { sessionConfig ->
                        hostRestrictions.restrictionsContainer.text =
                            getString(sessionConfig.presetType.stringId)
                    }

                    // Runs after the checks above, so any visibility it sets on the container
                    // replaces theirs.
                    applyVisibility(followUnfollowContainer, configuration, it)
                }
            }
        }

    }

    override fun bindClientName(client: DriveClient, clientInControl: String?) {
        layoutBinding!!.detailsItemLayout.clientName.text = resources.describeClient(
            client, client.peerId == clientInControl
        )
    }

    override fun setupListeners() {
        layoutBinding!!.apply {

            muteContainer.muteMicCheckbox.setOnClickListener {
                onMuteAllMicrophones()
            }

            muteContainer.muteCamCheckbox.setOnClickListener {
                onMuteAllWebcams()
            }

            hostRestrictions.changeRestrictions.setOnClickListener {
                onChangeHostRestrictionsClicked()
            }

            makeEveryoneFollowMe.setOnClickListener {
                onMakeEveryoneFollowMeClicked()
            }
        }
    }

    override fun bindViews() {

        // The learn_more text is inserted into the explanation, and the same text is passed below
        // to make that part clickable.
        layoutBinding!!.followUnfollowExplanation.text = getString(
            R.string.follow_me_when_following_somebody_explanation,
            getString(R.string.learn_more)
        )

        ZoomUtils.setClickableSpanForTextView(
            activity, layoutBinding!!.followUnfollowExplanation, getString(R.string.learn_more)
        )
    }

}
