/*
 * Shows one client's details in a fragment. The fragment inflates its layout and binds each
 * required child view by hand, failing with the missing view's resource name. It then exposes the
 * avatar, description, mute container, mute icon and request-permissions button to
 * FollowMeClientBaseFragment through overridden getters. The binding lives only between
 * onCreateView and onDestroyView. The getters return null outside that window. onViewCreated,
 * setupListeners, bindViews and bindClientName assert the binding with !!, so they throw if they
 * run outside it. bindClientState applies the session configuration to the request-permissions
 * container, using the view model's current client.
 */
package com.evnenor.tools.followme.fragments

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FollowMeClientDetailsItemLayoutBinding
import com.evnenor.evnenor.databinding.FollowMeMuteContainerSublayoutBinding
import com.evnenor.evnenor.databinding.FollowNotHostMeClientDetailsFragmentLayoutBinding
import com.evnenor.gui.views.TintableButton
import com.evnenor.gui.views.TintableImageView
import com.evnenor.tools.followme.describeClient
import com.evnenor.tools.zoomtool.utils.ZoomUtils
import listeners.ButtonClickListener

class NotHostMeClientDetailsFragment : FollowMeClientBaseFragment() {

    /**
     * Assigned only once onCreateView has found every required child view, and reset to null in
     * onDestroyView.
     */
    @JvmField
    var layoutBinding: FollowNotHostMeClientDetailsFragmentLayoutBinding? = null

    /**
     * Takes the avatar from the nested details-item binding, or returns null when no view exists.
     */
    override fun getAvatarView(): TintableImageView? {
        val binding = this.layoutBinding
        return if (binding != null) binding.detailsItemLayout.avatar else null
    }

    /**
     * Returns the description TextView of the nested details item, or null once the view has been
     * destroyed.
     */
    override fun getDescriptionView(): TextView? {
        val binding = this.layoutBinding
        if (binding != null) {
            val detailsItemLayout = binding.detailsItemLayout
            if (detailsItemLayout != null) {
                return detailsItemLayout.clientDescription
            }
        }
        return null
    }

    /**
     * Returns the root container of the mute sublayout rather than the mute button inside it.
     */
    override fun getMuteContainer(): View? {
        val binding = this.layoutBinding
        if (binding != null) {
            val muteContainer = binding.muteContainer
            if (muteContainer != null) {
                return muteContainer.container
            }
        }
        return null
    }

    override fun getMuteIcon(): TintableImageView? {
        val binding = this.layoutBinding
        return if (binding != null) binding.detailsItemLayout.muteIcon else null
    }

    /**
     * Looks up the required children in a fixed order and stops at the first one missing. Before
     * each lookup it overwrites id, so the exception at the end names the view that was not found.
     * For example, if mute_container is absent, the lookups stop there and the message carries the
     * resource name of R.id.mute_container.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.follow_not_host_me_client_details_fragment_layout, group, false)
        // id holds the view that is looked up, so a missing one can be reported by name
        var id = R.id.client_details_container
        // The client details container is only checked for presence and is not stored in the
        // binding.
        if ((ViewBindings.findChildViewById<View>(view, id) as FrameLayout?) != null) {
            id = R.id.details_item_layout
            val detailsItemView = ViewBindings.findChildViewById<View>(view, id)
            if (detailsItemView != null) {
                val detailsItemLayout = FollowMeClientDetailsItemLayoutBinding.bind(detailsItemView)
                id = R.id.host_controls_recording
                val hostControlsRecording = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (hostControlsRecording != null) {
                    id = R.id.mute_container
                    val muteContainerView = ViewBindings.findChildViewById<View>(view, id)
                    if (muteContainerView != null) {
                        val muteContainer = FollowMeMuteContainerSublayoutBinding.bind(muteContainerView)
                        id = R.id.request_host_permissions
                        val requestHostPermissions = ViewBindings.findChildViewById<View>(view, id) as TintableButton?
                        if (requestHostPermissions != null) {
                            id = R.id.request_host_permissions_container
                            val requestHostPermissionsContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                            if (requestHostPermissionsContainer != null) {
                                id = R.id.separator1
                                val separator1 = ViewBindings.findChildViewById<View>(view, id)
                                if (separator1 != null) {
                                    id = R.id.separator2
                                    val separator2 = ViewBindings.findChildViewById<View>(view, id)
                                    if (separator2 != null) {
                                        // Casts the inflated root, so a layout whose root is not a
                                        // ConstraintLayout fails here with ClassCastException.
                                        val rootLayout = view as ConstraintLayout
                                        this.layoutBinding = FollowNotHostMeClientDetailsFragmentLayoutBinding(rootLayout, detailsItemLayout, hostControlsRecording, muteContainer, requestHostPermissions, requestHostPermissionsContainer, separator1, separator2)
                                        return rootLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; id still holds the ID of that
        // view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they do not outlive the view; the getters then return null.
        this.layoutBinding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Relies on onCreateView having set the binding; otherwise this throws.
        val binding = this.layoutBinding!!
        // Hides only the mute description in this layout; the rest of the mute container keeps its
        // visibility.
        binding.muteContainer.muteDescription.visibility = View.GONE
    }

    override fun getActionTextView(): TextView? {
        val binding = this.layoutBinding
        return if (binding != null) binding.requestHostPermissions else null
    }

    override fun setupListeners() {
        val binding = this.layoutBinding!!
        // The mute button gets listener code 0 and the request-permissions button gets code 1;
        // ButtonClickListener decides what each code does.
        binding.muteContainer.muteButton.setOnClickListener(ButtonClickListener(this, 0))
        val requestListener = ButtonClickListener(this, 1)
        binding.requestHostPermissions.setOnClickListener(requestListener)
    }

    override fun bindViews() {
        val binding = this.layoutBinding!!
        // The learn_more string is inserted into the formatted text and is then passed again to
        // ZoomUtils.setLearnMoreLink together with the TextView.
        val text = getString(R.string.follow_me_host_controls_recording, getString(R.string.learn_more))
        binding.hostControlsRecording.text = text
        val fragmentActivity = activity
        val currentBinding = this.layoutBinding!!
        val learnMore = getString(R.string.learn_more)
        val hostControlsRecording = currentBinding.hostControlsRecording
        ZoomUtils.setLearnMoreLink(fragmentActivity, hostControlsRecording, learnMore)
    }

    /**
     * Calls super first, then applies the configuration to the request-permissions container. It
     * does this only when the binding exists and the view model has a current drive client;
     * otherwise the container is left unchanged. The client it uses comes from the view model, not
     * from the clientId argument.
     */
    override fun bindClientState(clients: List<DriveClient>, clientId: String?, configuration: SessionConfiguration?) {
        super.bindClientState(clients, clientId, configuration)
        if (this.layoutBinding != null) {
            val viewModel = this.collaborationViewModel
            if (viewModel != null) {
                val client = viewModel.getCurrentDriveClient()
                if (client != null) {
                    val binding = this.layoutBinding!!
                    FollowMeClientBaseFragment.applySessionConfiguration(binding.requestHostPermissionsContainer, configuration, client)
                }
            }
        }
    }

    /**
     * The flag passed to describeClient is true only when client.id equals currentClientId, so a
     * null currentClientId gives false for a client with a non-null id.
     */
    override fun bindClientName(client: DriveClient, currentClientId: String?) {
        val binding = this.layoutBinding!!
        val clientName = binding.detailsItemLayout.clientName
        val res: Resources = resources
        clientName.text = describeClient(res, client, client.id == currentClientId)
    }
}
