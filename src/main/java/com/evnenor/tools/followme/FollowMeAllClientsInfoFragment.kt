/*
 * Shows the people in a follow-me session, the presentation's link and code, and controls that
 * only the host sees. onCreateView creates the binding and onDestroyView clears it. onViewCreated
 * wires the click listeners, takes both view models from the hosting activity, then fills the
 * client list and keeps it current by observing participantsList, followStoppedEvent and
 * maskChangedEvent. The presentation comes from followStoppedEvent, which loadPresentation either
 * clears or asks MyDriveObjectFactory to fill. Most methods dereference binding with !!, so they
 * must run only while the view exists.
 */
package com.evnenor.tools.followme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import callbacks.NotificationSink
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.interfaces.IOnCollaborationClientClicked
import com.evnenor.core.FileShareWizard
import com.evnenor.evnenor.R as AppResources
import com.evnenor.evnenor.databinding.FollowMeAllClientsInfoLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.CollaborationViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.activities.MyDriveObjectFactory
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.PresentationObject
import com.evnenor.portal.webservice.model.enums.AccountType
import com.evnenor.workspaces.UIOptions
import com.evnenor.workspaces.WorkspaceViewModel
import com.google.android.material.divider.MaterialDividerItemDecoration
import listeners.FollowMeClickListener

class FollowMeAllClientsInfoFragment : Fragment()
{
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on that
     * window.
     */
    var binding: FollowMeAllClientsInfoLayoutBinding? = null
    /**
     * Set in onViewCreated from the activity's ViewModelProvider, so fragments of the same
     * activity share this instance; null before that.
     */
    var collaborationViewModel: CollaborationViewModel? = null
    var workspaceViewModel: WorkspaceViewModel? = null

    /**
     * Reads the current value of followStoppedEvent and stores nothing, so it is null until a
     * presentation has been published or after loadPresentation clears it.
     */
    val presentation: PresentationObject?
        get() = collaborationViewModel?.followStoppedEvent?.value as PresentationObject?

    fun loadPresentation()
    {
        // Does nothing if onViewCreated has not yet assigned the view model.
        collaborationViewModel?.let {
            val roomId = it.roomId?.value as String?
            if(roomId == null)
            {
                // No room means no presentation; publishing null lets observers see that, and the
                // observers here skip null values.
                it.followStoppedEvent.setValue(null)
            }
            else
            {
                // shareExecute and onViewCreated wait on followStoppedEvent after this call.
                MyDriveObjectFactory.loadDriveObject(roomId, NotificationSink(it))
            }
        }
    }

    /**
     * With a presentation already at hand, the given title is passed to shareLink; when the
     * presentation arrives later, the observer passes presentation.url in that slot instead.
     */
    fun shareExecute(title: String)
    {
        val presentation = this.presentation
        if(presentation != null)
        {
            FileShareWizard.shareLink(title, presentation.name, presentation.thumbnailUrl, requireActivity())
        }
        else
        {
            collaborationViewModel?.let {
            // An anonymous object rather than a lambda, so the observer can refer to itself with
            // this and remove itself after one share.
            it.followStoppedEvent?.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<PresentationObject?>
            {
                override fun onChanged(presentation: PresentationObject?)
                {
                    // Null values, such as the one loadPresentation publishes when there is no
                    // room, are skipped and the observer stays registered; isAdded keeps
                    // requireActivity from throwing once the fragment is detached.
                    if(isAdded && presentation != null)
                    {
                        FileShareWizard.shareLink(presentation.url, presentation.name, presentation.thumbnailUrl, requireActivity())
                        collaborationViewModel?.followStoppedEvent?.removeObserver(this)
                    }
                }
            })}
        }

