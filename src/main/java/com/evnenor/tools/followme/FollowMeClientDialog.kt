/*
 * Shows a collaboration dialog, anchored to a view, that swaps one of several child fragments into
 * its content area: the participant list, a restrictions page, or a detail page for one
 * participant. Which detail page appears depends on how the local client compares with the
 * selected one. Callers open it through the two static helpers, which put the starting page,
 * project name and optional client id into the arguments. The activity-scoped
 * CollaborationViewModel, fetched in onCreateView, supplies the participant list and the local
 * client, and each list change re-titles the header and the back/done button. A stack of page
 * types sets that button's label; it is written into the arguments on save and read back when the
 * dialog is recreated with its child fragment already present.
 */
package com.evnenor.tools.followme

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.AnimatorRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.evnenor.collab.clients.DriveClient
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FollowMeBaseBlurDialogBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.CollaborationViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.tools.followme.fragments.HostDetailsFragment
import com.evnenor.tools.followme.fragments.HostNotFollowedByAnybodyFragment
import com.evnenor.tools.followme.fragments.NotHostButFollowedFragment
import com.evnenor.tools.followme.fragments.NotHostMeClientDetailsFragment
import com.evnenor.tools.followme.fragments.NotHostNotMeClientDetailsFragment
import com.evnenor.tools.followme.fragments.NotMeHostDetailsFragment
import com.evnenor.tools.followme.fragments.NotMeHostFollowingOtherClientDetailsFragment
import com.evnenor.tools.followme.fragments.OtherClientDetailsFragment
import com.evnenor.tools.followme.fragments.OwnerWithoutHostPermissionsOrHostClientDetailsFragment
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility

import java.util.ArrayList
import java.util.Stack

class FollowMeClientDialog : BaseCustomDialog(), RoundedBaseDialog.RoundedBaseDialogListener {

    companion object {
        /**
         * Stores the page type by name, so getCurrentFragmentType can turn it back into the enum
         * with valueOf.
         */
        @JvmStatic
        fun showFollowMeDialog(
            fragmentManager: FragmentManager,
            anchor: View,
            fragmentType: FollowMeFragmentType,
            projectName: String
        ) {
            val bundle = Bundle().apply {
                putString("CurrentFragment", fragmentType.toString())
                putString("ProjectName", projectName)
            }
            FollowMeClientDialog().apply {
                arguments = bundle
                this.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
                exitAnimation = R.anim.fade_out_click
                this.show(fragmentManager, null)
            }.setAnchorView(anchor)
        }

        /**
         * Opens straight on one participant's page: the type is Client, and the id lets
         * showClientOrFragment pick the matching detail fragment. The anchor may be null here.
         */
        @JvmStatic
        fun showClientDialog(fragmentManager: FragmentManager, anchor: View?, clientId: String, projectName: String) {
            val bundle = Bundle().apply {
                putString("ClientId", clientId)
                putString("CurrentFragment", FollowMeFragmentType.Client.toString())
                putString("ProjectName", projectName)
            }
            FollowMeClientDialog().apply {
                arguments = bundle
                this.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
                exitAnimation = R.anim.fade_out_click
                this.show(fragmentManager, null)
            }.setAnchorView(anchor)
        }
    }

    /**
     * Page types recorded as pages are left, with the most recent on top. updateHeaderAndButtons
     * labels the button from the top entry.
     */
    private var fragmentReturnStack: Stack<FollowMeFragmentType> = Stack()
    /**
     * Starts as None. Because a page pushes the current type before replacing it, the first page
     * shown from onViewCreated pushes None onto the empty stack.
     */
    private var currentFragmentType: FollowMeFragmentType = FollowMeFragmentType.None
    /**
     * Id of the selected participant, used to find that participant again in each new list. It is
     * kept across recreation through the arguments.
     */
    private var clientId: String? = null
    private var collaborationViewModel: CollaborationViewModel? = null
    /**
     * Casts the base class's viewBinding, which is assigned in onCreateView. It is usable only
     * while the view exists, so updateHeaderAndButtons checks viewBinding first.
     */
    private val binding
        get() = viewBinding as FollowMeBaseBlurDialogBinding

