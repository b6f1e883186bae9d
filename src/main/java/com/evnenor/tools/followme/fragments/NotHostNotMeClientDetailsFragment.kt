/*
 * Shows one client's details in a fragment, with follow and unfollow buttons. The fragment binds
 * its layout by hand and reports a missing view by resource name. It gives the base fragment an
 * avatar, a description and a mute icon, but no mute container and no action text view.
 * setupListeners wires the two buttons. bindViews fills the explanation text. bindClientState
 * decides which button, if any, is visible for the client matching clientId. The binding is valid
 * only between onCreateView and onDestroyView, and the methods that use !! throw outside that
 * window.
 */
package com.evnenor.tools.followme.fragments

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FollowMeClientDetailsItemLayoutBinding
import com.evnenor.evnenor.databinding.FollowNotHostNotMeClientDetailsFrgmentLayoutBinding
import com.evnenor.gui.views.TintableImageView
import com.evnenor.tools.followme.describeClient
import com.evnenor.tools.followme.findClientById
import com.evnenor.tools.followme.hasLinkedClient
import com.evnenor.tools.zoomtool.utils.ZoomUtils
import listeners.FollowButtonClickListener

class NotHostNotMeClientDetailsFragment : FollowMeClientBaseFragment() {

    /**
     * Set only after every required child view is found, and cleared in onDestroyView.
     */
    @JvmField
    var layoutBinding: FollowNotHostNotMeClientDetailsFrgmentLayoutBinding? = null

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
     * This layout has no mute container, so the base fragment always receives null here.
     */
    override fun getMuteContainer(): View? {
        return null
    }

    override fun getMuteIcon(): TintableImageView? {
        val binding = this.layoutBinding
        return if (binding != null) binding.detailsItemLayout.muteIcon else null
    }

    /**
     * Looks up the required children in a fixed order, stopping at the first missing one. Before
     * each lookup it updates id, so the exception names exactly that view. For example, if
     * unfollow_text is absent, every earlier lookup succeeds and the message carries the resource
     * name of R.id.unfollow_text.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.follow_not_host_not_me_client_details_frgment_layout, group, false)
        // id holds the view that is looked up, so a missing one can be reported by name
        var id = R.id.below_make_follow_me_container
        val belowMakeFollowMeContainer = ViewBindings.findChildViewById<View>(view, id)
        if (belowMakeFollowMeContainer != null) {
            id = R.id.client_details_container
            // The client details container is only required to exist and is not stored in the
            // binding.
            if ((ViewBindings.findChildViewById<View>(view, id) as FrameLayout?) != null) {
                id = R.id.details_item_layout
                val detailsItemView = ViewBindings.findChildViewById<View>(view, id)
                if (detailsItemView != null) {
                    val detailsItemLayout = FollowMeClientDetailsItemLayoutBinding.bind(detailsItemView)
                    id = R.id.follow_text
                    val followText = ViewBindings.findChildViewById<View>(view, id) as Button?
                    if (followText != null) {
                        id = R.id.follow_unfollow_container
                        val followUnfollowContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                        if (followUnfollowContainer != null) {
                            id = R.id.follow_unfollow_explanation
                            val followUnfollowExplanation = ViewBindings.findChildViewById<View>(view, id) as TextView?
                            if (followUnfollowExplanation != null) {
                                id = R.id.make_everyone_follow_me
                                // make_everyone_follow_me must exist in the layout, but it is not
                                // kept in the binding and gets no listener here.
                                if ((ViewBindings.findChildViewById<View>(view, id) as Button?) != null) {
                                    id = R.id.separator1
                                    val separator1 = ViewBindings.findChildViewById<View>(view, id)
                                    if (separator1 != null) {
                                        id = R.id.separator2
                                        val separator2 = ViewBindings.findChildViewById<View>(view, id)
                                        if (separator2 != null) {
                                            id = R.id.unfollow_text
                                            val unfollowText = ViewBindings.findChildViewById<View>(view, id) as Button?
                                            if (unfollowText != null) {
                                                // Casts the inflated root, so a root that is not a
                                                // ConstraintLayout fails here with
                                                // ClassCastException.
                                                val rootLayout = view as ConstraintLayout
                                                this.layoutBinding = FollowNotHostNotMeClientDetailsFrgmentLayoutBinding(rootLayout, belowMakeFollowMeContainer, detailsItemLayout, followText, followUnfollowContainer, followUnfollowExplanation, separator1, separator2, unfollowText)
                                                return rootLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id holds the ID of that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; the getters return null afterwards.
        this.layoutBinding = null
    }

    /**
     * No action text view exists in this layout, so the base fragment always receives null.
     */
    override fun getActionTextView(): TextView? {
        return null
    }

