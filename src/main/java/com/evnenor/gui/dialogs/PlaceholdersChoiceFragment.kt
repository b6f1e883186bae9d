/*
 * Reuses the object-choice menu to offer placeholder objects instead of real content. After the
 * parent builds its view, rows are hidden or shown, and one row is replaced by a header with a
 * title and a back button to the object choice mode. Each add callback maps to a PlaceholderType
 * and calls insertPlaceholder. That method sizes the placeholder against the activity's content
 * area, queues it on the activity-scoped ImportObjectsViewModel and shows the controller's
 * progress indicator. importViewModel is set in onCreateView, so the callbacks only queue objects
 * after the view exists.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.fragments.IInsertObjectDialogController
import com.evnenor.gui.fragments.ObjectChoiceFragment
import com.evnenor.utility.ScreenUtility
import com.weltaren.animationscreen.insertobjects.placeholders.PlaceholderSizeCalculator
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType
import com.weltaren.whiteboard.sdk.source.wrappers.NewGraphicPuppetType
import com.weltaren.whiteboard.sdk.source.wrappers.PlaceholderType

class PlaceholdersChoiceFragment : ObjectChoiceFragment() {
    private var importViewModel : ImportObjectsViewModel? = null

    /**
     * Not an override, unlike the other callbacks; it maps to NewAudio, while onAddAudio maps to
     * Audio.
     */
    fun onNewAudioClicked() {
        insertPlaceholder(PlaceholderType.NewAudio)
    }

    override fun onAddCameraPicture() {
        insertPlaceholder(PlaceholderType.NewImage)
    }

    override fun onAddCameraVideo() {
        insertPlaceholder(PlaceholderType.NewVideo)
    }

    override fun onAddClipArt() {
        insertPlaceholder(PlaceholderType.Clipart)
    }

    override fun onAddEquation() {
        insertPlaceholder(PlaceholderType.Equation)
    }

    override fun onAddAudio() {
        insertPlaceholder(PlaceholderType.Audio)
    }

    /**
     * The existing photo/video entry inserts a Document placeholder, not an image or video one.
     */
    override fun onAddExistingPhotoVideo() {
        insertPlaceholder(PlaceholderType.Document)
    }

    override fun onAddTextBox() {
        insertPlaceholder(PlaceholderType.Text)
    }

    override fun onAddWebBrowser() {
        insertPlaceholder(PlaceholderType.Browser)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The parent's view is cast to ViewGroup? so children can be removed and added; a null
        // result skips all layout edits, but the view model is still fetched.
        val onCreateView = super.onCreateView(
            inflater,
            container,
            savedInstanceState
        ) as ViewGroup?
        if (onCreateView != null) {
            // Each lookup uses ?. so an id absent from the parent layout is skipped rather than
            // crashing.
            onCreateView.findViewById<View>(R.id.g8)?.visibility = View.GONE
            onCreateView.findViewById<View>(R.id.e8)?.visibility = View.GONE
            onCreateView.findViewById<View>(R.id.oc)?.visibility = View.GONE
            onCreateView.findViewById<View>(R.id.nc)?.visibility = View.GONE
            onCreateView.findViewById<View>(R.id.a4)?.visibility = View.GONE
            onCreateView.findViewById<View>(R.id.xr)?.visibility = View.GONE
            onCreateView.findViewById<View>(R.id.wr)?.visibility = View.GONE
            onCreateView.findViewById<View>(R.id.Vv)?.visibility = View.GONE
            onCreateView.findViewById<View>(R.id.sc)?.visibility = View.VISIBLE
            onCreateView.findViewById<View>(R.id.ic)?.visibility = View.VISIBLE
            onCreateView.findViewById<View>(R.id.R6)?.visibility = View.GONE
            onCreateView.findViewById<View>(R.id.ec)?.visibility = View.GONE
            // Swap the original row for the inflated header at the same position
            val replacedView = onCreateView.findViewById<View>(R.id.lc)
            // The index is read before removal so the header lands in the same slot; if lc isn't a
            // direct child, indexOfChild gives -1 and addView appends the header at the end.
            val indexOfChild = onCreateView.indexOfChild(replacedView)
            onCreateView.removeView(replacedView)
            // attachToRoot is false so that addView below controls the position, while the header
            // still gets layout params generated for onCreateView.
            val headerView = inflater.inflate(R.layout.p1, onCreateView, false)
            onCreateView.addView(headerView, indexOfChild)
            headerView.findViewById<View>(R.id.tc)?.visibility = View.INVISIBLE
            val titleView = headerView.findViewById<TextView>(R.id.Ot)
            titleView.setText(R.string.Sb)
            val backButton = headerView.findViewById<View>(R.id.D1)
            // Back returns the controller to ObjectChoice mode instead of closing the dialog.
            backButton?.setOnClickListener { view: View ->
                dialogController.showMode(
                    IInsertObjectDialogController.Mode.ObjectChoice,
                    true,
                    false
                )
            }
        }
        // Scoped to the activity, so this is the same instance other fragments of that activity
        // obtain.
        importViewModel = ViewModelProvider(requireActivity())[ImportObjectsViewModel::class.java]

        return onCreateView
    }

    fun calculatePlaceholderSize(type: PlaceholderType, contentSize: Size): Size {
        // A null result falls back to half the content size, e.g. content of 1200×800 gives a
        // 600×400 placeholder; a non-null result is copied into a new Size.
        val calculateSize = PlaceholderSizeCalculator().calculateSize(type, contentSize)
        return calculateSize?.let {
            Size(calculateSize.width, calculateSize.height)
        } ?: Size(contentSize.width / 2, contentSize.height / 2)
    }

    private fun insertPlaceholder(type: PlaceholderType) {
        // Content size is read again on every insert, so the placeholder follows the current
        // screen area.
        val contentSize = ScreenUtility.getContentSize(requireActivity())
        importViewModel?.addObjects(
            listOf(
                ObjectToImport(
                    NewGraphicPuppetType.Placeholder,
                    type,
                    ImportFitType.None,
                    false,
                    size = calculatePlaceholderSize(type, Size(contentSize.width, contentSize.height))
                )
            )
        )
        // Progress is shown right after the object is queued, whether or not importViewModel was
        // set.
        dialogController.setProgressVisible(true)
    }
}
