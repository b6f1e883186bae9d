/*
 * Shows a joined collaboration: the project name, master name and invite code, taken from an
 * activity-scoped CollaborationHostViewModel. Session end, loss of host status or the close cross
 * calls dismiss on the parent-scoped CollaborationSettingsViewModel. The stop button first
 * registers a one-shot observer on the activity-scoped CollaborationLeaveViewModel and then shows
 * the leave dialog. The collaboration stops only on a confirmed answer.
 */
package com.evnenor.gui.dialogs.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.OnClick
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.LeaveCollaborationCustomDialog
import m8.CollaborationHostViewModel
import m8.CollaborationLeaveViewModel
import com.evnenor.gui.ViewModels.CollaborationSettingsViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory

class CollaborationSlaveFragment : Fragment() {
    lateinit var collaborationViewModel: CollaborationSettingsViewModel
    lateinit var slaveViewModel: CollaborationHostViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.collaboration_slave_layout, container, false).also {
            ButterKnife.bind(this, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val owner = requireParentFragment()
        val factory = ViewModelFactory.getInstance()
        collaborationViewModel = ViewModelProvider(owner, factory)[CollaborationSettingsViewModel::class.java]

        val owner2 = requireActivity()
        // Activity scope, unlike the parent-fragment scope above, shares this instance with other
        // fragments of the same activity.
        val viewModel2 = ViewModelProvider(owner2)[CollaborationHostViewModel::class.java]

        slaveViewModel = viewModel2

        val view1 = requireView().findViewById<TextView>(R.id.collaboration_slave_project_name)
        viewModel2.projectName.observe(viewLifecycleOwner) {
            view1.text = it
        }



        val view2 = requireView().findViewById<TextView>(R.id.collaboration_slave_master_name)
        // Read once rather than observed, so a later masterName change does not update this label;
        // a period is appended to the name.
        val masterName = slaveViewModel.masterName.value
        view2.text = "$masterName."



        val view3 = requireView().findViewById<TextView>(R.id.collaboration_slave_invite_code)
        viewModel2.inviteCode.observe(viewLifecycleOwner) {
            // Null invite codes are ignored, leaving whatever text the view already shows.
            if(it != null) {
                view3.text = it
            }
        }



        // Both observers end in dismiss: a true sessionEnded or a false isHost calls dismiss on
        // the shared settings view model.
        slaveViewModel.sessionEnded.observe(viewLifecycleOwner) {
            if(it && view != null) {
                collaborationViewModel.dismiss()
            }
        }

        slaveViewModel.isHost.observe(viewLifecycleOwner) {
            if(!it && view != null) {
                collaborationViewModel.dismiss()
            }
        }
    }

    @OnClick(value = [R.id.collaboration_slave_stop_button])
    fun onStopClicked() {
        val view = ViewModelProvider(requireActivity())[CollaborationLeaveViewModel::class.java]
        val leaveConfirmed = view.leaveConfirmed
        // Tied to the fragment rather than its view lifecycle, and removed on the first delivered
        // value, so each stop click handles one answer.
        leaveConfirmed.observe(/* owner = */ this, /* observer = */ object : Observer<Boolean> {
            override fun onChanged(confirmed: Boolean) {
                // react to the first answer only
                leaveConfirmed.removeObserver(this)

                if(confirmed) {
                    slaveViewModel.stopCollaboration()
                }
            }
        })

        // isHost must already hold a value or !! throws; its current value is passed to the dialog
        // as the second argument.
        LeaveCollaborationCustomDialog.show(parentFragmentManager, slaveViewModel.isHost.value!!)
    }

    @OnClick(value = [R.id.collaboration_slave_cross])
    fun onDismissCross() {
        collaborationViewModel.dismiss()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