        // Runs in both branches, so a request is made even when a presentation was already
        // available.
        loadPresentation()
    }

    fun updateClientList(tempClients: List<DriveClient>?)
    {
        // A null list returns early and leaves the last shown list and controls in place.
        if (tempClients == null) return

        val cvm = collaborationViewModel
        val currentClient = cvm?.getCurrentDriveClient()
        val clients = sortListToHostAndMeFirst(tempClients, currentClient)
        // Looked up through requireView, so this throws if called when the fragment has no view.
        val clientsListView = requireView().findViewById<RecyclerView>(AppResources.id.all_clients_container)

        // This runs on every list update, so the divider is added only once.
        if (clientsListView.itemDecorationCount == 0)
        {
            clientsListView.addItemDecoration(MaterialDividerItemDecoration(requireContext(), null, 0).apply {
                dividerInsetStart = resources.getDimensionPixelSize(AppResources.dimen.default_dialog_content_padding)
                dividerColor = AppThemeUtility.resolveThemeAttr(requireContext(), AppResources.attr.separatorColor)
                isLastItemDecorated = false
            })
        }


        // An empty list hides the RecyclerView completely.
        if (clients.isNotEmpty())
        {
            clientsListView.visibility = View.VISIBLE
        }
        else
        {
            clientsListView.visibility = View.GONE
        }

        // One adapter is kept across updates and created only when none is attached.
        var clientsAdapter = clientsListView.adapter as FollowMeClientsAdapter?

        if (clients.isNotEmpty())
        {
            if (clientsAdapter == null)
            {
                clientsAdapter = FollowMeClientsAdapter(cvm?.getCurrentDriveClient())
                clientsAdapter.clickListener = object : IOnCollaborationClientClicked
                {
                }
                clientsListView.adapter = clientsAdapter
            }

            clientsAdapter.clients = clients
            clientsAdapter.notifyDataSetChanged()
        }
        else
        {
            // Detaching the adapter means the next non-empty update builds a new one.
            clientsListView.adapter = null
        }

        // When the current client is unknown, the host-only sections keep whatever visibility they
        // already had.
        if(currentClient != null)
        {
            if(currentClient.isHost)
            {
                binding!!.restrictionsContainer.root.visibility = View.VISIBLE
                binding!!.participantsToolsContainer.visibility = View.VISIBLE
            }
            else
            {
                binding!!.restrictionsContainer.root.visibility = View.GONE
                binding!!.participantsToolsContainer.visibility = View.GONE
            }
        }

        // Read here without an observer, so the preset label changes only when the client list
        // updates.
        cvm?.configurationChangedEvent?.value?.let { sessionConfiguration ->
            binding!!.restrictionsContainer.presetType.text = getString(sessionConfiguration.presetType.stringId)
        }

        // Refreshed on every list update as well as by the maskChangedEvent observer.
        updateRestrictedOptionsPreset(workspaceViewModel?.uiOptionsMask)

        if(currentClient != null)
        {
            binding!!.shareOptionsContainer.visibility = if(currentClient.isHost) View.VISIBLE else View.GONE
        }

        if(currentClient != null)
        {
            binding!!.addPeopleContainer.visibility = if(currentClient.isHost) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        binding = FollowMeAllClientsInfoLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView()
    {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The upgrade section is shown only for an FA account when Bytebot is unavailable;
        // otherwise the layout's own visibility stays.
        if (DiscoverUserManager.getCachedUser()?.accountType == AccountType.FA && !BytebotUtility.isAvailable())
        {
            binding!!.separatorUpgrade.visibility = View.VISIBLE
            binding!!.needMorePeopleLayout.visibility = View.VISIBLE
        }

        // One shared listener class; the index selects the action it runs.
        binding!!.addPeopleContainer.setOnClickListener(FollowMeClickListener(this, 1))

        binding!!.participantsToolsLayout.setOnClickListener(FollowMeClickListener(this, 2))

        binding!!.presentationCode.setOnClickListener(FollowMeClickListener(this, 3))

        binding!!.restrictionsContainer.root.setOnClickListener(FollowMeClickListener(this, 4))

        binding!!.settingsContainer.setOnClickListener(FollowMeClickListener(this, 5))

        binding!!.shareLink.setOnClickListener(FollowMeClickListener(this, 6))

        binding!!.shareOptionsContainer.setOnClickListener(FollowMeClickListener(this, 7))

        binding!!.upgradePlan.setOnClickListener(FollowMeClickListener(this, 8))
        // The QR code container uses index 0.
        binding!!.presentationQrCodeContainer.setOnClickListener(FollowMeClickListener(this, 0))

        // Must come before updateClientList below, which reads both view models.
        collaborationViewModel =
            ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(CollaborationViewModel::class.java)

        workspaceViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(WorkspaceViewModel::class.java)

        FollowMeClientsAdapter(collaborationViewModel?.getCurrentDriveClient()).apply {
            clickListener = (object : IOnCollaborationClientClicked {
            })
        }


        // Fills the list at once from the current value; the observer that follows also receives
        // the current value once the view starts, so the list may be built twice.
        updateClientList(collaborationViewModel?.participantsList?.value as List<DriveClient>?)

        collaborationViewModel!!.participantsList.observe(viewLifecycleOwner) {
            updateClientList(it)
        }


        collaborationViewModel?.followStoppedEvent?.observe(viewLifecycleOwner) {
            // Null values leave the previous link and code text on screen.
            if (it != null) {
                binding!!.presentationLink.text = it.url
                binding!!.presentationCode.text = it.code
            }
        }

        workspaceViewModel?.maskChangedEvent?.observe(viewLifecycleOwner) {
            updateRestrictedOptionsPreset(it)
        }

        // Shows a known presentation right away, or requests one when none is present.
        presentation?.let {
            binding!!.presentationLink.text = it.url
            binding!!.presentationCode.text = it.code
        } ?: loadPresentation()


        // Runs whatever the branch above did, so with no presentation loadPresentation is called
        // twice in a row.
        loadPresentation()
    }


    /**
     * Only exact mask values match a named preset. A null mask counts as UIOptions.None and shows
     * the full preset. A mask equal to HideAllTools.value shows hand tool only, and any
     * combination that matches no single case, for example None plus another flag, shows the
     * custom label.
     */
    fun updateRestrictedOptionsPreset(mask: Int?)
    {
        val uiOptionsMask = mask ?: UIOptions.None.value
        val restrictedPresetStringId = when(uiOptionsMask)
        {
            UIOptions.None.value -> AppResources.string.workspace_preset_full
            UIOptions.HideAllExceptDrawing.value -> AppResources.string.workspace_preset_drawing_only
            UIOptions.HideAllTools.value -> AppResources.string.workspace_preset_hand_tool_only
            else -> AppResources.string.common_message_custom
        }
        binding!!.restrictedPresetType.setText(restrictedPresetStringId)
    }
}
