/*
 * Shows the details of one session participant, chosen by the client id in the fragment arguments,
 * and keeps its name, description, avatar, mute controls and request label in step with an
 * activity-scoped CollaborationViewModel. Subclasses supply the views through the abstract
 * getters, and a null view makes the matching step do nothing. onViewCreated runs setupListeners,
 * fetches the view model, binds once, then observes the participant list and configuration so
 * bindClientState reruns on either change. Click handlers reach the controller through
 * handleHostRequest and muteAllOthers, which look up the shown participant again in the latest
 * list through currentClient.
 */
package com.evnenor.tools.followme.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.evnenor.R as AppResources
import com.evnenor.gui.ViewModels.CollaborationViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.views.TintableImageView
import com.evnenor.tools.followme.describeFollowing
import com.evnenor.tools.followme.findClientById
import com.evnenor.tools.followme.getClientIdFromBundle
import com.evnenor.tools.followme.isSameClient
import com.evnenor.utility.CoilUtility

abstract class FollowMeClientBaseFragment: Fragment() {
    /**
     * Scoped to the activity, so sibling fragments share it; it stays null until onViewCreated
     * assigns it, and any call that reaches it earlier does nothing.
     */
    var viewModel: CollaborationViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before viewModel is assigned, so listeners must read viewModel when clicked rather
        // than capture it here.
        setupListeners()

        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(CollaborationViewModel::class.java)

        // Binding and both observers are set up only when the participant list already holds a
        // value; with no value yet, only bindViews runs for this view.
        viewModel?.participantsList?.let {
            val clients = it.value

            if (clients != null) {
                val peerId = getClientIdFromBundle(arguments)

                val client = findClientById(peerId, clients)
                val configuration = viewModel?.configurationChangedEvent?.value

                // Loaded here only if the peer is found; a null avatar falls back to the default
                // image inside loadAvatar.
                if (client != null) {
                    loadAvatar(getAvatarView(), client.userObject?.avatar)
                }

                // Each list change rereads the peer id from the arguments and pairs the new list
                // with the latest configuration, and the configuration observer below does the
                // reverse, so either event rebinds with both current values.
                viewModel?.participantsList?.observe(viewLifecycleOwner) { participants ->
                    bindClientState(participants, getClientIdFromBundle(arguments), viewModel?.configurationChangedEvent?.value)
                }
                viewModel?.configurationChangedEvent?.observe(viewLifecycleOwner) { changedConfiguration ->
                    viewModel?.participantsList?.value?.let { participants ->
                        bindClientState(participants, getClientIdFromBundle(arguments), changedConfiguration)
                    }
                }

                // Immediate bind, so the view is filled before the observers first deliver;
                // LiveData hands them the current value once the view lifecycle is started, so
                // this state is usually bound again then.
                bindClientState(clients, peerId, configuration)
            }
        }

