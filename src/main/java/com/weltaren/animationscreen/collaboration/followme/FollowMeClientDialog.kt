/*
 * Hosts a rounded, anchored dialog that shows one follow-me child screen at a time inside
 * container R.id.En: a list of all collaboration clients, a restrictions screen, or a
 * role-specific details screen for one client. Navigation runs through navigateTo, which shows a
 * client screen when a known client id is set and otherwise the People or Restrictions screen.
 * Each show method can push the outgoing screen type onto returnStack before replacing the child
 * fragment, and the back control pops that stack, closing the dialog when it reaches None. The
 * activity-scoped CollaborationViewModel drives the dialog through three LiveData streams, and
 * every client-list change re-resolves the details screen and rewrites the title and back label.
 * The selected id, current type and return stack are saved into the fragment's arguments and read
 * back when the view is recreated with a child already present.
 */
package com.weltaren.animationscreen.collaboration.followme

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.toClientList
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FollowMeBaseBlurDialogBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.tools.followme.FollowMeFragmentType
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.remoteconfig.BlogPostDialog
import com.evnenor.utility.ScreenUtility
import com.weltaren.animationscreen.collaboration.followme.fragments.HostDetailsFragment
import com.weltaren.animationscreen.collaboration.followme.fragments.HostNotFollowedByAnybodyFragment
import com.weltaren.animationscreen.collaboration.followme.fragments.NotHostButFollowedFragment
import com.weltaren.animationscreen.collaboration.followme.fragments.NotHostMeClientDetailsFragment
import com.weltaren.animationscreen.collaboration.followme.fragments.NotHostNotMeClientDetailsFragment
import com.weltaren.animationscreen.collaboration.followme.fragments.NotMeHostDetailsFragment
import com.weltaren.animationscreen.collaboration.followme.fragments.NotMeHostFollowingOtherClientDetailsFragment
import com.weltaren.animationscreen.collaboration.followme.fragments.OtherClientDetailsFragment
import com.weltaren.animationscreen.collaboration.followme.fragments.OwnerWithoutHostPermissionsOrHostClientDetailsFragment
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import dagger.hilt.android.AndroidEntryPoint
import java.util.Stack
import javax.inject.Inject
import unnamed.StateMessageThrower

@AndroidEntryPoint
class FollowMeClientDialog : Hilt_FollowMeClientDialog(), RoundedBaseDialog.RoundedBaseDialogListener {

    companion object {
        /**
         * Opens the dialog with no client selected, on the screen named by currentFragment.
         * onViewCreated parses that name back with valueOf, and navigateToType handles only People
         * and Restrictions. The anchor is assigned after show() has been called on the fragment
         * manager.
         */
        fun show(fragmentManager: FragmentManager, anchor: View, currentFragment: FollowMeFragmentType, projectName: String): FollowMeClientDialog {
            val args = Bundle()
            args.putString("CurrentFragment", currentFragment.toString())
            args.putString("ProjectName", projectName)

            val fragment = FollowMeClientDialog().apply {
                arguments = args
            }

            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            fragment.setExitAnimationRes(R.anim.M)
            fragment.show(fragmentManager, null)
            fragment.anchorView = anchor

            return fragment
        }
        /**
         * Same setup as show, plus a ClientId and the Client type. If that id is not in the client
         * list when the view is created, navigateTo falls back to the People screen.
         */
        fun showForClient(fragmentManager: FragmentManager, anchor: View, clientId: String, projectName: String): FollowMeClientDialog {
            val args = Bundle()
            args.putString("ClientId", clientId)
            args.putString("CurrentFragment", FollowMeFragmentType.Client.toString())
            args.putString("ProjectName", projectName)

            val fragment = FollowMeClientDialog().apply {
                arguments = args
            }

            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            fragment.setExitAnimationRes(R.anim.M)
            fragment.show(fragmentManager, null)
            fragment.anchorView = anchor

            return fragment
        }
    }

    /**
     * Injected by Hilt; updateUi reads the viewer's own client from its store state.
     */
    @Inject
    lateinit var collaboration: com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration

