/*
 * Renders one collaboration participant's card, picked by the client id in the fragment arguments,
 * and compares it with the local user's own client ("self"). onViewCreated gets the
 * activity-scoped collaboration and microphone view models. If a client list is already loaded, it
 * loads the avatar, starts observing clients and calls updateClients. updateClients finds the
 * card's client, passes it to the subclass through bindMeClientId, then refreshes the description,
 * voice-chat section, follow button and avatar, and syncs the status text with the view model's
 * requestPending flag. Subclasses supply the views and hooks, while the voiceChat and following
 * stores provide the feature flags read during each refresh.
 */
package com.weltaren.animationscreen.collaboration.followme.fragments

import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.toClientList
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.remoteconfig.BlogPostDialog
import com.evnenor.utility.CoilUtility
import com.weltaren.animationscreen.collaboration.followme.describeFollowState
import com.weltaren.animationscreen.collaboration.followme.findClientById as findClient
import com.weltaren.animationscreen.collaboration.followme.getClientIdArgument
import com.weltaren.animationscreen.collaboration.followme.isSameClient
import com.weltaren.animationscreen.collaboration.followme.isSingleClient
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel
import com.weltaren.animationscreen.microphone.viewmodel.IMicrophoneControlViewModel
import com.weltaren.animationscreen.microphone.viewmodel.MicrophoneControlViewModel
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import dagger.hilt.android.AndroidEntryPoint
import me.saket.bettermovementmethod.BetterLinkMovementMethod

/**
 * Subclasses choose the layout by exposing the abstract views; every update reaches them through
 * safe calls, so a null view simply skips its part.
 */
@AndroidEntryPoint
abstract class FollowMeClientBaseFragment : Hilt_FollowMeClientBaseFragment() {

    /**
     * These must be assigned before any client update runs: updateVoiceChatSection,
     * updateFollowButton and updateUnfollowVisibility read them, and reading an unassigned
     * lateinit throws.
     */
    lateinit var voiceChat: IVoiceChat
    lateinit var following: IFollowing
    lateinit var collaboration: ICollaboration

    /**
     * Stays null until onViewCreated, so every follow, toggle and observe call before that is a
     * silent no-op.
     */
    var collaborationViewModel: CollaborationViewModel? = null
        private set
    private var microphoneControlViewModel: IMicrophoneControlViewModel? = null

    /**
     * updateMuteButton and updateVoiceChatSection look up child views such as r3, Tf and Sf inside
     * this root.
     */
    abstract val rootView: View?
    abstract val statusView: TextView?
    abstract val descriptionView: TextView?
    abstract val avatarView: ImageView?
    abstract val micIconView: ImageView?

    abstract fun initViews()

    /**
     * Runs last in onViewCreated, after both view models are assigned, whether or not a client
     * list was available yet.
     */
    abstract fun onViewModelReady()

    /**
     * Called from updateClients with the card's client and the self client's id, which is null
     * when self is not yet in the list.
     */
    abstract fun bindMeClientId(client: CollaborationClient, meClientId: String?)

    /**
     * meClient here is the card's client resolved from the arguments, not the local user; if that
     * id is not in the current list, nothing is sent.
     */
    open fun startFollowing() {
        val thisClient = meClient
        if (thisClient != null) {
            collaborationViewModel?.follow(thisClient)
        }
    }

    fun stopFollowing() {
        val thisClient = meClient
        if (thisClient != null) {
            collaborationViewModel?.unfollow(thisClient)
        }
    }

    /**
     * Does nothing until both the self client and the card's client are found in the current list.
     */
    fun toggleFollowing() {
        val selfClient = collaborationViewModel?.selfClient()
        val meClient = meClient

        if (selfClient != null && meClient != null) {
            // Own card toggles the microphone, any other card toggles following
            if (meClient.isSameClient(selfClient.client)) {
                microphoneControlViewModel?.toggleMicrophone()
            } else {
                collaborationViewModel?.toggleFollow(meClient)
            }
        }
    }

