/*
 * Shows a follow-me session's details: the presentation code and URL, the list of other clients, a
 * summary of the restricted UI options, and controls that only the owner sees. onViewCreated wires
 * the click listeners, gets the activity-scoped view models and fills the client list. It then
 * observes the clients, the presentation and the metadata store, and either shows the cached
 * presentation or asks for it to be loaded by access code. The binding is usable only between
 * onCreateView and onDestroyView, so helpers reach it through binding?.run. observeEvents must run
 * after the view models are assigned because it dereferences collaborationViewModel with !!.
 */
package com.weltaren.animationscreen.collaboration.followme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.cloudservices.billing.SubscriptionDialogUtility
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility
import com.evnenor.collab.clients.DriveClient
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FollowMeAllClientsInfoLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.tools.followme.FollowMeFragmentType
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.PresentationObject
import com.evnenor.portal.webservice.model.enums.AccountType
import com.evnenor.projectDetails.ProjectActionsProvider
import com.evnenor.qrcodes.ShowQrCodeDialog
import com.evnenor.utility.FileShareWizard
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel
import com.weltaren.animationscreen.workspaces.isAllToolsHidden
import com.weltaren.animationscreen.workspaces.isAllToolsVisible
import com.weltaren.animationscreen.workspaces.isDefaultUIOptions
import com.weltaren.animationscreen.workspaces.view.CustomWorkspaceDialog
import com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
class FollowMeAllClientsInfoFragment : Hilt_FollowMeAllClientsInfoFragment() {
    /**
     * Both view models stay null until onViewCreated and are scoped to the activity, so they share
     * state with other fragments of that activity; before then, calls made through ?. do nothing.
     */
    var workspaceViewModel: WorkspaceViewModel? = null
    var collaborationViewModel: CollaborationViewModel? = null
    /**
     * Hilt injects these three; the methods below read their store.value synchronously and cast it
     * to the matching State type.
     */
    @Inject
    lateinit var following: IFollowing
    @Inject
    lateinit var collaboration: ICollaboration
    @Inject
    lateinit var projectMetadata: IProjectMetadata

    /**
     * Non-null only while the view exists, so updates that arrive after onDestroyView become
     * no-ops.
     */
    var binding: FollowMeAllClientsInfoLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FollowMeAllClientsInfoLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is no longer referenced from the
        // fragment.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These two calls need only the binding, so they can run before the view models are
        // fetched.
        updateFreeAccountVisibility()
        setupClickListeners()


        collaborationViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory.getInstance()
        )[CollaborationViewModel::class.java]
        workspaceViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())[WorkspaceViewModel::class.java]

        createClientsAdapter()
        // Renders whatever client list the view model already holds, without waiting for the
        // observer registered next.
        updateClients(collaborationViewModel?.clients?.value)

        observeEvents()

        observeMetadata()

        refreshPresentation()
        // Requests a presentation for the current access code; the result arrives through the
        // presentation observer set up in observeEvents.
        updateAccessCode()
    }

    private fun setupClickListeners() {
        // Maps each view to its handler as wired here, for example muteButton shares the access
        // code and hostButton shares the URL.
        binding?.run {
            frameContainer.setOnClickListener { handleCloseClick(it) }
            clientInfoLayout.setOnClickListener { handleWorkspaceClick(it) }
            muteButton.setOnClickListener { handleCopyCodeClick(it) }
            restrictionsBinding.root.setOnClickListener { handleRestrictionsClick(it) }
            hostButton.setOnClickListener { handleCopyUrlClick(it) }
            hostLayout.setOnClickListener { handleStartClick(it) }
            hostActionButton.setOnClickListener { handleSubscriptionClick(it) }
            restrictionsFrame.setOnClickListener { handleQrClick(it) }
        }
    }

    // region Handle click events
    private fun handleCloseClick(view: View) {
        dismissWorkspaceDialog()
    }

    private fun handleWorkspaceClick(view: View) {
        showWorkspaceDialog()
    }

    private fun handleCopyCodeClick(view: View) {
        shareAccessCode()
    }

    private fun handleRestrictionsClick(view: View) {
        showRestrictions()
    }

    private fun handleCopyUrlClick(view: View) {
        shareUrl()
    }

    private fun handleStartClick(view: View) {
        requestStart()
    }

    private fun handleSubscriptionClick(view: View) {
        SubscriptionDialogUtility.showAdvancedSubscriptionDialog(activity)
    }

    private fun handleQrClick(view: View) {
        showQrCode()
    }

    // endregion

    // region Create adapter for clients list
    fun createClientsAdapter(): FollowMeClientsAdapter {
        val driveClient = collaborationViewModel?.driveClient

        val adapter = FollowMeClientsAdapter(driveClient?.client)

        adapter.setListener { view, client ->
            onClientSelected(view, client)
        }

        return adapter
    }
    // endregion

    // region Get current presentation and project values
    fun getCurrentPresentation(): PresentationObject? =
        collaborationViewModel?.presentation?.value

    /**
     * Returns null when there are no arguments or no "ProjectName" entry, in which case showQrCode
     * does nothing.
     */
    fun getProjectName(): String? = arguments?.getString("ProjectName")
    // endregion

    // region Show and hide various elements
    fun updateOwnerVisibility(driveClient: DriveClient?) {
        // A null driveClient leaves frameContainer's visibility unchanged, and only an owner sees
        // it.
        driveClient?.let { davClient ->
            binding?.run {
                val isAdmin = davClient.client.isOwner
                frameContainer.visibility = if (isAdmin) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The visibility changes apply only when driveClient is non-null, but the preset title and UI
     * options text below are refreshed in every call.
     */
    fun updateHostRestrictions(driveClient: DriveClient?) {
        driveClient?.let { davClient ->
            binding?.run {
                restrictionsBinding.root.visibility = View.VISIBLE
                clientListLayout.visibility = if (davClient.client.isOwner) View.VISIBLE else View.GONE
                restrictionsBinding.title.visibility = if (davClient.client.isOwner) View.VISIBLE else View.GONE
            }
        }

        // Reads the current following state synchronously and shows the title resource of its
        // preset.
        val state: IFollowing.State = following.store.value as IFollowing.State
        binding?.restrictionsBinding?.title?.text = getString(state.preset.presetTitleRes())
        val uiOptions = (projectMetadata.store.value as IProjectMetadata.State).restrictedUIOptions
        updateUiOptions(uiOptions)
    }

    fun updateOwnerOnlyView(driveClient: DriveClient?) {
        driveClient?.let { davClient ->
            binding?.run {
                hostLayout.visibility = if (davClient.client.isOwner) View.VISIBLE else View.GONE
            }
        }
    }
    // endregion

    // region Various commands executed by the view
    fun dismissWorkspaceDialog() {
        // Closes the dialog by setting the flag that requestStart sets to true.
        collaborationViewModel?.workspaceDialogVisible?.setValue(false)
    }

    fun showWorkspaceDialog() {
        val fm = parentFragmentManager
        CustomWorkspaceDialog.Companion.show(fm, true)
    }

    fun shareAccessCode() {
        // Does nothing while no presentation is cached or its code is null.
        getCurrentPresentation()?.code?.let { code ->
            sharePresentation(code)
        }
    }

    fun showRestrictions() {
        // Posts Restrictions as the requested fragment type on the shared view model.
        collaborationViewModel?.fragmentTypeEvent?.value = FollowMeFragmentType.Restrictions
    }

    fun shareUrl() {
        getCurrentPresentation()?.let { presentation ->
            sharePresentation(presentation.url)
        }
    }

    fun requestStart() {
        // If users cannot be invited, the dialog is shown in place of the workspace dialog, with
        // no callback; it is skipped when the fragment has no activity.
        if (ProjectActionsProvider().canInviteUsers()) {
            collaborationViewModel?.workspaceDialogVisible?.value = true
        } else {
            activity?.let { ctx ->
                DialogFactory.showPositiveDialog(
                    ctx,
                    getString(R.string.n),
                    getString(R.string.o),
                    null
                )
            }
        }
    }

    fun showQrCode() {
        val presentation = getCurrentPresentation()
        val projectName = getProjectName()
        // The QR dialog needs both the project name argument and a loaded presentation, otherwise
        // nothing is shown.
        if (presentation != null && projectName != null) {
            ShowQrCodeDialog.newInstance(parentFragmentManager, projectName, presentation.url)
        }
    }
    // endregion

    // region Custom methods for updating data in the fragment
    fun observeEvents() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are re-added on the next onViewCreated.
        collaborationViewModel!!.clients.observe(viewLifecycleOwner) { clients ->
            onClientsChanged(clients)
        }
        collaborationViewModel?.presentation?.observe(viewLifecycleOwner) { presentation ->
            onPresentationChanged(presentation)
        }
    }

    private fun onClientsChanged(clients: List<DriveClient>?) {
        updateClients(clients)
    }

    private fun onPresentationChanged(presentation: PresentationObject?) {
        // Skips updates delivered while the fragment is not attached.
        if (isAdded()) {
            updatePresentationUrl(presentation)
            updatePresentationCode(presentation)
        }
    }

    fun observeMetadata() {
        val store = projectMetadata.store
        // Maps each store state to its restricted UI options; distinctUntilChanged means an
        // unchanged value does not rewrite the text, and asLiveData collects only while the view
        // lifecycle is active.
        store.map { state -> state.restrictedUIOptions }
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner) { uiOptions ->
                onUiOptionsChanged(uiOptions)
            }
    }

    private fun onUiOptionsChanged(uiOptions: UIOptions) {
        updateUiOptions(uiOptions)
    }

    fun updateAccessCode() {
        // Reads the access code from the collaboration store and has the view model load the
        // matching presentation.
        collaborationViewModel?.loadPresentation((collaboration.store.value as ICollaboration.State).accessCode)
    }

    fun sharePresentation(urlToShare: String?) {
        // Try to get the current presentation data, if its not there attach an observer and wait for them.
        val presentation = getCurrentPresentation()
        // With a cached presentation, urlToShare is shared along with its name and thumbnail.
        // Otherwise a one-shot observer shares the presentation's own url once it arrives.
        if (presentation != null) {
            FileShareWizard.shareText(urlToShare, presentation.name, presentation.thumbnailUrl, requireActivity())
        } else {
            // Declared before assignment so the lambda can capture a reference to its own observer
            // and later remove it; the variable is assigned before the lambda can run.
            var presentationObserver: Observer<PresentationObject?>? = null
            presentationObserver = Observer { sharedPresentation: PresentationObject? -> onPresentationShared(presentationObserver!!, sharedPresentation) }
            collaborationViewModel?.presentation?.observe(viewLifecycleOwner, presentationObserver)
        }
        // Triggers a reload in both branches, which supplies the value the pending observer waits
        // for.
        updateAccessCode()
    }

    private fun onPresentationShared(presentationObserver: Observer<PresentationObject?>, presentation: PresentationObject?) {
        // Removal happens only while added; otherwise the observer stays until the view lifecycle
        // owner is destroyed.
        if (isAdded) {
            FileShareWizard.shareText(presentation?.url, presentation?.name, presentation?.thumbnailUrl, requireActivity())
            collaborationViewModel?.presentation?.removeObserver(presentationObserver)
        }
    }

    fun refreshPresentation() {
        // Shows the cached presentation, or falls back to requesting one by access code when none
        // is cached.
        getCurrentPresentation()?.let { presentation ->
            updatePresentationUrl(presentation)
            updatePresentationCode(presentation)
        } ?: run {
            updateAccessCode()
        }
    }

    fun updatePresentationCode(presentation: PresentationObject?) {
        binding?.run {
            // Sets the code, or null when there is no presentation.
            muteButton.text = presentation?.code
        }
    }

    fun updatePresentationUrl(presentation: PresentationObject?) {
        binding?.run {
            // Sets the URL, or null when there is no presentation.
            muteDescriptionText.text = presentation?.url
        }
    }

    fun updateFreeAccountVisibility() {
        val user = DiscoverUserManager.getCachedUser()
        // Both rows become visible only for AccountType.FA users while Bytebot is disabled; in
        // every other case they keep the visibility set by the layout.
        if (user?.accountType == AccountType.FA) {
            if (!BytebotUtility.isBytebotEnabled()) {
                binding?.run {
                    restrictionsDividerC.visibility = View.VISIBLE
                    clientRow.visibility = View.VISIBLE
                }
            }
        }
    }

    fun updateClients(clients: List<DriveClient>?) {
        // A null list is ignored entirely, so the owner-related views are refreshed only when a
        // list arrives.
        if (clients != null) {
            val driveClient = collaborationViewModel?.driveClient
            val filteredClients = clients.sortClients(driveClient)

            // The divider decoration is added to the RecyclerView only once, so later clients
            // updates reuse it.
            val recyclerView: RecyclerView = requireView().findViewById(R.id.Z)

            val decorator = MaterialDividerItemDecoration(requireContext(), MaterialDividerItemDecoration.HORIZONTAL)
            decorator.setDividerInsetStart(resources.getDimensionPixelSize(R.dimen.I))
            decorator.dividerColor = AppThemeUtility.resolveThemeAttr(requireContext(), R.attr.c)
            decorator.setLastItemDecorated(false)

            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(decorator)
            }
            // A sorted list with no entries hides the RecyclerView.
            recyclerView.visibility = if (filteredClients.isNotEmpty()) View.VISIBLE else View.GONE

            // The adapter is created on the first non-empty list and reused afterwards. An empty
            // list detaches it, so the next non-empty list creates a fresh one through
            // createClientsAdapter.
            var adapter = recyclerView.adapter as FollowMeClientsAdapter?
            if (filteredClients.isNotEmpty()) {
                if (adapter == null) {
                    adapter = createClientsAdapter()
                    recyclerView.adapter = adapter
                }
                (adapter).setClients(filteredClients.toMutableList())
            } else {
                recyclerView.adapter = null
            }

            // Refreshed after each list update because owner status comes from the view model's
            // driveClient.
            updateHostRestrictions(driveClient)
            updateOwnerOnlyView(driveClient)
            updateOwnerVisibility(driveClient)
        }
    }

    private fun onClientSelected(view: View, client: CollaborationClient) {
        // Posts the tapped client's id as a navigation event on the shared view model.
        collaborationViewModel?.navigationEvent?.value = client.id
    }

    fun updateUiOptions(restrictedUIOptions: UIOptions) {
        // The first matching check wins, so options that satisfy both isAllToolsVisible and
        // isDefaultUIOptions get R.string.dk, and options matching none of the checks get
        // R.string.J1.
        val string = when {
            restrictedUIOptions.isAllToolsVisible() -> R.string.dk
            restrictedUIOptions.isDefaultUIOptions() -> R.string.ck
            restrictedUIOptions.isAllToolsHidden() -> R.string.ek
            else -> R.string.J1
        }
        binding?.restrictionsText?.setText(string)
    }

    // endregion
}