    override fun onDialogPause() {
        dialogResumed = false
        super.onDialogPause()
    }

    override fun onDialogResume() {
        dialogResumed = true
        super.onDialogResume()
    }

    /**
     * Resolved from the current theme's colorSurface attribute each time it is asked for.
     */
    override fun getBackgroundColor(): Int {
        return AppThemeUtility.resolveThemeAttr(
            requireContext(),
            com.google.android.material.R.attr.colorSurface
        )
    }

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition =
        CustomBaseDialogLayout.ArrowPosition.TOP

    // arguments contain CurrentFragment and ProjectName; ClientId is present in the Client variant
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The help button opens the collab-tab help page, and a tap on the done/back container
        // goes through closeFollowMeButton.
        binding.helpButton.setOnClickListener {
            openHelpPage(null, "collab-tab", requireActivity())
        }
        binding.doneAndPeopleContainer.setOnClickListener {
            closeFollowMeButton(binding.helpButton)
        }
        TooltipCompat.setTooltip(binding.helpButton, getString(R.string.common_message_help))

        // Observers are tied to viewLifecycleOwner. A restrictions event opens that page and
        // pushes the page being left.
        collaborationViewModel?.openRestrictionsEvent?.observe(viewLifecycleOwner) {
            showRestrictionsFragment(true)
        }
        collaborationViewModel?.refreshHeaderEvent?.observe(viewLifecycleOwner) {
            refreshHeader()
        }
        // Each new participant list re-titles the header and the button for whatever page is
        // current.
        collaborationViewModel?.participantsList?.observe(viewLifecycleOwner) {
            updateHeaderAndButtons(it)
        }

        // ClientId is only put in by showClientDialog, replaceContentFragment or
        // onSaveInstanceState, so a People or Restrictions start leaves clientId null.
        clientId = if (arguments != null && arguments?.containsKey("ClientId") == true) arguments?.getString(
            "ClientId"
        ) else null

