/*
 * Content with three buttons: update calls WebUtility.openPlayStore, open web launches the
 * collaboration web URL for the presentation code in the arguments, and close does nothing else.
 * Each button then posts true to the shared updateRequiredClosed, which is what closes the hosting
 * dialog.
 */
package com.weltaren.animationscreen.collaboration.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.databinding.CollaborationUpdateRequiredDialogBinding
import com.evnenor.portal.DiscoverServerManager
import com.evnenor.utility.WebUtility
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel
import com.weltaren.animationscreen.collaboration.viewmodel.ICollaborationViewModel

class CollaborationUpdateRequiredFragment : Fragment() {

    private val viewModel: ICollaborationViewModel by activityViewModels<CollaborationViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding throws if it is called
     * outside that span.
     */
    private var binding: CollaborationUpdateRequiredDialogBinding? = null

    private fun onCloseClicked(view: View) {
        notifyDismissed()
    }

    private fun onUpdateClicked(view: View) {
        context?.let { WebUtility.openPlayStore(it) }
        notifyDismissed()
    }

    private fun onOpenWebClicked(view: View) {
        val url = DiscoverServerManager.GetCollaborationWebUrl()

        // With no configured URL nothing opens, but the dialog is still closed.
        if (!url.isNullOrEmpty()) {
            context?.let {
                // If the argument is missing, no code is put into the URL.
                val presCode = getArguments()?.getString(EXTRA_PRESCODE) ?: ""
                val finalUrl = "$url\\$presCode?forceView=desktop"
                WebUtility.openUrl(finalUrl, requireContext(), true)
            }
        }

        notifyDismissed()
    }

    private fun notifyDismissed() {
        // postValue hands the value to the main thread, so this can be called from any thread; the
        // dialog reacts to any value that is posted.
        viewModel.updateRequiredClosed().postValue(true)
    }

    private fun bindClickListeners() {
        getBinding().updateButton.setOnClickListener(::onUpdateClicked)
        getBinding().openWebButton.setOnClickListener(::onOpenWebClicked)
        getBinding().closeButton.setOnClickListener(::onCloseClicked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CollaborationUpdateRequiredDialogBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
    }

    companion object {
        const val EXTRA_PRESCODE: String = "presCode"
    }

    fun getBinding(): CollaborationUpdateRequiredDialogBinding {
        return binding!!
    }
}