    override fun setupListeners() {
        val binding = this.layoutBinding!!
        // The follow button gets code 0 and the unfollow button gets code 1;
        // FollowButtonClickListener decides what each code does.
        val followListener = FollowButtonClickListener(this, 0)
        binding.followText.setOnClickListener(followListener)
        val unfollowListener = FollowButtonClickListener(this, 1)
        binding.unfollowText.setOnClickListener(unfollowListener)
    }

    override fun bindViews() {
        val binding = this.layoutBinding!!
        // The learn_more string is inserted into the explanation and then passed again, with the
        // same TextView, to ZoomUtils.setLearnMoreLink.
        val text = getString(R.string.follow_me_when_following_somebody_explanation, getString(R.string.learn_more))
        binding.followUnfollowExplanation.text = text
        val fragmentActivity = activity
        val currentBinding = this.layoutBinding!!
        val learnMore = getString(R.string.learn_more)
        val followUnfollowExplanation = currentBinding.followUnfollowExplanation
        ZoomUtils.setLearnMoreLink(fragmentActivity, followUnfollowExplanation, learnMore)
    }

    /**
     * When no client matches clientId, every visibility is left as it was. The session
     * configuration is applied to the explanation text only when the binding exists and the view
     * model has a current drive client. That client may differ from the one found by clientId.
     */
    override fun bindClientState(clients: List<DriveClient>, clientId: String?, configuration: SessionConfiguration?) {
        super.bindClientState(clients, clientId, configuration)
        if (this.layoutBinding != null) {
            val client = findClientById(clientId, clients)
            if (client != null) {
                // Makes the container visible before branching. This is needed because an earlier
                // call for a host client may have hidden it, and the non-host branches only switch
                // the buttons inside it.
                this.layoutBinding!!.followUnfollowContainer.visibility = View.VISIBLE
                // Shows one of three states. A host client hides the whole container. A client for
                // which hasLinkedClient is true shows only unfollow. Any other client shows only
                // follow. The two non-host branches keep exactly one of the two buttons visible.
                if (client.isHost()) {
                    val binding = this.layoutBinding!!
                    binding.followUnfollowContainer.visibility = View.GONE
                } else if (hasLinkedClient(client, clients)) {
                    val binding = this.layoutBinding!!
                    binding.followText.visibility = View.GONE
                    val currentBinding = this.layoutBinding!!
                    currentBinding.unfollowText.visibility = View.VISIBLE
                } else {
                    val binding = this.layoutBinding!!
                    binding.followText.visibility = View.VISIBLE
                    val currentBinding = this.layoutBinding!!
                    currentBinding.unfollowText.visibility = View.GONE
                }
            }
            val viewModel = this.collaborationViewModel
            if (viewModel != null) {
                val currentClient = viewModel.getCurrentDriveClient()
                if (currentClient != null) {
                    val binding = this.layoutBinding!!
                    FollowMeClientBaseFragment.applySessionConfiguration(binding.followUnfollowExplanation, configuration, currentClient)
                }
            }
        }
    }

    /**
     * The flag passed to describeClient is true only when client.id equals currentClientId; a null
     * currentClientId gives false for a client with a non-null id.
     */
    override fun bindClientName(client: DriveClient, currentClientId: String?) {
        val binding = this.layoutBinding!!
        val clientName = binding.detailsItemLayout.clientName
        val res: Resources = resources
        clientName.text = describeClient(res, client, client.id == currentClientId)
    }
}
