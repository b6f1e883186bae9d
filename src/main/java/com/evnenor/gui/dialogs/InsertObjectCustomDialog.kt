/*
 * Hosts an anchored popup whose content area swaps among child fragments for inserting objects:
 * object choice, placeholders, cliparts, account linking, engagement apps, web media search and
 * external media. The start mode comes from the arguments bundle written by setStartMode. showMode
 * maps a mode to a fresh fragment and hands it to showChildFragment, which replaces the single
 * container and makes this dialog the child's controller. A list of removable positions, seeded
 * with TEXT and kept in step with the toolbar's camera feature, is pushed only to the current
 * object-choice fragment. Every close path goes through dispatchClose, so the close listener hears
 * at most once per instance.
 */
package com.evnenor.gui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.evnenor.R
import com.evnenor.externalmediasearch.ExternalMediaContentFragment
import com.evnenor.externalmediasearch.ExternalMediaType
import com.evnenor.externalmediasearch.ExternalMediaViewModel
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.RegisterDeviceViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.fragments.IBarConfigurationListener
import com.evnenor.gui.fragments.IInsertObjectDialogController
import com.evnenor.gui.fragments.InsertObjectFragment
import com.evnenor.gui.fragments.ObjectChoiceFragment
import com.evnenor.gui.fragments.cliparts.ClipartsFragment
import com.evnenor.gui.fragments.cliparts.OneClipartOnlyFragment
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.workspaces.IBaseToolbarConfiguration
import com.evnenor.workspaces.ProjectEditingFeature
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel
import java.util.Objects

