/*
 * Shows the collaboration update-required screen and forwards its three buttons to actions. The
 * binding is inflated in onCreateView and cleared in onDestroyView. The view model is fetched from
 * the activity scope, so it is the same instance the hosting dialog observes. The upgrade button
 * opens a purchase page on the root host; join-via-browser and close delegate to the view model.
 */
package com.evnenor.collab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.databinding.CollaborationUpdateRequiredDialogBinding
import com.evnenor.gui.ViewModels.CollaborationViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.utility.WebUtility

class CollaborationUpdateRequiredFragment : Fragment() {
    private var viewModel: CollaborationViewModel? = null
    private var binding: CollaborationUpdateRequiredDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CollaborationUpdateRequiredDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope gives this fragment and CollaborationUpdateRequiredDialog one shared view
        // model.
        viewModel =
            ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
                .get(CollaborationViewModel::class.java)
        // binding is assigned in onCreateView, which runs before onViewCreated.
        binding!!.upgradeBtn.setOnClickListener {
            // The purchase URL is the root host name followed by a fixed path and query.
            val url = WebUtility.getRootWcHostName() +
                "/purchase/features/?os=android&ecid=est_inapp_for_collaboration"
            WebUtility.openUrl(requireContext(), url, false)
        }
        binding!!.joinViaBrowser.setOnClickListener {
            viewModel?.onCollaborationJoinConfirmed()
        }
        binding!!.close.setOnClickListener {
            viewModel?.onDialogClose()
        }
    }

    /**
     * Both references are dropped so the fragment holds no view or view model after its view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
        this.viewModel = null
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }
}
