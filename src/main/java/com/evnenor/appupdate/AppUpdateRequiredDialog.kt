/*
 * Shows a non-cancelable rounded dialog that hosts AppUpdateRequiredFragment as its content and
 * closes itself once the user answers. The dialog and the fragment each fetch AppUpdateViewModel
 * from the activity's ViewModelProvider, so they share one instance. The fragment's buttons set
 * updateEvent, and the dialog's observer on that LiveData dismisses it. The companion show builds
 * the dialog with an empty argument bundle and its style, and those arguments are then handed on
 * to the content fragment.
 */
package com.evnenor.appupdate

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.appupdate.viewmodel.AppUpdateViewModel
import com.evnenor.appupdate.viewmodel.IAppUpdateViewModel
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.AndroidUtility

class AppUpdateRequiredDialog : RoundedBaseDialog() {

    private var viewModel: IAppUpdateViewModel? = null

    override fun getContentLayoutId(): Int = R.layout.Q2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), theme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            AndroidUtility.setDialogNotFocusable(this)
            AndroidUtility.hideStatusBar(this.window)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer dismiss the dialog; in this code only an
        // updateEvent emission closes it.
        isCancelable = false

        setHeaderHeight(R.dimen.j1)
        setHorizontalMargin(0)
        setVerticalMargin(0)
        setPositiveButtonVisible(true)
        setNegativeButtonVisible(true)

        initViewModel()
        showContentFragment()
    }

    fun initViewModel() {
        val viewModelFactory = ViewModelFactory.getInstance()
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(AppUpdateViewModel::class.java)

        // Any emitted value dismisses the dialog, whether true or false. dismissAllowingStateLoss
        // avoids the exception a plain dismiss raises once the activity has saved its state.
        viewModel?.updateEvent?.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
    }

    fun showContentFragment() {
        if (childFragmentManager.findFragmentById(R.id.O1) == null) {
            val fragment = AppUpdateRequiredFragment()
            fragment.arguments = arguments
            replaceFragment(fragment)
        }
    }

    fun replaceFragment(fragment: Fragment) {
        fragment.arguments = arguments
        childFragmentManager.beginTransaction()
            .replace(R.id.En, fragment)
            .commit()
    }

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth(): Int = resources.getDimensionPixelOffset(R.dimen.J)

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager): AppUpdateRequiredDialog {
            val bundle = Bundle()

            val dialog = AppUpdateRequiredDialog().apply {
                arguments = bundle
                setStyle(STYLE_NORMAL, R.style.b)
            }

            try {
                // An exception from show is printed and swallowed, so the returned dialog may
                // never have been shown.
                dialog.show(fragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return dialog
        }
    }
}