class InsertObjectCustomDialog : BaseCustomDialog(),
    IInsertObjectDialogController,
    IBarConfigurationListener<IBaseToolbarConfiguration> {
    /**
     * Told once when the dialog closes; the flag is true on a plain dismiss, and otherwise it is
     * whatever value setProgressVisible received.
     */
    interface OnCloseDialogListener {
        fun onClosed(isNextToolActivating: Boolean)}

    /**
     * The object-choice fragment implements this. It receives the whole list when it is created
     * and again whenever CAMERA is added or removed.
     */
    interface IRemovablePositionsListener {
        fun onRemovablePositionsChanged(removablePositions: List<ObjectChoiceFragment.RemovablePosition>)
    }

    var closeListener: OnCloseDialogListener? = null

    /** Where the dialog was opened from. */
    var source: toolbars.InsertObjectSource? = null
    /** Set when the text box entry is chosen, before the progress shows. */
    var pendingText = false
    /**
     * Guards dispatchClose and is never reset, so once a close has been reported, later closes do
     * not call the listener again.
     */
    private var closeRequested = false

    /**
     * Starts empty and gets TEXT in onCreateView. CAMERA is added at most once, because
     * onBarConfigurationChanged checks contains before adding.
     */
    val removablePositions = mutableListOf<ObjectChoiceFragment.RemovablePosition>()
    /**
     * Points at the object-choice fragment while it is current. Every other create method and
     * onDismiss set it to null, so fragments that are not shown get no updates.
     */
    var removablePositionsListener: IRemovablePositionsListener? = null

    /**
     * Both observers are bound to the view lifecycle and stop when the view is destroyed. An
     * importing value goes to setProgressVisible, which in this class reports the close and
     * dismisses the dialog. A completed import opens a content fragment for that media one level
     * deeper.
     */
    private fun observeExternalMediaModel() {
        val externalMediaViewModel = ViewModelProvider(Objects.requireNonNull(requireActivity()),
            Objects.requireNonNull(ViewModelFactory.getInstance()))[ExternalMediaViewModel::class.java]

        externalMediaViewModel.importing.observe(viewLifecycleOwner) {
            this.setProgressVisible(it)
        }

        externalMediaViewModel.importCompleted.observe(viewLifecycleOwner) { media ->
            openExternalMedia(media)
        }
    }

    fun setOnCloseDialogListener(onCloseDialogListener: OnCloseDialogListener) {
        closeListener = onCloseDialogListener
    }

    /**
     * Must run before the dialog is shown because it replaces the whole arguments bundle.
     * onCreateView reads ARG_START_MODE from it and falls back to ObjectChoice when the value is
     * absent.
     */
    fun setStartMode(mode: IInsertObjectDialogController.Mode) {
        val arguments = Bundle()
        arguments.putSerializable(ARG_START_MODE, mode)
        this.arguments = arguments
    }

    /**
     * Animated backward navigation: passing false for onNextLevel selects the backward enter/exit
     * pair.
     */
    override fun returnToObjectChoice() {
        showMode(IInsertObjectDialogController.Mode.ObjectChoice, true, false)
    }

    /**
     * The controller is set before the transaction so the child can reach this dialog once it is
     * attached. When animate is true, onNextLevel chooses the forward or backward animation pair.
     * The transaction replaces whatever fills the container, and commit only schedules it;
     * refreshAnchor then runs straight away.
     */
    fun showChildFragment(
        modeFragment: InsertObjectFragment,
        animate: Boolean,
        onNextLevel: Boolean
    ) {
        modeFragment.dialogController = this

        val transaction = childFragmentManager.beginTransaction()
        if (animate) {
            val enter = if (onNextLevel) R.anim.j else R.anim.i
            val exit = if (onNextLevel) R.anim.k else R.anim.l

            transaction.setCustomAnimations(enter, exit)
        }
        transaction.replace(R.id.Cn, modeFragment)
        transaction.commit()

        refreshAnchor()
    }

    /**
     * Returns with no effect when the dialog has no context, that is, when it is not attached. A
     * null mode and any mode not listed fall back to ObjectChoice. Each call builds a new
     * fragment, so state held by the previous child does not carry over.
     */
    override fun showMode(
        mode: IInsertObjectDialogController.Mode?,
        animate: Boolean,
        onNextLevel: Boolean
    ) {
        context ?: return

        val insertObjectMode = mode ?: IInsertObjectDialogController.Mode.ObjectChoice

        showChildFragment(
            when (insertObjectMode) {
                IInsertObjectDialogController.Mode.ObjectChoice -> createObjectChoiceFragment()
                IInsertObjectDialogController.Mode.Placeholders -> createPlaceholdersFragment()
                IInsertObjectDialogController.Mode.Cliparts -> createClipartsFragment()
                IInsertObjectDialogController.Mode.OneClipartOnly -> createOneClipartOnlyFragment()
                IInsertObjectDialogController.Mode.LinkAccounts -> createCompleteCyvenorAccountFragment()
                IInsertObjectDialogController.Mode.EngagementApps -> createEngagementAppsFragment()
                IInsertObjectDialogController.Mode.WebMediaSearch -> createWebMediaSearchFragment()
                else -> createObjectChoiceFragment()
            },
            animate, onNextLevel
        )
    }

    /**
     * Runs on each device-registration event. If account linking is still required, the link
     * screen appears without animation; otherwise the engagement apps slide in as a deeper level.
     */
    fun showLinkOrEngagement() {
        if(biDirectionalSsoViewModel.isLinkAccountsRequired()) {
            showMode(
                IInsertObjectDialogController.Mode.LinkAccounts,
                animate = false,
                onNextLevel = true
            )

        } else {
            showMode(
                IInsertObjectDialogController.Mode.EngagementApps,
                animate = true,
                onNextLevel = true
            )
        }
    }

    fun openExternalMedia(media: ExternalMediaType) {
        val newFragment = ExternalMediaContentFragment.createFragment(media)
        showChildFragment(newFragment, animate = true, onNextLevel = true)
    }

    /**
     * For this controller callback, the dialog closes. The flag goes to the close listener first,
     * and the later dispatchClose(true) from onDismiss does nothing because closeRequested is
     * already set. For example, an import that reports false notifies the listener with false.
     */
    override fun setProgressVisible(isNextToolActivating: Boolean) {
        dispatchClose(isNextToolActivating)
        dismiss()
    }

    /**
     * TEXT is added before the base view is built, and the start mode is shown without animation.
     * Padding is one space unit on the left, right and bottom, and two units plus the title height
     * on top. For example, a space of 8 px and a title of 40 px give 8, 56, 8, 8.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        removablePositions.add(ObjectChoiceFragment.RemovablePosition.TEXT)
        setUseScrollView(false)

        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        val startMode = (arguments?.let {
            BundleCompat.getSerializable(
                it,
                ARG_START_MODE,
                IInsertObjectDialogController.Mode::class.java
            )
        }
            ?: IInsertObjectDialogController.Mode.ObjectChoice)

        showMode(startMode, false, true)
        val spaceSize = resources.getDimensionPixelSize(R.dimen.C)
        val titleHeight = resources.getDimensionPixelSize(R.dimen.D1)
        setContentPadding(spaceSize, spaceSize * 2 + titleHeight, spaceSize, spaceSize)

        refreshAnchor()
        observeExternalMediaModel()

        ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())[RegisterDeviceViewModel::class.java]
            .registeredEvent.observe(viewLifecycleOwner) { it ->
            showLinkOrEngagement()
            AnalyticsUtility.getInstance().notifyDeviceRegistered()
        }

        return rootView
    }

    /**
     * Runs after the base dismissal. The removable-positions listener is cleared, the close is
     * reported with true unless one was already dispatched, and then the close listener is dropped
     * so this dialog no longer holds it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        removablePositionsListener = null
        dispatchClose(true)
        closeListener = null
    }

    private fun dispatchClose(isNextToolActivating: Boolean) {
        if (!closeRequested) {
            closeRequested = true
            closeListener?.onClosed(isNextToolActivating)
        }
    }

    /**
     * Keeps CAMERA in step with the InsertCamera feature and notifies only when the list actually
     * changes. For example, a configuration that gains InsertCamera adds CAMERA once, and
     * repeating the same configuration does nothing. Any configuration that offers AdvancedTools
     * then closes the dialog.
     */
    override fun onBarConfigurationChanged(configuration: IBaseToolbarConfiguration) {
        if (configuration.getAvailableFeatures().contains(ProjectEditingFeature.InsertCamera) &&
            !removablePositions.contains(ObjectChoiceFragment.RemovablePosition.CAMERA)
        ) {
            removablePositions.add(ObjectChoiceFragment.RemovablePosition.CAMERA)
            notifyRemovablePositionsChanged()
        } else if (!configuration.getAvailableFeatures().contains(ProjectEditingFeature.InsertCamera) &&
            removablePositions.contains(ObjectChoiceFragment.RemovablePosition.CAMERA)
        ) {
            removablePositions.remove(ObjectChoiceFragment.RemovablePosition.CAMERA)
            notifyRemovablePositionsChanged()
        }

        if (configuration.getAvailableFeatures().contains(ProjectEditingFeature.AdvancedTools))
            dismiss()
    }

    private fun notifyRemovablePositionsChanged() {
        removablePositionsListener?.onRemovablePositionsChanged(removablePositions)
    }

    /**
     * Registers the new fragment as the listener and pushes the current list right away, before
     * the transaction attaches it.
     */
    private fun createObjectChoiceFragment(): InsertObjectFragment {
        return ObjectChoiceFragment().also {
            removablePositionsListener = it
            notifyRemovablePositionsChanged()
        }
    }

    private fun createPlaceholdersFragment(): InsertObjectFragment {
        removablePositionsListener = null
        return PlaceholdersChoiceFragment()
    }

    private fun createClipartsFragment(): InsertObjectFragment {
        removablePositionsListener = null
        return ClipartsFragment()
    }

    private fun createOneClipartOnlyFragment(): InsertObjectFragment {
        removablePositionsListener = null
        return OneClipartOnlyFragment()
    }

    private fun createCompleteCyvenorAccountFragment(): InsertObjectFragment {
        removablePositionsListener = null
        return CompleteCyvenorAccountFragment()
    }

    private fun createEngagementAppsFragment(): InsertObjectFragment {
        removablePositionsListener = null
        return EngagementAppsChoiceFragment()
    }

    private fun createWebMediaSearchFragment(): InsertObjectFragment {
        removablePositionsListener = null
        return WebMediaSearchChoiceFragment()
    }

    /**
     * Content width and height wrap, while the default width is resolved from a theme attribute of
     * the material library.
     */
    override fun getContentWidth() = LinearLayout.LayoutParams.WRAP_CONTENT
    override fun getDefaultWidth(): Int
        = AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o)
    override fun getContentHeight(): Int = LinearLayout.LayoutParams.WRAP_CONTENT
    override fun getArrowPosition() = CustomBaseDialogLayout.ArrowPosition.LEFT
    override fun getLayoutId(): Int = R.layout.E3

    companion object {
        private const val ARG_START_MODE = "StartMode"
    }

    /**
     * Resolved lazily from the activity scope on first access, which happens in
     * showLinkOrEngagement.
     */
    private val biDirectionalSsoViewModel: BiDirectionalSsoViewModel by activityViewModels()
}
