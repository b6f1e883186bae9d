/*
 * A non-cancelable rounded dialog that hosts CollaborationUpdateRequiredFragment in its content
 * container. It uses the activity-scoped CollaborationViewModel and closes itself when that view
 * model's dismissEvent fires. The fragment gets the dialog's arguments and shares the same view
 * model instance, so its close action can end this dialog.
 */
package com.evnenor.collab

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.CollaborationViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.AndroidUtility

class CollaborationUpdateRequiredDialog :
    RoundedBaseDialog() {

    override val dialogFixedSize: Int
        get() = getResources().getDimensionPixelOffset(R.dimen.default_dialog_fixed_size)

    /**
     * The height wraps the content, while the fixed size comes from a dimension resource.
     */
    override val dialogHeight: Int
        get() {
            return ConstraintLayout.LayoutParams.WRAP_CONTENT
        }

    override val layoutResId: Int
        get() = R.layout.collaboration_update_required_dialog

    /**
     * A title-less Dialog is built with the fragment's theme and then configured through
     * AndroidUtility.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), getTheme())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        AndroidUtility.configureDialog(dialog)
        AndroidUtility.configureWindow(dialog.getWindow())
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With cancelling disabled, back and outside touches do not close the dialog, so
        // dismissEvent is the path to dismissal here.
        setCancelable(false)
        setCornerRadiusRes(R.dimen.rounded_base_dialog_corner)
        setHorizontalMargin(0)
        setVerticalMargin(0)
        setHorizontallyCentered(true)
        setVerticallyCentered(true)
        // open collaboration fragment as content of dialog
        val vm: CollaborationViewModel =
            ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
                .get(CollaborationViewModel::class.java)
        // Observed with viewLifecycleOwner, so the observer ends with the view. If dismissEvent is
        // null, no dismissal observer is registered.
        vm.dismissEvent?.observeEvent(viewLifecycleOwner, Observer {
            this.dismiss()
        })

        // The fragment is added only when the container is empty, so a re-created view does not
        // stack a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.rounded_base_dialog_content) == null) {
            val fragment: Fragment = CollaborationUpdateRequiredFragment()
            fragment.setArguments(getArguments())

            fragment.setArguments(getArguments())
            val transaction = getChildFragmentManager().beginTransaction()
            transaction.add(R.id.rounded_base_dialog_content, fragment)
            transaction.commit()
        }
    }

    companion object
}
