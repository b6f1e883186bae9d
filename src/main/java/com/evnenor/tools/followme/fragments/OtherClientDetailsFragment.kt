/*
 * Shows another participant's details in a follow session by filling in the hooks of
 * FollowMeClientBaseFragment. It inflates a view binding, gives the base class its mute, avatar,
 * description and action views, wires click handlers, and switches the follow, unfollow and
 * host-only controls whenever client state is rebound. The binding exists only from onCreateView
 * until onDestroyView. The view getters return null outside that window, while setupListeners,
 * bindViews and bindClientName assume it is set.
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
import com.evnenor.evnenor.databinding.FollowOtherClientDetailsFragmentLayoutBinding
import com.evnenor.gui.views.TintableImageView
import com.evnenor.tools.followme.describeClient
import com.evnenor.tools.followme.findClientById
import com.evnenor.tools.followme.hasLinkedClient
import com.evnenor.tools.followme.isLinkedToAllClients
import com.evnenor.tools.zoomtool.utils.ZoomUtils

class OtherClientDetailsFragment : FollowMeClientBaseFragment() {
  /**
   * Cleared in onDestroyView so the fragment stops referencing the destroyed view hierarchy.
   */
  var binding: FollowOtherClientDetailsFragmentLayoutBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding =
      FollowOtherClientDetailsFragmentLayoutBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // After this, the getters yield null, and any method using binding!! would throw.
    binding = null
  }

  override fun getMuteContainer(): View? = binding?.muteContainer?.root

  override fun getMuteIcon(): TintableImageView? = binding?.detailsItemLayout?.muteIcon

  override fun getDescriptionView(): TextView? = binding?.detailsItemLayout?.detailsDescriptionText

  override fun getActionTextView(): TextView? = binding?.requestHostPermissions

  override fun getAvatarView(): TintableImageView? = binding?.detailsItemLayout?.avatarIcon

  override fun setupListeners() {
    binding!!.muteContainer.let { layout ->
      layout.muteCurrentAudioText.setOnClickListener { backToCurrentAudio() }
      layout.muteAudioText.setOnClickListener { backToMutedAudio() }
    }
    binding!!.requestHostPermissions.setOnClickListener { requestHostPermissions() }
    binding!!.followText.setOnClickListener { followClient() }
    binding!!.unfollowText.setOnClickListener { unfollow() }
    binding!!.makeEveryoneFollowMe.setOnClickListener { makeEveryoneFollowMe() }
    binding!!.makeEveryoneFollowClient.setOnClickListener { promoteAsHost() }
  }

  override fun bindViews() {
    // The learn_more text is inserted as a format argument and then passed again to
    // ZoomUtils.setClickableSpanForTextView for the same view.
    binding!!.followUnfollowExplanation.text =
      getString(R.string.follow_me_when_following_somebody_explanation,
                getString(R.string.learn_more))
    ZoomUtils.setClickableSpanForTextView(
      activity,
      binding!!.followUnfollowExplanation,
      getString(R.string.learn_more))
    binding!!.hostControlsRecording.text =
      getString(R.string.follow_me_host_controls_recording, getString(R.string.learn_more))
    ZoomUtils.setClickableSpanForTextView(
      activity,
      binding!!.hostControlsRecording,
      getString(R.string.learn_more))
  }

  override fun bindClientState(clients: List<DriveClient>,
                               hostClientId: String?,
                               config: SessionConfiguration?) {
    super.bindClientState(clients, hostClientId, config)
    // super runs first, and the view updates are skipped entirely when no view exists.
    binding?.let { uiBinding ->
      val currentClient = findClientById(hostClientId, clients)
      viewModel?.currentDriveClient?.let { me ->
        currentClient?.let { showedClient ->
          val associatedWithMe = showedClient.hasLinkedClient(clients)
          // Follow and unfollow are mutually exclusive: if hasLinkedClient is true, only unfollow
          // shows.
          uiBinding.followText.isVisible = !associatedWithMe
          uiBinding.unfollowText.isVisible = associatedWithMe
          // Host-only actions
          val showMakeEveryoneFollowMe = me.isSessionHost && !showedClient.isClientFollowingMe(me)
          uiBinding.makeEveryoneFollowMe.isVisible = showMakeEveryoneFollowMe
          uiBinding.belowMakeEveryoneFollowMeSeparator.isVisible = showMakeEveryoneFollowMe
          uiBinding.makeEveryoneFollowClient.isVisible =
            me.isSessionHost && showedClient.isLinkedToAllClients(clients).not()
        }
        // These run whenever the local client is known, even if no shown client was found.
        FollowMeClientBaseFragment.applyVisibility(uiBinding.requestHostPermissionsContainer, config, me)
        FollowMeClientBaseFragment.applyVisibility(uiBinding.followUnfollowContainer, config, me)
      }
    }
  }

  override fun bindClientName(client: DriveClient, currentClientId: String?) {
    // The flag tells describeClient whether this client's id matches currentClientId.
    binding!!.detailsItemLayout.detailsTitleText.text =
      describeClient(resources, client, client.id == currentClientId)
  }
}
