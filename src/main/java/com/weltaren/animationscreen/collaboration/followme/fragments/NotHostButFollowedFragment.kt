/*
 * Drives the Follow Me panel for a followed participant. Its binding supplies avatar, description,
 * mic and mute views to FollowMeClientBaseFragment, and five click targets are wired through
 * companion handlers. On each client-list update the bound client is looked up by clientId, and
 * actionButton and footerButton are swapped by isFollowedByClient. When a self client exists,
 * actionContainer and optionContainer are then passed to updateUnfollowVisibility. Every view
 * access needs binding, which is only set between onCreateView and onDestroyView.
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
import com.evnenor.evnenor.databinding.FollowNotHostButFollowedFragmentLayoutBinding
import com.evnenor.tools.followme.FollowMeFragmentType
import com.weltaren.animationscreen.collaboration.followme.describeClient
import com.weltaren.animationscreen.collaboration.followme.findClientById
import com.weltaren.animationscreen.collaboration.followme.isFollowedByClient
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient

/**
 * Panel for a participant who is not the host but is being followed; unlike the host panels it has
 * no preset row and shows status in optionButton.
 */
class NotHostButFollowedFragment : FollowMeClientBaseFragment() {
    /**
     * Non-null only while the view exists; getBinding throws outside that window.
     */
    private var binding: FollowNotHostButFollowedFragmentLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FollowNotHostButFollowedFragmentLayoutBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here frees the view hierarchy. Later updateClients calls are then
        // skipped by their null check.
        binding = null
    }

    override val avatarView: ImageView?
        get() = binding?.clientDetailsItem?.image1

    override val descriptionView: TextView?
        get() = binding?.clientDetailsItem?.text2

    override val rootView: View?
        get() = binding?.muteContainer?.root

    override val micIconView: ImageView?
        get() = binding?.clientDetailsItem?.image3

    /**
     * optionButton acts both as the status text and as the start-following button.
     */
    override val statusView: TextView?
        get() = binding?.optionButton

    /**
     * Three actions come from the base class (toggleFollowing, stopFollowing, startFollowing) and
     * two from this class. optionButton triggers startFollowing.
     */
    override fun initViews() {
        getBinding().muteContainer.container1.setOnClickListener { onPrimaryClick(this, it) }
        getBinding().muteContainer.container2.setOnClickListener { onSecondaryClick(this, it) }
        getBinding().optionButton.setOnClickListener { onTertiaryClick(this, it) }
        getBinding().actionButton.setOnClickListener { onFollowClick(this, it) }
        getBinding().footerButton.setOnClickListener { onRestrictionsClick(this, it) }
    }

    override fun onViewModelReady() {
        getBinding().infoText.text = getString(R.string.follow_me_more_info, getString(R.string.follow_me_link))
        setClickableSpanForTextView(activity, getBinding().infoText, getString(R.string.follow_me_link))

        // Both texts embed the same follow_me_link string, and each passes it again so that span
        // alone becomes clickable.
        getBinding().actionLabel.text = getString(R.string.follow_me_see_host, getString(R.string.follow_me_link))
        setClickableSpanForTextView(activity, getBinding().actionLabel, getString(R.string.follow_me_link))
    }

    override fun bindMeClientId(client: CollaborationClient, meClientId: String?) {
        // The description marks the local user when the client's id matches meClientId.
        getBinding().clientDetailsItem.text1.text = describeClient(
            resources,
            client,
            client.id == meClientId
        )
    }

    override fun updateClients(clients: List<DriveClient>, clientId: String?) {
        super.updateClients(clients, clientId)
        // Guards against updates that arrive after onDestroyView.
        if (binding != null) {
            // If findClientById returns null, both buttons keep their previous visibility.
            clients.findClientById(clientId)?.let {
                updateButtonVisibility(it.client, clients.toClientList())
            }
            // Runs after the button swap, so updateUnfollowVisibility has the final say over the
            // two containers holding those controls.
            collaborationViewModel?.selfClient()?.let {
                updateUnfollowVisibility(getBinding().actionContainer, it)
                updateUnfollowVisibility(getBinding().optionContainer, it)
            }
        }
    }

    private fun getBinding() = binding!!

    /**
     * actionButton and footerButton are always opposite: exactly one is visible.
     */
    private fun updateButtonVisibility(thisClient: CollaborationClient, clients: List<CollaborationClient>) {
        // Computed once so both buttons use the same answer. For example, true gives actionButton
        // GONE and footerButton VISIBLE, and false gives the reverse.
        val isFollowedByClient = isFollowedByClient(thisClient, clients)
        getBinding().actionButton.visibility =
            if (!isFollowedByClient) View.VISIBLE
            else View.GONE
        getBinding().footerButton.visibility =
            if (isFollowedByClient) View.VISIBLE
            else View.GONE
    }

    fun followClient() {
        // Requests following only when a client is bound and a view model exists; otherwise
        // nothing happens.
        meClient?.let {
            collaborationViewModel?.follow(it)
        }
    }

    fun openRestrictions() {
        meClient?.let {
            // Nothing opens while no client is bound to this panel.
            collaborationViewModel?.fragmentTypeEvent?.value = FollowMeFragmentType.Restrictions
        }
    }

    /**
     * Handlers take the fragment as a parameter and each forwards to one fragment action. The view
     * argument plays no part in which action runs.
     */
    companion object {
        fun onPrimaryClick(fragment: NotHostButFollowedFragment, view: View) {
            fragment.toggleFollowing()
        }

        fun onSecondaryClick(fragment: NotHostButFollowedFragment, view: View) {
            fragment.stopFollowing()
        }

        fun onTertiaryClick(fragment: NotHostButFollowedFragment, view: View) {
            fragment.startFollowing()
        }

        fun onFollowClick(fragment: NotHostButFollowedFragment, view: View) {
            fragment.followClient()
        }

        fun onRestrictionsClick(fragment: NotHostButFollowedFragment, view: View) {
            fragment.openRestrictions()
        }
    }

}
