/*
 * Shows a progress dialog for converting a project, titled with the project name passed in its
 * arguments. It listens to three activity-scoped view models, whose progress, finished and dismiss
 * events all feed the same three handlers. Progress values move the indicator directly. A finished
 * event starts a timer that keeps nudging the bar upward, and a dismiss event closes the dialog
 * and cancels that timer. The indicator and the timer are created in onCreateView before any
 * observer is registered, and the timer is dropped in onDestroy.
 */
package com.evnenor.pdfconverter

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.google.android.material.progressindicator.BaseProgressIndicator
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.IReplacePlaceholderViewModel
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.ReplacePlaceholderViewModel
import com.weltaren.animationscreen.insertobjects.viewmodel.IImportObjectsViewModel
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PdfConverterDialog : Hilt_PdfConverterDialog(), View.OnClickListener {

    /**
     * Scoped to the activity, so this dialog sees the same instances as the screens that start the
     * work; only this one is built through ViewModelFactory.getInstance().
     */
    val documentConverterViewModel: IDocumentConverterViewModel by activityViewModels<DocumentConverterViewModel> { ViewModelFactory.getInstance() }
    val importObjectsViewModel: IImportObjectsViewModel by activityViewModels<ImportObjectsViewModel>()
    val replacePlaceholderViewModel: IReplacePlaceholderViewModel by activityViewModels<ReplacePlaceholderViewModel>()

    /**
     * Stays null until onCreateView looks it up; every use goes through a safe call, so updates
     * arriving earlier are ignored.
     */
    private var progressIndicator: BaseProgressIndicator<*>? = null

    override fun getLayoutRes(): Int
        = R.layout.dialog_pdf_converter

    override fun getDialogWidth(): Int
        = resources.getDimensionPixelSize(R.dimen.pdf_converter_dialog_width)
    override fun getDialogHeight(): Int
        = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * Created in onCreateView and set back to null in onDestroy, after which finished events no
     * longer start it.
     */
    private var loadingTimer: FakeLoadingTimer? = null

    private fun observeProgress(function: (Int) -> Unit, withError: Boolean) {
        // Start the fake progress only if the timer is not already ticking
        if (loadingTimer != null && loadingTimer?.running == false) {
            // The removal is done before the timer starts, so that real progress values and timer
            // ticks are not both driving the bar.
            documentConverterViewModel.progress.removeObserver(Observer(function))
            loadingTimer?.start()
        }
    }

    private fun dismissDialog(coversionFinished: Boolean) {
        // Runs for the dismiss events of all three view models. The timer is cancelled as well, so
        // no further tick calls setProgress after the dialog is gone.
        dismiss()
        loadingTimer?.cancel()
    }

    private fun updateProgress(progress: Int) {
        setProgress(progress)
    }

    fun getProgress(): Int {
        // If there is no indicator, this returns 100, the same value as the max set in
        // onCreateView.
        return progressIndicator?.progress ?: 100
    }

    fun setProgress(progress: Int) {
        // The change is animated, rather than making the bar jump.
        progressIndicator?.setProgressCompat(progress, true)
    }

    /**
     * Each lambda is wrapped in a new Observer for every LiveData, and all observers are bound to
     * the view lifecycle, so they stop when the dialog's view is destroyed.
     */
    fun observeViewModels() {
        val progressObserver: (Int) -> Unit = { progress ->
            updateProgress(progress)
        }
        documentConverterViewModel.progress.observe(viewLifecycleOwner, Observer(progressObserver))
        importObjectsViewModel.conversionProgressEvent.observe(viewLifecycleOwner, Observer(progressObserver))
        val finishedObserver: (Boolean) -> Unit = { hasConversionFailed ->
            observeProgress(progressObserver, hasConversionFailed)
        }
        documentConverterViewModel.finished.observe(viewLifecycleOwner, Observer(finishedObserver))
        importObjectsViewModel.progressCompleteEvent.observe(viewLifecycleOwner, Observer(finishedObserver))
        val completedObserver: (Boolean) -> Unit = { coversionFinished ->
            dismissDialog(coversionFinished)
        }
        documentConverterViewModel.completed.observe(viewLifecycleOwner, Observer(completedObserver))
        importObjectsViewModel.finishedEvent.observe(viewLifecycleOwner, Observer(completedObserver))
        replacePlaceholderViewModel.importProgress.observe(viewLifecycleOwner, Observer(progressObserver))
        replacePlaceholderViewModel.conversionFinished.observe(viewLifecycleOwner, Observer(finishedObserver))
        replacePlaceholderViewModel.dismissEvent.observe(viewLifecycleOwner, Observer(completedObserver))
    }

    fun showProjectName() {
        // Stays empty when the key is missing or its value is null, so the title is still
        // formatted.
        var name = ""
        arguments?.takeIf { it.containsKey(KEY_PROJECT_NAME) }?.apply {
            getString(KEY_PROJECT_NAME)?.let { name = it }
        }
        // rootView is only valid after super.onCreateView, so this is called last in onCreateView.
        rootView.findViewById<TextView>(R.id.title_text).text = getString(R.string.converting_project_title, name)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.cancel_button) {
            // The cancel button stops work in these two view models. Closing the dialog is left to
            // their completed or finished events.
            documentConverterViewModel.cancel()
            importObjectsViewModel.cancelImport()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        rootView.findViewById<View>(R.id.cancel_button).setOnClickListener(this)

        progressIndicator = rootView.findViewById(R.id.progress_indicator)
        // The max of 100 is the range that getProgress falls back to.
        progressIndicator?.max = 100
        loadingTimer = FakeLoadingTimer()

        // The observers use progressIndicator and loadingTimer, so both are assigned before this
        // call.
        observeViewModels()
        showProjectName()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingTimer?.cancel()
        loadingTimer = null
    }

    companion object {

        private const val KEY_PROJECT_NAME = "PROJECT_NAME"

        @JvmStatic
        fun createAndShow(fragmentManager: FragmentManager?, projectName: String): PdfConverterDialog {
            val bundle = Bundle()
            bundle.putString(KEY_PROJECT_NAME, projectName)
            val dialog = PdfConverterDialog()
            dialog.arguments = bundle
            dialog.setStyle(STYLE_NORMAL, R.style.PdfConverterDialogTheme)

            try {
                fragmentManager?.let { dialog.show(it, null) }
            } catch (e: Exception) {
                // Any exception from show is caught here and nothing else is done with it.
                e.message
            }
            return dialog
        }
    }


    // Advances the progress by one every 5 seconds for up to 250 seconds
    inner class FakeLoadingTimer(): CountDownTimer(250000L, 5000L) {

        /**
         * Becomes true on the first tick and false on finish, which lets a later finished event
         * start the timer again.
         */
        var running = false

        override fun onTick(millisUntilFinished: Long) {
            running = true
            // For example, if the bar is at 40 when the timer starts, ten ticks later it reads 50.
            // A full run of 250000 ms at 5000 ms intervals gives at most about 50 increments.
            setProgress(getProgress() + 1)
        }

        override fun onFinish() {
            running = false
        }
    }

}