    /**
     * Id of the client whose details are shown. goBack clears it for the People and Restrictions
     * screens, and navigateTo and replaceFragment both overwrite it.
     */
    private var clientId: String? = null
    /**
     * Starts as None, so the first navigation pushes None, which goBack treats as the signal to
     * dismiss.
     */
    private var currentFragmentType: FollowMeFragmentType = FollowMeFragmentType.None
    private var collaborationViewModel: CollaborationViewModel? = null
    /**
     * Screen types to return to, with the next back target on top; updateSubtitle labels the back
     * control from the top element, and onSaveInstanceState persists the stack.
     */
    private var returnStack = Stack<FollowMeFragmentType>()

    /**
     * Usable only while viewBinding is set (it is assigned in onCreateView); updateUi and
     * onFragmentTypeChanged check viewBinding for null before touching views.
     */
    private val binding: FollowMeBaseBlurDialogBinding
        get() = viewBinding as FollowMeBaseBlurDialogBinding

    /**
     * Clamps the available content height to R.dimen.l0. For example, 1800 px available with a
     * 1200 px limit gives 1200, while 900 px available gives 900.
     */
    override fun getContentHeight(): Int {
            val contentHeight = ScreenUtility.getContentSize(requireActivity()).height.toInt()
            val maxHeight = resources.getDimensionPixelSize(R.dimen.l0)
            return if (contentHeight > maxHeight) maxHeight else contentHeight
        }

    /**
     * Same clamp for the width, against R.dimen.m0.
     */
    override fun getContentWidth(): Int {
            val contentWidth = ScreenUtility.getContentSize(requireActivity()).width.toInt()
            val maxWidth = resources.getDimensionPixelSize(R.dimen.m0)
            return if (contentWidth > maxWidth) maxWidth else contentWidth
        }

