/*
 * Provides the content view of the update-required dialog, with two buttons. Each button ends by
 * setting updateEvent to true on the activity-scoped AppUpdateViewModel, which the hosting dialog
 * observes to dismiss itself. The update button first opens the Play Store through WebUtility.
 */
package com.evnenor.appupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnenor.appupdate.viewmodel.AppUpdateViewModel
import com.evnenor.appupdate.viewmodel.IAppUpdateViewModel
import com.evnenor.evnenor.databinding.AppUpdateRequiredDialogBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.utility.WebUtility

class AppUpdateRequiredFragment : Fragment() {

    private var binding : AppUpdateRequiredDialogBinding? = null
    private var viewModel: IAppUpdateViewModel? = null

    private fun bindClickListeners() {
        getBinding().secondButton.setOnClickListener { onUpdateClicked(this, it) }
        getBinding().firstButton.setOnClickListener { onCloseClicked(this, it) }
    }

    fun getBinding(): AppUpdateRequiredDialogBinding {
        // Throws NullPointerException if called before onCreateView has assigned binding.
        return binding!!
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =  AppUpdateRequiredDialogBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModelFactory = ViewModelFactory.getInstance()
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(AppUpdateViewModel::class.java)
        bindClickListeners()
    }

    fun dismissRequest() {
        // Does nothing while viewModel is still null, that is, before onViewCreated has run.
        viewModel?.updateEvent?.value = true
    }

    fun onCloseClicked(parent: AppUpdateRequiredFragment, view: View) {
        parent.dismissRequest()
    }

    fun onUpdateClicked(parent: AppUpdateRequiredFragment, view: View) {
        // When the fragment is detached and context is null, opening the store is skipped but
        // dismissal is still requested.
        parent.context?.let { WebUtility.openPlayStore(it) }
        parent.dismissRequest()
    }
}
