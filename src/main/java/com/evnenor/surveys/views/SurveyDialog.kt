/*
 * Hosts the survey pages as child fragments in a non-cancelable rounded dialog, and closes that
 * dialog when the survey reports completion. onViewCreated takes SurveysViewModel from the
 * activity, so the child page shares the same instance. It then observes responseEvent and inserts
 * the first page. Window size follows the screen content area, clamped by dimension resources.
 */
package com.evnenor.surveys.views

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.surveys.viewmodel.ISurveysViewModel
import com.evnenor.surveys.viewmodel.SurveysViewModel
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.ScreenUtility
import kotlin.math.min

class SurveyDialog : RoundedBaseDialog() {

    private var viewModel: ISurveysViewModel? = null

    companion object {

        @JvmStatic
        fun show(fm: FragmentManager) {
            val survey = SurveyDialog()
            // The style must be set before show, because onCreateDialog builds the Dialog from the
            // theme chosen here.
            survey.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            survey.show(fm, null)
        }
    }

    private fun observeViewModel() {
        viewModel?.responseEvent?.observe(viewLifecycleOwner , ::dismissOnSignal)
    }

    /**
     * Any emitted value dismisses the dialog, false or null included. Allowing state loss lets
     * this run even after the host has saved its state.
     */
    private fun dismissOnSignal(on: Any?) {
        dismissAllowingStateLoss()
    }

    private fun showInitialPage() {
        if (childFragmentManager.findFragmentById(R.id.O1) == null) {
            val firstPage = WhoAreYouSurveyFragment().apply { arguments = this@SurveyDialog.arguments }
            replaceChildFragment(firstPage)
        }
    }

    private fun replaceChildFragment(fragment: Fragment) {
        // Every page receives this dialog's arguments, overwriting any arguments set on the
        // fragment beforehand.
        fragment.arguments = this@SurveyDialog.arguments
        childFragmentManager.beginTransaction().replace(R.id.En, fragment)
            .commit()
    }

    override fun getContentLayoutId(): Int = R.layout.Q2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(SurveysViewModel::class.java)
        // Back presses and outside taps no longer close the dialog, so closing depends on paths
        // such as dismissOnSignal.
        isCancelable = false
        setHeaderHeight(R.dimen.j1)
        horizontalMargin = 0
        verticalMargin = 0
        setTitleBarVisible(true)
        setPositiveButtonVisible(true)
        setNegativeButtonVisible(true)

        observeViewModel()
        showInitialPage()
    }

    override fun getDialogHeight(): Int {
        val dialogHeight = ScreenUtility.getContentSize(requireActivity()).height.toInt()
        val dialogMaxHeight = resources.getDimensionPixelSize(R.dimen.i2)
        // Above the cap the height is the cap itself; otherwise the Q0 offset is subtracted. For
        // example, content 1200 px with a 1000 px cap gives 1000, while content 900 px gives 900
        // minus the offset. The margin therefore applies only when the content is no taller than
        // the cap.
        return if(dialogHeight > dialogMaxHeight)
            dialogMaxHeight
        else
            dialogHeight - resources.getDimensionPixelOffset(R.dimen.Q0)
    }

    override fun getDialogWidth(): Int{
        val dialogWidth = ScreenUtility.getContentSize(requireActivity()).width.toInt()
        val dialogMaxWidth = resources.getDimensionPixelSize(R.dimen.w0)
        // The width is the smaller of the content width and its cap, with no margin subtracted.
        return min(dialogWidth, dialogMaxWidth)
    }

}