    override fun getDefaultWidth(): Int =
        AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o)

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition =
        CustomBaseDialogLayout.ArrowPosition.TOP

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        TooltipCompat.setTooltipWithDefaults(binding.blurImage, getString(R.string.X1))

        observeViewModel()

        // Read before branching because both the fresh and the restored path depend on it.
        clientId = getInitialClientId()

        // An empty container means a fresh dialog: the initial screen is shown with no animation
        // (-1, -1) and the starting type None is pushed, so back closes the dialog. A child that
        // is already present was restored by the fragment manager, so only the type and stack are
        // read back from the arguments.
        if (childFragmentManager.findFragmentById(R.id.En) == null) {
            navigateTo(clientId, getCurrentFragmentType(), -1, -1, true)
            refreshClients()
        } else {
            currentFragmentType = getCurrentFragmentType()
            returnStack = restoreReturnStack()
        }
    }

    /**
     * Bound to viewLifecycleOwner, so the observers stop with the dialog's view; if the view model
     * is null, nothing is observed.
     */
    private fun observeViewModel() {
        collaborationViewModel?.navigationEvent?.observe(viewLifecycleOwner) { clientId -> onNavigationEvent(clientId) }
        collaborationViewModel?.fragmentTypeEvent?.observe(viewLifecycleOwner) { fragmentType -> onFragmentTypeChanged(fragmentType) }
        collaborationViewModel?.clients?.observe(viewLifecycleOwner) { clients -> onClientsChanged(clients) }
    }

    private fun bindClickListeners() {
        // Tapping the caption container acts as the back control; setButtonText sets its label.
        binding.blurContainer.setOnClickListener { view -> onBackClick(view) }
        binding.blurImage.setOnClickListener { view -> onHelpClick(view) }
    }

    private fun onBackClick(view: View) {
        goBack()
    }

    private fun onHelpClick(view: View) {
        openHelp()
    }

    private fun setTitle(title: String) {
        binding.blurCaption.text = title
    }

    /**
     * A client picked in a child screen is shown with the forward animations, and the current
     * screen is pushed for back. A null id with no type leaves the screen unchanged and only
     * clears clientId.
     */
    private fun onNavigationEvent(clientId: String?) {
        navigateTo(clientId, null, R.anim.j, R.anim.k, true)
        refreshClients()
    }

    /**
     * Navigating again to the same client, without pushing or animating, rebuilds the details
     * screen. resolveFragment therefore chooses again after host, follower or ownership changes,
     * and a client who has left the list falls back to People. Restrictions is skipped so that a
     * list update does not replace that screen.
     */
    private fun onClientsChanged(clients: List<DriveClient>) {
        if (clientId != null && currentFragmentType != FollowMeFragmentType.Restrictions) {
            navigateTo(clientId, null, -1, -1, false)
        }

        updateUi(clients)
    }

    /**
     * Only Restrictions is handled: it is pushed as a forward step from the current screen, and
     * any other type goes to StateMessageThrower. The l8 label is set first when a client list
     * exists, then refreshClients rewrites it from the new top of the stack.
     */
    private fun onFragmentTypeChanged(type: FollowMeFragmentType?) {
        if (viewBinding == null) {
            return
        }

        val clients = collaborationViewModel?.clients?.value
        if (clients != null) {
            setButtonText(getString(R.string.l8))
        }

        binding.blurIcon.visibility = View.VISIBLE

        when (type) {
            FollowMeFragmentType.Restrictions -> {
                showRestrictionsFragment(true)
                refreshClients()
            }

            else -> StateMessageThrower.throwStateMessage("Not implemented.")
        }
    }

    /**
     * After a configuration change, the content view R.id.Kn gets the recomputed clamped height
     * from getContentHeight.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.let { view ->
            view.findViewById<View>(R.id.Kn)?.let {
                it.layoutParams.height = contentHeight
            }
        }
    }

    /**
     * The compact container is built without a scroll view.
     */
    override fun inflateCompactContainer() {
        setUseScrollView(false)
        super.inflateCompactContainer()
    }

    /**
     * The full dialog layout is built with a scroll view.
     */
    override fun createDialogLayout() {
        setUseScrollView(true)
        super.createDialogLayout()
    }

    /**
     * The view model comes from the activity's store, so its instance outlives this dialog.
     * viewBinding is assigned before super.onCreateView is called.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        collaborationViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())[CollaborationViewModel::class.java]

        disablePadding()
        setContentPadding(0, 0, 0, 0)

        viewBinding = FollowMeBaseBlurDialogBinding.inflate(inflater, container, false)
        val result = super.onCreateView(inflater, container, savedInstanceState)

        refreshAnchor()

        return result
    }

    /**
     * State is written into the arguments bundle rather than outState, because getInitialClientId,
     * getCurrentFragmentType and restoreReturnStack read only from arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        arguments?.putStringArrayList("FragmentReturnStack", toStringList(returnStack))
        arguments?.putString("ClientId", clientId)
        arguments?.putString("CurrentFragment", currentFragmentType.toString())
    }

    /**
     * Returns null when there are no arguments or no ClientId, as after show() rather than
     * showForClient().
     */
    private fun getInitialClientId(): String? {
        return if (arguments != null && requireArguments().containsKey("ClientId")) requireArguments().getString("ClientId") else null
    }

    /**
     * Falls back to People when there are no arguments or no CurrentFragment entry. The stored
     * string must be a constant name that valueOf accepts, as written by the show methods and
     * onSaveInstanceState.
     */
    private fun getCurrentFragmentType(): FollowMeFragmentType {
        arguments?.let {
            return if (arguments!!.containsKey("CurrentFragment")) {
                FollowMeFragmentType.valueOf(requireNotNull(requireArguments().getString(
                    "CurrentFragment",
                    FollowMeFragmentType.People.toString()
                )))
            } else {
                FollowMeFragmentType.People
            }
        } ?: return FollowMeFragmentType.People
    }

    /**
     * Returns null until the view model has a client list, or when clientId matches no entry.
     */
    private fun getSelectedClient() : DriveClient? {
        collaborationViewModel?.clients?.value?.let {clients ->
            return  clients.findClientById(clientId)
        }
        return null
    }

    /**
     * For example, with three clients the result is the D1 string followed by " (3)".
     */
    private fun getTitleWithCount(clients: List<DriveClient>): String {
        return getString(R.string.D1) + " (" + clients.size + ")"
    }

    /**
     * Pushes the saved names in the order toStringList wrote them, bottom first, so the old top
     * ends up on top again: [None, People] becomes a stack with People on top. Missing arguments
     * or no saved list give an empty stack.
     */
    private fun restoreReturnStack(): Stack<FollowMeFragmentType> {
        val restoredReturnStack = Stack<FollowMeFragmentType>()

        arguments?.let { bundle ->
            val savedStack = bundle.getStringArrayList("FragmentReturnStack")
            savedStack?.let {
                for (stack in savedStack) {
                    restoredReturnStack.push(FollowMeFragmentType.valueOf(stack))
                }
            }
        }

        return restoredReturnStack
    }

    /**
     * Iterating a Stack runs from the bottom element to the top, the order restoreReturnStack
     * pushes them back.
     */
    private fun toStringList(returnStack: Stack<FollowMeFragmentType>): ArrayList<String> {
        val list = ArrayList<String>()
        for (fragmentType in returnStack) {
            list.add(fragmentType.toString())
        }

        return list
    }

    private fun goBack() {
        val fragment = childFragmentManager.findFragmentById(R.id.En)
        // A child screen that implements IBackPressListener can consume the back action before the
        // dialog's own stack is used.
        if (fragment is IBackPressListener && fragment.onBackPressed()) {
            return
        }

        // The help image is shown only by showRestrictionsFragment, so it is hidden before any
        // step back.
        binding.blurImage.visibility = View.GONE

        // None closes the dialog, People is shown with no client, Restrictions clears the client,
        // and any other type returns to clientId's screen. None of these branches push, so
        // stepping back never grows the stack.
        val fragmentType = returnStack.pop()
        if (fragmentType == FollowMeFragmentType.None) {
            dismiss()
            return
        }

        if (fragmentType == FollowMeFragmentType.People) {
            // A null id routes through navigateToType to showPeopleFragment and also clears
            // clientId.
            navigateTo(null, fragmentType, R.anim.i, R.anim.h, false)
        } else if (fragmentType == FollowMeFragmentType.Restrictions) {
            // The restrictions screen has no client, so the id is cleared here too.
            clientId = null
            showRestrictionsFragment(false)
        } else {
            navigateTo(clientId, fragmentType, R.anim.i, R.anim.h, false)
        }
        // Rewrites the title and the back label for the new top of the stack.
        refreshClients()
    }

    private fun openHelp() {
        BlogPostDialog.show(parentFragmentManager, "https://support.example/hc/en-us/articles/360015080459");
    }

    /**
     * Picks the details screen for thisClient from the viewer's role. If any input is missing, it
     * reports through StateMessageThrower and returns null. A viewer whose client reports
     * isHostClient() gets createHostFragment's choice. An owner whose isHost is false gets the
     * owner screen whatever thisClient is. Everyone else gets createNotHostFragment's choice.
     */
    private fun resolveFragment(thisClient: DriveClient?, meClient: DriveClient?, clients: List<DriveClient>?): Fragment? {
        if (thisClient == null || meClient == null || clients == null) {
            StateMessageThrower.throwStateMessage("No fragment to show.")
            return null
        }

        // Converted once so that hasFollowers can check against the whole list.
        val collaborationClients = clients.toClientList()

        if (meClient.client.isHostClient()) {
            return createHostFragment(thisClient, collaborationClients)
        }

        if (meClient.client.isOwner && !meClient.client.isHost) {
            return OwnerWithoutHostPermissionsOrHostClientDetailsFragment()
        }

        return createNotHostFragment(thisClient, meClient)
    }

    /**
     * For a host viewer: a selected host client with followers gets HostDetailsFragment, and one
     * without gets HostNotFollowedByAnybodyFragment. A non-host client with followers gets
     * NotHostButFollowedFragment. Any other client gets OtherClientDetailsFragment.
     */
    private fun createHostFragment(thisClient: DriveClient, collaborationClients: List<CollaborationClient>): Fragment? {

        if (thisClient.client.isHostClient()) {
            return if (thisClient.client.hasFollowers(collaborationClients)) {
                HostDetailsFragment()
            } else {
                HostNotFollowedByAnybodyFragment()
            }
        } else {
            if (thisClient.client.hasFollowers(collaborationClients)) {
                return NotHostButFollowedFragment()
            }
        }

        return OtherClientDetailsFragment()
    }

    /**
     * For a non-host viewer: a host that is following someone gets
     * NotMeHostFollowingOtherClientDetailsFragment, and any other host gets
     * NotMeHostDetailsFragment. The viewer's own client gets NotHostMeClientDetailsFragment, and
     * anyone else gets NotHostNotMeClientDetailsFragment.
     */
    private fun createNotHostFragment(thisClient: DriveClient, meClient: DriveClient): Fragment? {
        return if (thisClient.client.isHostClient()) {
            if(thisClient.client.isFollowing()) {
                NotMeHostFollowingOtherClientDetailsFragment()
            }else {
                NotMeHostDetailsFragment()
            }
        } else {
            if (thisClient.client.isSameClient(meClient.client)) {
                NotHostMeClientDetailsFragment()
            } else {
                NotHostNotMeClientDetailsFragment()
            }
        }
    }

    /**
     * The same text fills the title and subtitle and becomes the container's content description,
     * so screen readers announce the back target.
     */
    private fun setButtonText(buttonText: String) {
        binding.blurTitle.text = buttonText
        binding.blurContainer.contentDescription = buttonText
        binding.blurSubtitle.text = buttonText
    }

    /**
     * Pushes the outgoing type before switching to Client, so back returns there. The viewer is
     * the view model's driveClient, and the selected client is looked up by clientId.
     */
    private fun showClientFragment(enterAnimation: Int, exitAnimation: Int, addToReturnStack: Boolean) {
        if (addToReturnStack) {
            returnStack.push(currentFragmentType)
        }
        currentFragmentType = FollowMeFragmentType.Client
        val clientFragment = resolveFragment(
            getSelectedClient(),
            collaborationViewModel?.driveClient,
            collaborationViewModel?.clients?.value)
        // An empty bundle is needed because replaceFragment writes ClientId only into existing
        // arguments.
        val clientFragmentArguments = Bundle()
        clientFragment?.arguments = clientFragmentArguments

        replaceFragment(clientFragment!!, clientId, enterAnimation, exitAnimation)
    }

    /**
     * Stores clientId first so that showClientFragment resolves the new client. A known id shows
     * its details, and an unknown id falls back to People with the same animation and push choice.
     * A null id uses fragmentType instead, and a null type does nothing further.
     */
    private fun navigateTo(clientId: String?, fragmentType: FollowMeFragmentType?,
                           enterAnimation: Int, exitAnimation: Int, addToReturnStack: Boolean) {
        this.clientId = clientId

        if (clientId != null) {
            val client = collaborationViewModel?.clients?.value?.findClientById(clientId)
            if (client != null) {
                showClientFragment(enterAnimation, exitAnimation, addToReturnStack)
            } else {
                showPeopleFragment(enterAnimation, exitAnimation, addToReturnStack)
            }
        } else {
            if (fragmentType != null) {
                navigateToType(fragmentType, enterAnimation, exitAnimation, addToReturnStack)
            }
        }
    }

    /**
     * Restrictions reached here is shown without a push. None and then People are pushed, so back
     * goes to People and then closes the dialog. People follows the caller's push flag, and other
     * types throw.
     */
    private fun navigateToType(fragmentType: FollowMeFragmentType, enterAnimation: Int, exitAnimation: Int, addToReturnStack: Boolean) {
        when (fragmentType) {
            FollowMeFragmentType.Restrictions -> {
                showRestrictionsFragment(false)
                returnStack.push(FollowMeFragmentType.None)
                returnStack.push(FollowMeFragmentType.People)
            }
            FollowMeFragmentType.People -> showPeopleFragment(enterAnimation, exitAnimation, addToReturnStack)
            else -> throw Exception()
        }
    }

    private fun showPeopleFragment(enterAnimation: Int, exitAnimation: Int, addToReturnStack: Boolean) {
        if (addToReturnStack) {
            returnStack.push(currentFragmentType)
        }

        currentFragmentType = FollowMeFragmentType.People

        val peopleFragment = FollowMeAllClientsInfoFragment()
        // The people screen receives the dialog's own arguments, including ProjectName.
        peopleFragment.arguments = arguments

        replaceFragment(peopleFragment, clientId, enterAnimation, exitAnimation)
    }

    private fun showRestrictionsFragment(addToReturnStack: Boolean) {
        if (addToReturnStack) {
            returnStack.push(currentFragmentType)
        }

        currentFragmentType = FollowMeFragmentType.Restrictions

        // Always uses the forward animation pair, and shows the help image that goBack hides
        // again.
        replaceFragment(FollowMeRestrictionsFragment(), clientId, R.anim.j, R.anim.k)
        binding.blurImage.visibility = View.VISIBLE
    }

    /**
     * An animation value of -1 for either side means the replace runs without custom animations.
     * ClientId is written only when the fragment already has an arguments bundle and the current
     * screen is not Restrictions.
     */
    private fun replaceFragment(fragment: Fragment, clientId: String?, enterAnimation: Int, exitAnimation: Int) {

        this.clientId = clientId

        if (currentFragmentType != FollowMeFragmentType.Restrictions) {
            fragment.arguments?.putString("ClientId", clientId)
        }

        val transaction = childFragmentManager.beginTransaction()
        if (enterAnimation != -1 && exitAnimation != -1)
            transaction.setCustomAnimations(enterAnimation, exitAnimation)

        transaction.replace(R.id.En, fragment).commit()
    }

    // The back button is labelled after the screen on top of the return stack.
    private fun updateSubtitle(clients: List<DriveClient>, client: DriveClient?, meClient: CollaborationClient?) {
        // elementAt(size - 1) reads the top without popping it. The when has no else branch, so
        // its branches must cover every FollowMeFragmentType value; only None and Settings hide
        // blurIcon.
        val buttonText: String = when (returnStack.elementAt(returnStack.size - 1)) {
            FollowMeFragmentType.Client -> {
                binding.blurIcon.visibility = View.VISIBLE
                // The Client target is labelled L7 for the viewer's own client and a2 for someone
                // else; the label is empty when either client is unknown.
                if (meClient != null && client != null) {
                    if (client.client.isSameClient(meClient)) {
                        getString(R.string.L7)
                    } else {
                        getString(R.string.a2)
                    }
                } else ""
            }
            FollowMeFragmentType.Restrictions -> {
                binding.blurIcon.visibility = View.VISIBLE
                getString(R.string.l8)
            }
            FollowMeFragmentType.People -> {
                binding.blurIcon.visibility = View.VISIBLE
                getTitleWithCount(clients)
            }
            FollowMeFragmentType.None, FollowMeFragmentType.Settings -> {
                binding.blurIcon.visibility = View.GONE
                resources.getString(R.string.p8)
            }
        }
        setButtonText(buttonText)
    }

    /**
     * Skipped once the view is gone. The viewer's client comes from the injected collaboration
     * store, whose value is cast to ICollaboration.State.
     */
    private fun updateUi(clients: List<DriveClient>) {
        if (viewBinding == null) {
            return
        }

        val client = clients.findClientById(clientId)
        val meClient = (collaboration.store.value as com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration.State).myClient

        updateTitle(clients, client, meClient)
        updateSubtitle(clients, client, meClient)
    }

    /**
     * Does nothing until the view model holds a client list.
     */
    private fun refreshClients() {
        collaborationViewModel?.clients?.value?.let {
            updateUi(it)
        }
    }

    /**
     * Client shows L7 for the viewer's own client and a2 for someone else. It shows the count
     * title when the selected client is missing but the viewer is known, and leaves the title
     * unchanged when the viewer is unknown. Restrictions uses H2, and People and every other type
     * show the count title.
     */
    private fun updateTitle(clients: List<DriveClient>, client: DriveClient?, meClient: CollaborationClient?) {
        when (currentFragmentType) {
            FollowMeFragmentType.Client -> {
                if (meClient != null && client != null) {
                    if (meClient.isSameClient(client.client)) {
                        setTitle(getString(R.string.L7))
                    } else {
                        setTitle(getString(R.string.a2))
                    }
                } else if (meClient != null) {
                    setTitle(getTitleWithCount(clients))
                }
            }
            FollowMeFragmentType.Restrictions -> {
                setTitle(getString(R.string.H2))
            }
            else -> {
                setTitle(getTitleWithCount(clients))
            }
        }
    }
}