    /**
     * updateVoiceChatSection calls this with the card's client first and the self client second.
     * Example: self is not host and follows-host is enabled, so even self's own card takes the
     * dimmed, disabled branch.
     */
    fun updateMuteButton(
        thisClient: DriveClient,
        meClient: DriveClient,
        muteButtonClickArea: View,
        muteButton: TextView,
        voiceChatFollowsHostEnabled: Boolean
    ) {
        when {
            (thisClient.client.isHost || voiceChatFollowsHostEnabled.not()) && thisClient == meClient -> {
                muteButtonClickArea.apply {
                    alpha = 1f
                    isEnabled = true
                }
                if (thisClient.client.isAudioEnabled) {
                    muteButton.text = getString(R.string.m2)
                    micIconView?.visibility = View.GONE
                } else {
                    muteButton.text = getString(R.string.V2)
                    micIconView?.visibility = View.VISIBLE
                }

                rootView
                    ?.findViewById<View>(R.id.r3)
                    ?.visibility = View.GONE
                context?.let {
                    muteButton.setTextColor(AppCompatResources.getColorStateList(it, R.color.X))
                }
            }
            else -> {
                muteButtonClickArea.apply {
                    alpha = 0.5f
                    isEnabled = false
                }

                when {
                    // In the disabled branch, the card's own entry always gets the V2 text and a
                    // visible mic icon, whatever its audio state.
                    thisClient.client.isAudioEnabled && thisClient != meClient -> {
                        muteButton.text = getString(R.string.m2)
                        micIconView?.visibility = View.GONE
                    }
                    else -> {
                        muteButton.text = getString(R.string.V2)
                        micIconView?.visibility = View.VISIBLE
                    }
                }
                rootView
                    ?.findViewById<View>(R.id.r3)
                    ?.visibility = View.VISIBLE
                context?.let {
                    muteButton.setTextColor(it.getColor(R.color.w))
                }
            }
        }
    }

    /**
     * When the id is not in the list, no views are rebound, but observeSentState still runs.
     */
    open fun updateClients(clients: List<DriveClient>, clientId: String?) {
        clients.findClient(clientId)?.let { thisClient ->
            val meClient = collaborationViewModel?.selfClient()
            bindMeClientId(thisClient.client, meClient?.client?.id)

            if (meClient != null) {
                updateClientDescription(thisClient.client, meClient.client, clients)
            }
            // Voice-chat and follow-button updates only happen when the self client is known.
            updateClientViews(clients, thisClient, meClient)

            thisClient.user?.avatar?.let {
                loadAvatar(avatarView, it)
            }

        }
        observeSentState()
    }

    fun updateClientViews(clients: List<DriveClient>, thisClient: DriveClient, meClient: DriveClient?) {
        meClient?.let {
            updateVoiceChatSection(thisClient, it)
            updateFollowButton(clients, thisClient, it)
        }

    }

    /**
     * describeFollowState decides the wording from both clients and the full list.
     */
    fun updateClientDescription(thisClient: CollaborationClient, meClient: CollaborationClient, clients: List<DriveClient>) {
        // A null description hides the view. A non-null one sets the text and shows the view.
        describeFollowState(resources, thisClient, meClient, clients)?.let {
            descriptionView?.text = it
            descriptionView?.visibility = View.VISIBLE

        } ?: run {
            descriptionView?.visibility = View.GONE
        }
    }

    /**
     * Example: if the card is self or the host and self is the owner, the result is y7; if self is
     * not the owner, it is V7; for any other non-host card, it is K7.
     */
    fun getStatusTextResId(thisClient: CollaborationClient, meClient: CollaborationClient) =
        if (thisClient.isSameClient(meClient) || thisClient.isHost) {
            if (meClient.isOwner) R.string.y7 else R.string.V7
        } else {
            R.string.K7
        }

    private fun updateStatusText(thisClient: CollaborationClient, meClient: CollaborationClient) {
        // When the card is both self and the host, the status text is left as it was.
        if (thisClient.isSameClient(meClient) && thisClient.isHost) {
            DebugExceptionsUtility.warnIf(false, "Not implemented")
            return
        }
        statusView?.setText(getString(getStatusTextResId(thisClient, meClient)))
    }

