/*
 * Fills in the participant-details screen for the base fragment by inflating a view binding and
 * mapping the base class's view getters onto it. Clicks on the mute controls, the restrictions row
 * and the make-everyone-follow button go to the base helpers or the view model. The bind override
 * adds owner-only restrictions with the preset name and hides the make-everyone-follow section
 * once the shown participant is linked to every client. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.evnenor.tools.followme.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.evnenor.R as AppResources
import com.evnenor.evnenor.databinding.FollowHostDetailsFragmentLayoutBinding
import com.evnenor.gui.views.TintableImageView
import com.evnenor.tools.followme.describeClient
import com.evnenor.tools.followme.isLinkedToAllClients
import com.evnenor.tools.zoomtool.utils.ZoomUtils

class HostDetailsFragment : FollowMeClientBaseFragment() {

    var binding: FollowHostDetailsFragmentLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FollowHostDetailsFragmentLayoutBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not hold views past the view lifecycle; the getters then
        // return null and the base steps skip.
        binding = null
    }

    override fun setupListeners() {
        // The force-unwrap relies on the base onViewCreated calling this after onCreateView has
        // set binding.
        val binding = binding!!
        val muteContainer = binding.muteContainer

        muteContainer.muteButtonClickArea.setOnClickListener {
            handleHostRequest()
        }

        muteContainer.muteEveryoneElseContainer.setOnClickListener {
            muteAllOthers()
        }

        val restrictionsContainer = binding.restrictionsContainer

        restrictionsContainer.root.setOnClickListener {
            viewModel?.showPresentModeRestrictions()
        }

        binding.makeEveryoneFollowClient.setOnClickListener {
            // Uses the shown participant as found at click time; nothing happens if they have left
            // the list.
            currentClient?.let { viewModel?.controller?.makeEveryoneFollow(it) }
        }
    }

    override fun bindViews() {
        val binding = binding!!
        // The learn-more text is inserted into the explanation and then made clickable by matching
        // the same string.
        val msg = getString(AppResources.string.follow_me_when_following_somebody_explanation, getString(AppResources.string.learn_more))

        binding.followUnfollowExplanation.text = msg

        val link = getString(AppResources.string.learn_more)

        ZoomUtils.setClickableSpanForTextView(activity, binding.followUnfollowExplanation, link)
    }

    override fun getDescriptionView(): TextView? {
        return binding?.detailsItemLayout?.description
    }

    override fun getActionTextView(): TextView? {
        // No action label on this screen, so updateRequestState changes nothing here.
        return null
    }

    override fun getAvatarView(): TintableImageView? {
        return binding?.detailsItemLayout?.avatar
    }

    override fun getMuteContainer(): View? {
        return binding?.muteContainer?.root
    }

    override fun getMuteIcon(): TintableImageView? {
        return binding?.detailsItemLayout?.muteIcon
    }

    override fun bindClientName(client: DriveClient, peerId: String?) {
        // The flag is true only for the local participant, since the base passes the local
        // client's id as peerId.
        binding!!.detailsItemLayout.name.text = describeClient(resources, client, client.peerId == peerId)
    }

    override fun bindClientState(clients: List<DriveClient>, peerId: String?, configuration: SessionConfiguration?) {
        super.bindClientState(clients, peerId, configuration)

        viewModel?.currentDriveClient?.let { client ->
            binding?.let { binding ->
                binding.restrictionsContainer.root.visibility = if(client.isOwner) View.VISIBLE else View.GONE

                // Reads the view model's current configuration rather than the configuration
                // parameter.
                viewModel?.configurationChangedEvent?.value?.let {
                    binding.restrictionsContainer.presetName.text = getString(it.presetType.stringId)
                }

                currentClient?.let {

                    // When the shown participant is already linked to every client, the
                    // separators, explanation and button are all hidden together.
                    val isAllLinked = isLinkedToAllClients(it, clients)

                    binding.belowMakeEveryoneFollowSeparator.visibility = if(isAllLinked) View.GONE else View.VISIBLE
                    binding.aboveMakeEveryoneFollowSeparator.visibility = if(isAllLinked) View.GONE else View.VISIBLE
                    binding.followUnfollowExplanation.visibility = if(isAllLinked) View.GONE else View.VISIBLE
                    binding.makeEveryoneFollowClient.visibility = if(isAllLinked) View.GONE else View.VISIBLE

                }
            }

        }
    }
}