        bindViews()
    }

    /**
     * Looked up afresh on each read, so it follows list changes; null when the list has no value
     * or no participant matches the argument id.
     */
    val currentClient: DriveClient?
        get() {
            viewModel?.participantsList?.value?.let {
                val peerId = getClientIdFromBundle(arguments)

                return findClientById(peerId, it)
            }
            return null
        }

    /**
     * For the local participant this goes through updateMicState; for anyone else it only disables
     * their media track, so it can mute another participant but never unmute them.
     */
    fun handleHostRequest() {
        viewModel?.currentDriveClient?.let { me ->
            currentClient?.let {
                if(isSameClient(it, me)) {
                    viewModel?.updateMicState()
                } else {
                    viewModel?.controller?.setMediaTrackEnabled(it, false)
                }
            }
        }
    }

    /**
     * Skips the shown participant by reference identity, not isSameClient, and leaves every host
     * alone; e.g. with host H, shown guest A and guests B and C, only B and C are disabled.
     * Nothing happens when the shown participant is not in the current list.
     */
    fun muteAllOthers() {
        currentClient?.let { target ->
            viewModel?.controller?.let { controller ->
                for (client in controller.clientsManager.getClients()) {
                    if (client !== target) {
                        if(!client.isHost) {
                            controller.setMediaTrackEnabled(client, false)
                        }
                    }
                }
            }
        }
    }

    abstract fun setupListeners()

    abstract fun bindViews()

    /**
     * Owners get the become-host text and others the request text, while a shown peer who is not
     * host gets make-host; when the local client is shown and is already host, the label is left
     * as it was. The view is disabled while isRequestActive is true.
     */
    fun updateRequestState(isRequestActive: Boolean) {
        getActionTextView()?.let {
            if(isRequestActive) {
                it.setText(AppResources.string.common_message_request_sent)
            } else {
                val client = viewModel?.currentDriveClient
                val target = currentClient

                // If either client is missing the text is not touched, though enablement below
                // still follows isRequestActive.
                if (client != null && target != null) {
                    if(isSameClient(target, client)) {
                        if(!target.isHost) {
                            getActionTextView()?.text = if(client.isOwner) getString(AppResources.string.follow_me_become_host) else getString(AppResources.string.follow_me_request_host_permissions)
                        }
                    } else {
                        if(target.isHost) {
                            getActionTextView()?.text = if(client.isOwner) getString(AppResources.string.follow_me_become_host) else getString(AppResources.string.follow_me_request_host_permissions)
                        } else {
                            // Show always make host if target client is not a host.
                            getActionTextView()?.text = getString(AppResources.string.follow_me_make_host)
                        }
                    }
                }
            }

            it.isEnabled = !isRequestActive
        }

    }

    abstract fun bindClientName(client: DriveClient, peerId: String?)

    /**
     * When peerId matches no one, the participant views are left alone, yet the synchronise-state
     * step at the end still runs.
     */
    open fun bindClientState(clients: List<DriveClient>, peerId: String?, configuration: SessionConfiguration?) {
        findClientById(peerId, clients)?.let { client ->
            val currentClient = viewModel?.currentDriveClient

            // Passes the local client's id, not the shown one, so the name binder can tell whether
            // the shown participant is the local one.
            bindClientName(client, currentClient?.peerId)

            // Description and mute controls are updated only when the local client is known;
            // otherwise they keep their previous state.
            currentClient?.let { cur ->
                describeFollowing(resources, client, cur, clients)?.let { text ->
                    getDescriptionView()?.text = text
                    getDescriptionView()?.visibility = View.VISIBLE
                } ?: run {
                    // Hidden once no description applies.
                    getDescriptionView()?.visibility = View.GONE
                }
            }

            // Here isMe is the local client, compared with the shown one by equality.
            currentClient?.let { isMe ->
                getMuteContainer()?.let { container ->
                    container.findViewById<View>(AppResources.id.mute_button_click_area)?.let { button ->
                        getMuteContainer()?.findViewById<TextView>(AppResources.id.mute_button)?.let { text ->
                            configuration?.let {
                                if (!it.voiceChatEnabled) {
                                    getMuteContainer()?.visibility = View.GONE
                                } else {
                                    getMuteContainer()?.visibility = View.VISIBLE
                                    // Non-host clients are forced muted when voice chat follows the host
                                    val forceMuted = it.voiceChatFollowsHostEnabled && !client.isHost

                                    // Only the local participant, when not forced muted, gets a
                                    // live toggle; e.g. voice chat following the host with a
                                    // non-host shown gives forceMuted true, so even the local
                                    // guest sees a disabled button.
                                    if (!forceMuted && client == isMe) {
                                        // Unmuted, Muted
                                        button.alpha = 1.0f
                                        button.isEnabled = true

                                        if (client.audioTrackEnabled) {
                                            // Mute
                                            text.text = getString(AppResources.string.common_message_mute)

                                            getMuteIcon()?.visibility = View.GONE
                                        } else {
                                            // Unmute
                                            text.text = getString(AppResources.string.common_message_unmute)

                                            getMuteIcon()?.visibility = View.VISIBLE
                                        }

                                        getMuteContainer()?.let { container ->
                                            container.findViewById<View>(AppResources.id.cannot_unmute_other_people)?.visibility = View.GONE
                                        }

                                        context?.let {
                                            text.setTextColor(ContextCompat.getColorStateList(it, AppResources.color.theme_primary_to_control_primary_tint))
                                        }
                                    } else {
                                        // Disabled always in those cases.

                                        button.alpha = 0.5f
                                        button.isEnabled = false

                                        // The disabled state still reports audio: Mute for another
                                        // participant who is unmuted, Unmute for oneself or for a
                                        // muted peer.
                                        if (client.audioTrackEnabled && client != isMe) {
                                            // Mute
                                            text.text = getString(AppResources.string.common_message_mute)

                                            getMuteIcon()?.visibility = View.GONE
                                        } else {
                                            // Unmute
                                            text.text = getString(AppResources.string.common_message_unmute)

                                            getMuteIcon()?.visibility = View.VISIBLE
                                        }

                                        getMuteContainer()?.let { container ->
                                            container.findViewById<View>(AppResources.id.cannot_unmute_other_people)?.visibility = View.VISIBLE
                                        }

                                        context?.let {
                                            text.setTextColor(it.getColor(AppResources.color.default_disabled_color))
                                        }
                                    }

                                    // Runs after both branches and overrides the note they set, so
                                    // a local non-host never sees the cannot-unmute note while
                                    // voice chat follows the host.
                                    if(!isMe.isHost) {
                                        if(it.voiceChatFollowsHostEnabled) {
                                            // Guest mode.
                                            getMuteContainer()?.findViewById<View>(AppResources.id.cannot_unmute_other_people)?.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The mute-everyone-else controls are handled only for a local host; for
                    // others their visibility stays as the layout or the last bind left it.
                    if(isMe.isHost) {
                        container.findViewById<View>(AppResources.id.mute_everyone_else_container)?.let { muteOtherContainer ->
                            container.findViewById<TextView>(AppResources.id.mute_everyone_else)?.let { text ->
                                var currentHosts = clients.any { !it.isHost && it != client && it.audioTrackEnabled }

                                // Show hide mute everyone else button.
                                if (!currentHosts) {
                                    // Hide mute everyone else if there is only one participant.
                                    if (clients.size == 1) {
                                        // A single participant has nobody else to mute.
                                        muteOtherContainer.visibility = View.GONE
                                    } else {
                                        // Several participants but none left unmuted: shown greyed
                                        // and disabled, and the everyone-muted label is not
                                        // touched here.
                                        muteOtherContainer.visibility = View.VISIBLE
                                        muteOtherContainer.alpha = 0.5f
                                        muteOtherContainer.isEnabled = false

                                        context?.let {
                                            text.setTextColor(it.getColor(AppResources.color.default_disabled_color))
                                        }
                                    }
                                } else {
                                    muteOtherContainer.visibility = View.VISIBLE
                                    muteOtherContainer.alpha = 1.0f
                                    muteOtherContainer.isEnabled = true

                                    // The everyone-is-muted label is hidden whenever someone can
                                    // still be muted.
                                    container.findViewById<View>(AppResources.id.everyone_else_is_muted)?.visibility = View.GONE
                                    context?.let {
                                        text.setTextColor(ContextCompat.getColorStateList(it, AppResources.color.theme_primary_to_control_primary_tint))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A client without an avatar keeps the image from earlier binds here, unlike the first
            // load in onViewCreated, which falls back to the default image.
            client.userObject?.avatar?.let {
                loadAvatar(getAvatarView(), it)
            }
        }

        // Applies the current synchronise state first and then observes it, so the request label
        // is right before the next change arrives.
        viewModel?.synchroniseEvent?.value?.let {
            updateRequestState(it)
        }

        viewModel?.synchroniseEvent?.observe(viewLifecycleOwner) { updateRequestState(it) }
    }

    /**
     * Needs both the subclass avatar view and the passed view. A null avatar string loads the
     * default drawable, which also serves as the placeholder, and a new loader is created on each
     * call.
     */
    fun loadAvatar(avatarView: ImageView?, avatar: String?) {
        if (getAvatarView() != null && avatarView != null) {
            val loader = CoilUtility.createImageLoader(avatarView.context, false)

            var request = if (avatar != null) {
                CoilUtility.createRequest(avatarView.context, loader, avatar)
            } else {
                CoilUtility.createRequest(avatarView.context, loader, AppResources.drawable.discover_default_avatar)
            }

            request.crossfade()
            request.placeholder(AppResources.drawable.discover_default_avatar)
            request.into(avatarView)
        }
    }

    /**
     * Each getter may return null and every use of its result is null-checked, so a subclass
     * without that view just skips the step.
     */
    abstract fun getDescriptionView(): TextView?

    abstract fun getActionTextView(): TextView?

    abstract fun getAvatarView(): TintableImageView?

    abstract fun getMuteContainer(): View?

    abstract fun getMuteIcon(): TintableImageView?

    companion object {
        // Changes visibility only for a participant who is neither host nor owner, and only when a
        // configuration is present: shown when unfollowing the host is enabled, hidden otherwise,
        // and left alone in every other case.
        fun applyVisibility(container: View?, configuration: SessionConfiguration?, client: DriveClient) {
            if(configuration != null) {
                if(!client.isHost && !client.isOwner) {
                    container?.visibility = if (configuration.unfollowHostEnabled) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