    /**
     * Host and owner cards are never changed here, so they keep whatever visibility the layout
     * gave them.
     */
    fun updateUnfollowVisibility(view: View?, thisClient: DriveClient) {
        if (!thisClient.client.isHost && !thisClient.client.isOwner) {
            view?.visibility =
                when ((following.store.value as IFollowing.State).isUnfollowingHostEnabled) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
        }
    }

    /**
     * Both the Tf click area and the Sf label must exist, or nothing is updated.
     */
    fun updateVoiceChatSection(thisClient: DriveClient, meClient: DriveClient) {
        rootView
            ?.findViewById<View>(R.id.Tf)
            ?.let { muteButton ->
                rootView
                    ?.findViewById<TextView>(R.id.Sf)
                    ?.let { muteButtonLabel ->

                        if ((voiceChat.store.value as IVoiceChat.State).isEnabled.not()) {
                            // With voice chat disabled, the whole card root is hidden, and the
                            // return leaves this method, skipping the r3 override below.
                            rootView?.visibility = View.GONE
                            return
                        } else {
                            updateMuteButton(
                                thisClient,
                                meClient,
                                muteButton,
                                muteButtonLabel,
                                (this.following.store.value as IFollowing.State).isVoiceChatFollowsHostEnabled
                            )
                        }

                        // For a non-host self with follows-host enabled, r3 is hidden again,
                        // overriding the VISIBLE that updateMuteButton set in its disabled branch.
                        if (!meClient.client.isHost && (this.following.store.value as IFollowing.State).isVoiceChatFollowsHostEnabled) {
                            rootView?.findViewById<View>(R.id.r3)
                                ?.visibility = View.GONE
                        }

                    }
            }
    }