        // An empty content container means a fresh start, so the first page is built without
        // animation (-1, -1). If a child fragment is already there, the fragment manager restored
        // it, and only the page type and the return stack are read back from what
        // onSaveInstanceState wrote.
        if(childFragmentManager.findFragmentById(R.id.rounded_base_dialog_content) == null) {
            showClientOrFragment(clientId, getCurrentFragmentType(), -1, -1)
            refreshHeader()
        }
        else {
            currentFragmentType = getCurrentFragmentType()
            val returnStack = Stack<FollowMeFragmentType>()
            arguments?.getStringArrayList("FragmentReturnStack")?.forEach {
                returnStack.push(FollowMeFragmentType.valueOf(it))
            }
            fragmentReturnStack = returnStack
        }

    }

    /**
     * Falls back to People when the key is missing or its value is null. A name that is not an
     * enum constant makes valueOf throw IllegalArgumentException.
     */
    private fun getCurrentFragmentType(): FollowMeFragmentType {
        return if (arguments?.containsKey("CurrentFragment") == true) FollowMeFragmentType.valueOf(
            arguments?.getString("CurrentFragment") ?: FollowMeFragmentType.People.toString()
        ) else FollowMeFragmentType.People
    }

    /**
     * With three participants the result is the collaboration label followed by " (3)".
     */
    private fun buildCollaborationTitle(participantsList: List<DriveClient>): String {
        return getString(R.string.common_message_collaboration) + " (" + participantsList.size + ")"
    }

    private fun setTitleText(text: String) {
        binding.title.text = text
    }

    /**
     * A non-null id takes priority over fragmentType. If the id matches a participant in the
     * current list, a detail fragment is shown; otherwise the participant list is shown. With a
     * null id only People and Restrictions are handled. Passing -1 for both animations replaces
     * the fragment without animation.
     */
    fun showClientOrFragment(
        newClientId: String?,
        fragmentType: FollowMeFragmentType?,
        @AnimatorRes enterAnimation: Int,
        @AnimatorRes popExitAnimation: Int,
        addToStack: Boolean = true
    ) {
        clientId = newClientId
        if (newClientId != null) {
            // With no list loaded yet, or an id not in it, the call falls back to the participant
            // list.
            val clients = collaborationViewModel?.participantsList?.value
            if (clients != null) {
                val selectedClient = findClientById(newClientId, clients)
                if (selectedClient != null) {
                    // The page being left is pushed before currentFragmentType changes, so the
                    // stack's top is always the previous page.
                    if (addToStack) {
                        fragmentReturnStack.push(currentFragmentType)
                    }
                    currentFragmentType = FollowMeFragmentType.Client

                    val params = Bundle()
                    val selectedDriveClient = collaborationViewModel?.participantsList?.value?.let {
                        findClientById(clientId, it)
                    }
                    lateinit var fragmentToShow: Fragment
                    val currentDriveClient = collaborationViewModel?.currentDriveClient
                    val participants = collaborationViewModel?.participantsList?.value
                    if (participants != null && selectedDriveClient != null && currentDriveClient != null) {
                        currentDriveClient.run {
                            // Inside run, isHost and isOwner belong to the local client. A host
                            // selecting a host gets one of two fragments, depending on whether
                            // anyone is linked to that host; a host selecting a non-host gets one
                            // of two, depending on hasLinkedClient. An owner without host rights
                            // gets one fragment for every selection. Otherwise the selected
                            // client's host and following flags, and whether it is the local
                            // client, decide. Example: a local non-owner, non-host client
                            // selecting a host that is following gets
                            // NotMeHostFollowingOtherClientDetailsFragment.
                            fragmentToShow = when {
                                isHost -> {
                                    when {
                                        selectedDriveClient.isHost -> {
                                            when {
                                                findClientsLinkedTo(selectedDriveClient, participants).isEmpty() -> {
                                                    HostNotFollowedByAnybodyFragment()
                                                }
                                                else -> {
                                                    HostDetailsFragment()
                                                }
                                            }
                                        }
                                        hasLinkedClient(selectedDriveClient, participants) -> {
                                            NotHostButFollowedFragment()
                                        }
                                        else -> {
                                            OtherClientDetailsFragment()
                                        }
                                    }
                                }
                                isOwner && !isHost -> {
                                    OwnerWithoutHostPermissionsOrHostClientDetailsFragment()
                                }
                                selectedDriveClient.isHost && !selectedDriveClient.following -> {
                                    NotMeHostDetailsFragment()
                                }
                                selectedDriveClient.isHost && selectedDriveClient.following -> {
                                    NotMeHostFollowingOtherClientDetailsFragment()
                                }
                                !selectedDriveClient.isHost && isSameClient(selectedDriveClient, this) -> {
                                    NotHostMeClientDetailsFragment()
                                }
                                !selectedDriveClient.isHost && !isSameClient(selectedDriveClient, this) -> {
                                    NotHostNotMeClientDetailsFragment()
                                }
                                else -> {
                                    throw IllegalStateException("No fragment to show.")
                                }
                            }
                        }
                    }
                    // If any of the three values was missing, fragmentToShow was never assigned,
                    // so the list is shown instead. It passes false for addToStack because the
                    // page being left was already pushed above.
                    if (participants == null || selectedDriveClient == null || currentDriveClient == null) {
                        showPeopleFragment(enterAnimation, popExitAnimation, false)
                        return
                    }
                    // replaceContentFragment then adds ClientId to this bundle, because
                    // currentFragmentType is Client rather than Restrictions.
                    fragmentToShow.arguments = params
                    replaceContentFragment(
                        enterAnimation,
                        popExitAnimation,
                        fragmentToShow,
                        clientId
                    )
                }
                else {
                    showPeopleFragment(enterAnimation, popExitAnimation, addToStack)
                }
            }
            else {
                showPeopleFragment(enterAnimation, popExitAnimation, addToStack)
            }
        }
        else if (fragmentType != null) {
            when (fragmentType) {
                FollowMeFragmentType.People -> {
                    showPeopleFragment(enterAnimation, popExitAnimation, addToStack)
                }
                // Opening directly on restrictions leaves None below People on the stack. The
                // button on this page is therefore labelled with the participant count, such as
                // "(3)" after the collaboration label, while showRestrictionsFragment(false)
                // pushes nothing itself.
                FollowMeFragmentType.Restrictions -> {
                    showRestrictionsFragment(false)
                    fragmentReturnStack.push(FollowMeFragmentType.None)
                    fragmentReturnStack.push(FollowMeFragmentType.People)
                }
                else -> {
                    throw Exception()
                }
            }
        }
    }

    /**
     * Hands the new list fragment this dialog's arguments, into which replaceContentFragment then
     * writes clientId.
     */
    private fun showPeopleFragment(@AnimatorRes enterAnimation: Int, @AnimatorRes popExitAnimation: Int, addToStack: Boolean) {
        if (addToStack) {
            fragmentReturnStack.push(currentFragmentType)
        }
        currentFragmentType = FollowMeFragmentType.People
        val fragment = FollowMeAllClientsInfoFragment()
        fragment.arguments = arguments
        replaceContentFragment(enterAnimation, popExitAnimation, fragment, clientId)
    }

    /**
     * Uses fixed slide animations whatever the caller passed, and makes the help button visible.
     */
    private fun showRestrictionsFragment(addToStack: Boolean) {
        if (addToStack) {
            fragmentReturnStack.push(currentFragmentType)
        }
        currentFragmentType = FollowMeFragmentType.Restrictions
        val fragment = FollowMeRestrictionsFragment()
        replaceContentFragment(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left, fragment, clientId)
        binding.helpButton.visibility = View.VISIBLE
    }

    /**
     * Records newClientId and writes it into the fragment's arguments on every page but
     * restrictions, then swaps the fragment into the content container. Custom enter and exit
     * animations apply only when neither id is -1, and the pop animations are 0. The transaction
     * is committed with commit, not executed at once.
     */
    private fun replaceContentFragment(
        @AnimatorRes enterAnimation: Int,
        @AnimatorRes popExitAnimation: Int,
        fragment: Fragment,
        newClientId: String?
    ) {
        val fragmentManager = childFragmentManager
        clientId = newClientId
        if (currentFragmentType != FollowMeFragmentType.Restrictions) {
            fragment.arguments?.putString("ClientId", newClientId)
        }
        fragmentManager.beginTransaction().apply {
            if (enterAnimation != -1 && popExitAnimation != -1) {
                setCustomAnimations(enterAnimation, popExitAnimation, 0, 0)
            }
            replace(R.id.rounded_base_dialog_content, fragment)
            commit()
        }
    }

    /**
     * The title follows the current page. The button text follows the top of the return stack and
     * is also used as the container's content description and as the placeholder text.
     */
    private fun updateHeaderAndButtons(participantsList: List<DriveClient>) {
        if (viewBinding == null) {
            return
        }

        val selectedDriveClient = findClientById(clientId, participantsList)
        val currentDriveClient = collaborationViewModel?.currentDriveClient

        when (currentFragmentType) {
            FollowMeFragmentType.People -> {
                setTitleText(buildCollaborationTitle(participantsList))
            }
            // On a participant page the title reads my info when the selection is the local
            // client, and info otherwise. If the id is no longer in the list, the collaboration
            // count is shown. Without a local client the title is left unchanged.
            FollowMeFragmentType.Client -> {
                if(currentDriveClient != null) {
                    if (selectedDriveClient != null) {
                        setTitleText(
                            if (isSameClient(currentDriveClient, selectedDriveClient)) {
                            getString(R.string.follow_me_my_info)
                            } else {
                                getString(R.string.common_message_info)
                            }
                        )
                    }
                    else {
                        setTitleText(
                            if (currentFragmentType == FollowMeFragmentType.Restrictions) {
                                getString(R.string.common_message_scenario)
                            } else {
                                buildCollaborationTitle(participantsList)
                            }
                        )
                    }
                }
            }
            FollowMeFragmentType.Restrictions -> {
                setTitleText(getString(R.string.common_message_scenario))
            }
            FollowMeFragmentType.Settings -> {
                setTitleText(getString(R.string.common_message_setting))
            }
            else -> {
                setTitleText(buildCollaborationTitle(participantsList))
            }
        }

        // The button shows where it leads back to: the fragment on top of the return stack
        val buttonTitle = when (fragmentReturnStack[fragmentReturnStack.size - 1]) {
            // None and Settings entries label the button Done and hide backToPeople; every other
            // entry shows backToPeople.
            FollowMeFragmentType.None -> {
                resources.getString(R.string.general_message_done).apply {
                    binding.backToPeople.visibility = View.GONE
                }
            }
            FollowMeFragmentType.People -> {
                // Leading back to the list from Settings uses the plain collaboration label,
                // without the count.
                if (currentFragmentType == FollowMeFragmentType.Settings) {
                    getString(R.string.common_message_collaboration)
                } else {
                    buildCollaborationTitle(participantsList)
                }.apply {
                    binding.backToPeople.visibility = View.VISIBLE
                }
            }
            FollowMeFragmentType.Restrictions -> {
                getString(R.string.general_message_back).apply {
                    binding.backToPeople.visibility = View.VISIBLE
                }
            }
            FollowMeFragmentType.Client -> {
                // Stays empty when either the local or the selected client is missing.
                var str = ""
                if(currentDriveClient != null && selectedDriveClient != null) {
                    str = if (isSameClient(selectedDriveClient, currentDriveClient)) {
                        getString(R.string.follow_me_my_info)
                    } else {
                        getString(R.string.common_message_info)
                    }
                }
                str.apply {
                    binding.backToPeople.visibility = View.VISIBLE
                }
            }
            FollowMeFragmentType.Settings -> {
                resources.getString(R.string.general_message_done).apply {
                    binding.backToPeople.visibility = View.GONE
                }
            }
        }
        binding.done.text = buttonTitle

        binding.doneAndPeopleContainer.contentDescription = buttonTitle

        binding.placeholderText.text = buttonTitle
    }

    /**
     * Re-runs the header update with the last list the view model holds, and does nothing until a
     * list has arrived.
     */
    fun refreshHeader() {
        collaborationViewModel?.participantsList?.value?.run {
            updateHeaderAndButtons(this)
        }
    }

    /**
     * After a configuration change, the root view's layout height is set to the recomputed
     * dialogHeight.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.findViewById<View?>(R.id.rounded_base_dialog_root)?.let {
            val rootHeightParams = it.layoutParams
            rootHeightParams.height = dialogHeight
        }
    }

    /**
     * Caps the height at the dimension resource. A 800 px screen with a 900 px dimension gives
     * 800, and a 2000 px screen gives 900.
     */
    override fun getDialogHeight(): Int {
        val screenHeight = DeviceUtility.getScreenSize().mHeight.toInt()
        val defaultHeight = resources.getDimensionPixelSize(R.dimen.follow_me_clients_dialog_height)
        return if (screenHeight > defaultHeight) {
            defaultHeight
        } else {
            screenHeight
        }
    }

    /**
     * Caps the width the same way as the height: the smaller of the screen width and the dimension
     * resource.
     */
    override fun getDialogWidth(): Int {
        val screenWidth = DeviceUtility.getScreenSize().mWidth.toInt()
        val defaultWidth = resources.getDimensionPixelSize(R.dimen.follow_me_clients_dialog_width)
        return if (screenWidth > defaultWidth) {
            defaultWidth
        } else {
            screenWidth
        }
    }

    /**
     * The view model is scoped to the activity, so it is shared with other users of that activity.
     * It must be set here, before onViewCreated registers observers on it. The binding is inflated
     * before the base onCreateView runs, and bindViews runs after it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activityContext = requireActivity()
        collaborationViewModel =
            ViewModelProvider(activityContext, ViewModelFactory.getInstance())[CollaborationViewModel::class.java]
        showArrow = true
        setDialogMargins(0, 0, 0, 0)
        viewBinding = FollowMeBaseBlurDialogBinding.inflate(inflater, container, false)
        val binding = super.onCreateView(inflater, container, savedInstanceState)
        bindViews()
        return binding
    }

    /**
     * Writes the stack bottom to top as enum names, plus clientId and the page type, into the
     * arguments rather than the saved bundle. onViewCreated reads them back with valueOf when the
     * child fragment has been restored.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        arguments?.putStringArrayList(
            "FragmentReturnStack",
            fragmentReturnStack.mapTo(ArrayList()) { it.toString() }
        )
        arguments?.putString("ClientId", clientId)
        arguments?.putString("CurrentFragment", currentFragmentType.toString())
    }
}