    /**
     * Only a host sees the follow button change; for other users, the Wf view keeps its previous
     * state.
     */
    fun updateFollowButton(clients: List<DriveClient>, thisClient: DriveClient, meClient: DriveClient) {
        if (meClient.client.isHost) {
            rootView?.findViewById<View>(R.id.Wf)?.let { followMeButton ->
                rootView?.findViewById<TextView>(R.id.Vf)?.let { followButtonLabel ->
                    if (following.canFollow(thisClient.client.id)) {
                        followMeButton.visibility = View.VISIBLE
                        followMeButton.apply {
                            alpha = 1f
                            isEnabled = true
                        }
                        rootView?.findViewById<View>(R.id.p8)?.visibility = View.GONE
                        context?.let {
                            followButtonLabel.setTextColor(AppCompatResources.getColorStateList(it, R.color.X))
                        }
                    } else {
                        // If following this client is not allowed and the list holds a single
                        // client, the button is hidden instead of shown dimmed.
                        if (clients.toClientList().isSingleClient()) {
                            followMeButton.visibility = View.GONE
                        } else {
                            followMeButton.visibility = View.VISIBLE
                            followMeButton.apply {
                                alpha = 0.5f
                                isEnabled = false
                            }

                            context?.let {
                                followButtonLabel.setTextColor(it.getColor(R.color.w))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the current value first, then observes changes; the observer is tied to
     * viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    fun observeSentState() {
        collaborationViewModel?.requestPending?.value?.let {
            updateSentState(it)
        }

        collaborationViewModel?.requestPending?.observe(viewLifecycleOwner) {
            updateSentState(it)
        }
    }

    /**
     * A pending request shows z2 and disables the status view; otherwise updateStatusText picks
     * the text, with the card's client first and self second, and the view is enabled.
     */
    fun updateSentState(isSent: Boolean) {
        statusView?.let { statusView ->
            if (isSent) {
                statusView.setText(R.string.z2)
            } else {
                collaborationViewModel?.selfClient()?.let { selfClient ->
                    meClient?.let { meClient ->
                        updateStatusText(meClient, selfClient.client)
                    }
                }

            }
            statusView.isEnabled = isSent.not()
        }
    }

    /**
     * Observes first, then applies the current value immediately if one exists.
     */
    private fun observeClients() {
        collaborationViewModel?.clients?.observe(viewLifecycleOwner) {
            updateClients(it, arguments.getClientIdArgument())
        }
        collaborationViewModel?.clients?.value?.let {
            updateClients(it, arguments.getClientIdArgument())
        }
    }

    /**
     * Draws into clientView only while avatarView is non-null. A null identifier, or a builder
     * that cannot be created from it, falls back to drawable y, which is also the error image, and
     * the result is circle-cropped.
     */
    fun loadAvatar(clientView: ImageView?, fileIdentifier: String?) {
        avatarView?.let { _ ->
            clientView?.let { clientView ->
                with(CoilUtility) {
                    val imageLoader = getImageLoader(clientView.context, false)
                    val requestBuilder= when (fileIdentifier) {
                        null -> newRequestBuilder(clientView.context, imageLoader, R.drawable.y)
                        else -> {
                            newRequestBuilder(clientView.context, imageLoader, fileIdentifier)
                                ?: newRequestBuilder(clientView.context, imageLoader, R.drawable.y)
                        }
                    }
                        .circleCrop()
                        .setErrorResource(R.drawable.y)

                    requestBuilder
                        .into(clientView)
                }
            }
        }
    }

    /**
     * Re-resolved on every read from the latest client list, so it becomes null whenever the
     * argument id is missing from that list.
     */
    val meClient: CollaborationClient?
        get() = collaborationViewModel
            ?.clients
            ?.value
            ?.findClient(arguments.getClientIdArgument())
            ?.client

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first so the abstract views exist before any update touches them.
        initViews()

        // Scoped to the activity, so sibling fragments of the same activity share this instance;
        // requireActivity throws if the fragment is detached.
        collaborationViewModel = requireActivity().run {
            ViewModelProvider(this, ViewModelFactory.getInstance())[CollaborationViewModel::class.java]
        }
        // ViewModelLazy resolves immediately through .value, using the activity's store and
        // factory; it stays null if no activity is attached.
        microphoneControlViewModel = activity?.run {
            ViewModelLazy<MicrophoneControlViewModel>(
                MicrophoneControlViewModel::class,
                { viewModelStore },
                { defaultViewModelProviderFactory },
                { defaultViewModelCreationExtras })
        }?.value

        // Client observation is started only from inside this block, that is, when a client list
        // already exists at this point.
        collaborationViewModel?.clients?.value?.let { clients ->
            clients
                .findClient(arguments.getClientIdArgument())?.let { thisClient ->
                    loadAvatar(avatarView, thisClient.user?.avatar)
                }

            observeClients()
            updateClients(clients, arguments.getClientIdArgument())
        }
        onViewModelReady()
    }

    /**
     * The span runs from the first case-sensitive match of clickableString to the end of the text.
     * Example: with text "Learn more here" and clickableString "more", the span covers indices 6
     * to 15, which is "more here".
     */
    fun setClickableSpanForTextView(activity: FragmentActivity?, textView: TextView?, clickableString: String) {
        textView?.let {
            val tc = it.text
            val clickableStartIndex = tc.indexOf(clickableString, 0, false)
            val clickableEndIndex = tc.length
            // Without a link movement method, the clickable span would not receive taps.
            it.movementMethod = BetterLinkMovementMethod.getInstance()
            // Setting the text as SPANNABLE is what makes the cast to Spannable on the next line
            // hold.
            it.setText(tc, TextView.BufferType.SPANNABLE)
            val s = it.text as Spannable
            val myClickableSpan = object : ClickableSpan() {
                // Opens a BlogPostDialog for a fixed help article, but only when an activity was
                // passed in.
                override fun onClick(widget: View) {
                    activity?.let { fragmentActivity ->
                        BlogPostDialog.show(
                            fragmentActivity.supportFragmentManager,
                            "https://support.example/hc/en-us/articles/360015080639"
                        )
                    }
                }

                // Paints the link in the theme's colorPrimary without an underline; with no
                // activity, the default paint is left unchanged.
                override fun updateDrawState(ds: TextPaint) {
                    activity?.let { fragmentActivity ->
                        @ColorInt val primaryColor = AppThemeUtility.resolveThemeAttr(fragmentActivity, android.R.attr.colorPrimary)
                        ds.color = primaryColor
                        ds.isUnderlineText = false
                    }
                }
            }
            s.setSpan(
                myClickableSpan, clickableStartIndex, clickableEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
