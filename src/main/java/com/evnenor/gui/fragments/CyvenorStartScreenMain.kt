/*
 * Runs the start screen, where the user begins a project in one of three ways: as a blank board,
 * from a template picker, or by importing files through the storage access framework. Picked files
 * go to SafImportFilesViewModel. Its LiveData events then lead to a PDF check on the IO
 * dispatcher, a conversion through DocumentConverterViewModel whose output is posted back into the
 * same start event, or an error dialog. Every one of those event paths ends by hiding the progress
 * bar and re-enabling the cards. Enabled features toggle the join button, the profile preview and
 * the library button, and width changes re-flow the cards, the header constraints and the library
 * button label. The view models are fetched in onViewCreated before any observer is attached, and
 * the binding is valid only between onCreateView and onDestroyView.
 */
package com.evnenor.gui.fragments

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.updateMarginsRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.TransitionManager
import com.evnenor.analytics.AnalyticsLocalProjectCreationType
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.cloudservices.InsertDialogMode
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.CyvenorHomeScreenLayoutBinding
import com.evnenor.gui.ViewModels.HomeScreenViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.activitycontracts.SAFImportContract
import com.evnenor.gui.activitycontracts.SAFImportFallbackContract
import com.evnenor.gui.dialogs.HomePageJoinDialog
import com.evnenor.gui.dialogs.nointernetconnection.DocumentConverterNoInternetConnectionDialog
import com.evnenor.importfiles.SafImportFilesViewModel
import com.evnenor.legacytypes.ProjectOrientationType
import com.evnenor.pdfconverter.DocumentConverterViewModel
import com.evnenor.templates.helpers.TemplatesUtility
import com.evnenor.templates.model.NewSlideTemplateData
import com.evnenor.templates.viewmodels.TemplateCatalogViewModel
import com.evnenor.templates.views.ChooseProjectTemplateDialog
import com.evnenor.userprofile.fragments.DriveUserProfilePreviewFragment
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.FileTypeMapper
import com.weltaren.animationscreen.changebackground.createDefaultTemplate
import com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel
import com.weltaren.animationscreen.pdfpageselection.views.PdfImportSettingsDialog
import com.weltaren.common.featureaccess.Feature
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Hilt injects featureAccessProvider when the fragment attaches, so it is set by the time
 * onViewCreated calls observePlanState and reads it.
 */
@AndroidEntryPoint
open class CyvenorStartScreenMain : Hilt_CyvenorStartScreenMain() {

    @Inject
    lateinit var featureAccessProvider: IFeatureAccessProvider

    /**
     * Is null outside the view's lifetime, and the binding getter throws there, so the layout
     * listeners below check this field instead of calling binding.
     */
    private var _binding: CyvenorHomeScreenLayoutBinding? = null
    /**
     * Runs on the main looper so that the delayed card re-enable can touch views; onDestroyView
     * clears every pending post.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val binding get() = _binding!!

    /**
     * These hold the library button's padding and icon padding from the layout, read once in
     * onViewCreated, so updateButtonLayout can restore them after it shrinks the button to an
     * icon.
     */
    private var iconPadding = 0
    private var paddingStart = 0
    private var paddingTop = 0
    private var paddingEnd = 0
    private var paddingBottom = 0

    /**
     * Given to the import view model as onCreate. It builds a board project in the current folder,
     * takes its orientation from DeviceUtility, and sizes it from the decor view's current pixel
     * width and height.
     */
    private val newProjectCallback: (FileTypeMapper) -> Unit = { importFIleType ->
        val templateData = TemplatesUtility.createBoardTemplate(resources)
        val orientation = if (DeviceUtility.isLandscape()) {
            ProjectOrientationType.ProjectOrientationLandscape
        } else {
            ProjectOrientationType.ProjectOrientationPortrait
        }
        val size = requireActivity().window.decorView.run { Size(width.toDouble(), height.toDouble()) }
        homeScreenViewModel.createProject(
            templateData,
            homeScreenViewModel.currentFolder,
            createDefaultTemplate(resources),
            orientation,
            importFIleType,
            size
        )
    }

    /**
     * Every view model is scoped to the activity and assigned in onViewCreated; reading one before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var documentConverterViewModel: DocumentConverterViewModel
    private lateinit var pdfPageSelectionViewModel: PdfPageSelectionViewModel
    private lateinit var homeScreenViewModel: HomeScreenViewModel
    private lateinit var importFilesViewModel: SafImportFilesViewModel

    /**
     * Disables all three creation cards while a project is being created or imported, so a second
     * tap cannot start another creation meanwhile.
     */
    private fun setButtonsEnabled(enable: Boolean) {
        binding.run {
            firstCard.isEnabled = enable
            thirdCard.isEnabled = enable
            secondCard.isEnabled = enable
        }
    }

    /**
     * Activity result launchers must be registered before the fragment reaches STARTED, hence the
     * property initializers. An empty list, as returned on cancel, is ignored.
     */
    private val safImportLauncher = registerForActivityResult(SAFImportContract(InsertDialogMode.CreateProject)) {
        if (it.isNotEmpty()) {
            importFiles(it)
        }
    }

    /**
     * The fallback contract returns at most one Uri. A null result is ignored, and a single file
     * is wrapped in a list so it takes the same path as the multi-file picker.
     */
    private val safFallbackLauncher = registerForActivityResult(SAFImportFallbackContract(InsertDialogMode.CreateProject)) {
        it?.let {
            importFiles(listOf(it))
        }
    }

    /**
     * Shows progress and disables the cards, then lets the view model pick the route: new projects
     * go through newProjectCallback, and direct imports go to importFileFromPath in the current
     * folder. The event observers turn the progress bar off again.
     */
    private fun importFiles(files: List<Uri>) {
        setProgressVisibility(true, false)

        importFilesViewModel.startNewProjectFromFiles(
            importFilesUris = files,
            onCreate = newProjectCallback,
            onImport = { filePath -> homeScreenViewModel.importFileFromPath(filePath, homeScreenViewModel.currentFolder) },
        )
    }

    /**
     * When a PdfImportSettingsDialog resumes anywhere under the parent fragment manager, the cards
     * come back one second later. The dialog is shown from startProjectEvent.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            if (f is PdfImportSettingsDialog) {
                // re-enable the cards one second later
                handler.postDelayed({ setButtonsEnabled(true) }, 1_000)
            }
        }
    }

    /**
     * Each flag is mapped from the same enabledFeatures flow and deduplicated. combine emits only
     * after all three have emitted at least once and then on every change of any one of them.
     * repeatOnLifecycle cancels the collection when the view drops below STARTED and restarts it
     * on return.
     */
    private fun observePlanState() = with(viewLifecycleOwner) {
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(
                    featureAccessProvider.enabledFeatures.map { it.contains(Feature.JoinProjectOnStartScreen) }.distinctUntilChanged(),
                    featureAccessProvider.enabledFeatures.map { it.contains(Feature.ShowProfileDetailsOnStartScreen) }.distinctUntilChanged(),
                    featureAccessProvider.enabledFeatures.map { it.contains(Feature.Library) }.distinctUntilChanged(),
                ) { a, b, c ->
                    Triple(a, b, c)
                }.collect { (showJoinProject, showProfileDetails, showLibrary) ->
                    binding.run {
                        secondaryButton.isVisible = showJoinProject
                        // This adds or removes a child fragment, not just a view flag.
                        setProfilePreviewVisible(showProfileDetails)
                        materialButton.isVisible = showLibrary
                    }
                }
            }
        }
    }

    /**
     * Observers are bound to the view lifecycle, so a recreated view re-subscribes and may receive
     * the latest value again.
     */
    private fun observeImportEvents() = with(viewLifecycleOwner) {
        // Any emission on loadingEvent shows the no-internet dialog and ends the progress state;
        // the emitted value is not read.
        importFilesViewModel.loadingEvent.observe(this) {
            DocumentConverterNoInternetConnectionDialog.show(parentFragmentManager)
            setProgressVisibility(false, true)
        }
        importFilesViewModel.startProjectEvent.observe(this) {
            viewLifecycleOwner.lifecycleScope.launch {
                // A null start value only resets the progress state.
                if (it == null) {
                    setProgressVisibility(false, true)
                    return@launch
                }
                // importFile runs off the main thread and reports whether the file is handled as a
                // PDF. Only then is the page-settings dialog shown for the same value.
                val isPdfImport = withContext(Dispatchers.IO) {
                    pdfPageSelectionViewModel.importFile(it)
                }
                if (isPdfImport) {
                    PdfImportSettingsDialog.show(parentFragmentManager, it)
                }
                setProgressVisibility(false, true)
            }
        }
        // For a non-null value the file goes to the document converter. Removing old observers
        // first keeps repeated errors from stacking duplicate filePath observers. A converted path
        // is posted into startProjectEvent, so it re-enters the PDF check above. Progress is reset
        // right away, even while the conversion runs.
        importFilesViewModel.errorEvent.observe(this) {
            if (it != null) {
                documentConverterViewModel.run {
                    filePath.removeObservers(viewLifecycleOwner)
                    filePath.observe(viewLifecycleOwner) { processedFilePath ->
                        processedFilePath?.let { result ->
                            importFilesViewModel.startProjectEvent.postValue(result)
                        }
                    }
                    convert(it)
                }
            }
            setProgressVisibility(false, true)
        }
        // Non-null error data is shown on the activity's fragment manager, not this fragment's
        // parent.
        importFilesViewModel.pdfImportEvent.observe(this) {
            it?.let {  errorData ->
                DialogFactory.showErrorDialog(requireActivity().supportFragmentManager, errorData)
            }
            setProgressVisibility(false, true)
        }
    }

    /**
     * Looks up the rb container before acting, so repeated true calls do not add a second preview
     * and false with nothing present does nothing. The child manager ties the preview's lifecycle
     * to this fragment.
     */
    private fun setProfilePreviewVisible(show: Boolean) {
        if (show) {
            if (childFragmentManager.findFragmentById(R.id.rb) == null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.rb, DriveUserProfilePreviewFragment.createInstance(true))
                    .commit()
            }
        } else {
            val fragment = childFragmentManager.findFragmentById(R.id.rb)
            if (fragment != null) {
                childFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }

    /**
     * This fragment hands both launchers to the view model and launches neither itself; results
     * come back through the launcher callbacks above. Analytics are recorded on the tap, before
     * any file is picked.
     */
    private fun importFromFile() {
        importFilesViewModel.registerLaunchers(safImportLauncher, safFallbackLauncher)
        AnalyticsUtility.getInstance().notifyLocalProjectCreated(AnalyticsLocalProjectCreationType.File)
    }

    /**
     * As with the other creation paths, the analytics event is logged when the chooser opens,
     * whether or not a template is then picked.
     */
    private fun openTemplateChooser() {
        ChooseProjectTemplateDialog.showWithTemplates(parentFragmentManager)
        AnalyticsUtility.getInstance().notifyLocalProjectCreated(AnalyticsLocalProjectCreationType.Template)
    }

    /**
     * The cards are disabled here and re-enabled by other paths, such as onSaveInstanceState or
     * the dialog-resume callback. Orientation comes from the activity's configuration, and size
     * from the decor view's pixels. The template data is stored on the activity-scoped catalog
     * view model before openProject is called with the same values.
     */
    private fun createBlankProject() {
        setButtonsEnabled(false)
        val backgroundTemplateData = createDefaultTemplate(resources)
        val projectTemplateData = TemplatesUtility.createBoardTemplate(resources)
        val templateCatalogViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory.getInstance()
        ).get(TemplateCatalogViewModel::class.java)
        val orientation = requireActivity().run {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ProjectOrientation.Portrait
            } else {
                ProjectOrientation.Landscape
            }
        }
        val size = requireActivity().window.decorView.run { Size(width.toDouble(), height.toDouble()) }
        templateCatalogViewModel.setCurrentTemplateData(
            NewSlideTemplateData(
                projectTemplateData,
                backgroundTemplateData,
                orientation,
                size,
            )
        )
        templateCatalogViewModel.openProject(
            true,
            projectTemplateData,
            backgroundTemplateData,
            orientation,
            size,
        )

        AnalyticsUtility.getInstance().notifyLocalProjectCreated(AnalyticsLocalProjectCreationType.Blank)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment manager adds the root to the container
        // itself.
        _binding = CyvenorHomeScreenLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The callbacks are unregistered and pending posts are removed before the binding is cleared,
     * so a delayed setButtonsEnabled cannot run against a null binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * Writes the flag that onViewCreated reads after recreation. It also clears progress and
     * re-enables the cards, so a screen restored after its state was saved is not left disabled.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(BUNDLE_KEY_IS_APP_RESUMED, true)
        setProgressVisibility(showProgressBar = false, enableButtons = true)
    }

    /**
     * View models must be assigned before observeImportEvents, which reads them immediately.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pdfPageSelectionViewModel = ViewModelProvider(requireActivity()).get(PdfPageSelectionViewModel::class.java)
        documentConverterViewModel =
            ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(DocumentConverterViewModel::class.java)
        homeScreenViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())[HomeScreenViewModel::class.java]
        importFilesViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(SafImportFilesViewModel::class.java)
        observeImportEvents()
        // The root is forced visible only when this flag is in the saved state; on a first
        // creation it keeps the visibility set by the layout.
        if (savedInstanceState?.getBoolean(BUNDLE_KEY_IS_APP_RESUMED) == true) {
            binding.root.isVisible = true
        }
        binding.run {
            scrollView.isFocusable = false

            firstCard.setOnClickListener { createBlankProject() }
            thirdCard.setOnClickListener { openTemplateChooser() }
            secondCard.setOnClickListener { importFromFile() }

            materialButton.setOnClickListener {
                homeScreenViewModel.switchPageAndFolder(HomeScreenPage.Library, HomeScreenPageFolder.MyDrive)
            }
            secondaryButton.setOnClickListener {
                HomePageJoinDialog.showJoinDialog(parentFragmentManager)
            }

            // Only changes in width trigger a re-flow. For example, going from 800 to 800 does
            // nothing, while 800 to 1280 calls updateCardLayout(1280).
            root.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
                _binding ?: return@addOnLayoutChangeListener
                val width = right - left
                val oldWidth = oldRight - oldLeft
                if (width != oldWidth) {
                    updateCardLayout(width)
                }
            }

            // Captured before the button's layout listener is added, so the saved values are the
            // layout's originals rather than ones already changed by updateButtonLayout.
            iconPadding = materialButton.iconPadding
            paddingStart = materialButton.paddingStart
            paddingTop = materialButton.paddingTop
            paddingEnd = materialButton.paddingEnd
            paddingBottom = materialButton.paddingBottom

            materialButton.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
                _binding ?: return@addOnLayoutChangeListener
                val width = right - left
                val oldWidth = oldRight - oldLeft
                if (width != oldWidth) {
                    updateButtonLayout(width)
                }
            }
        }

        // Passing true also reports fragments nested in child managers of the parent's fragments.
        parentFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        observePlanState()
    }

    private fun setProgressVisibility(showProgressBar: Boolean, enableButtons: Boolean) {
        binding.progressIndicator.isVisible = showProgressBar
        setButtonsEnabled(enableButtons)
    }

    /**
     * There are three width bands. Below a2 the button shows only the icon, with the Z1 inset on
     * both sides. From a2 up to b2 it shows no text but keeps its original padding. At b2 and
     * above it shows the full label. For instance, with a2 = 100 px and b2 = 200 px, a width of
     * 150 hides the text and keeps the original padding. contentDescription carries the label
     * whenever the text is hidden.
     */
    private fun updateButtonLayout(buttonWidth: Int) {
        val buttonThreshold = resources.getDimensionPixelSize(R.dimen.a2)
        val textThreshold = resources.getDimensionPixelSize(R.dimen.b2)
        val buttonIconInset = resources.getDimensionPixelSize(R.dimen.Z1)
        val iconOnly = buttonWidth < buttonThreshold
        val fullLabel = buttonWidth >= textThreshold
        binding.materialButton.run {
            text = if (fullLabel) getString(R.string.k0) else null
            iconPadding = if (fullLabel) this@CyvenorStartScreenMain.iconPadding else 0
            contentDescription = if (fullLabel) null else getString(R.string.k0)
            // paddings captured in onViewCreated
            setPaddingRelative(
                if (iconOnly) buttonIconInset else this@CyvenorStartScreenMain.paddingStart,
                this@CyvenorStartScreenMain.paddingTop,
                if (iconOnly) buttonIconInset else this@CyvenorStartScreenMain.paddingEnd,
                this@CyvenorStartScreenMain.paddingBottom
            )
        }
    }

    /**
     * The row needs cardsWidth = 2 × P1 + 3 × d2. With P1 = 16 and d2 = 200 that is 432, so a 400
     * px layout stacks the cards vertically and a 500 px layout puts them in a row. The header
     * goes horizontal only when the cards are in a row and the width is at least f2.
     * beginDelayedTransition animates every change that follows.
     */
    private fun updateCardLayout(layoutWidth: Int) {
        binding.run {
            TransitionManager.beginDelayedTransition(root)
            val cardMarginHorizontal = resources.getDimensionPixelSize(R.dimen.P1)
            val cardMarginVertical = resources.getDimensionPixelSize(R.dimen.Y1)
            val cardsPadding = resources.getDimensionPixelSize(R.dimen.d2)
            val cardsWidth = cardMarginHorizontal * 2 + cardsPadding * 3
            val verticalOrientation = cardsWidth >= layoutWidth
            val horizontalHeader = !verticalOrientation && layoutWidth >= resources.getDimensionPixelSize(R.dimen.f2)
            contentLayout.orientation = if (verticalOrientation) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            for ((index, card) in listOf(firstCard, thirdCard, secondCard).withIndex()) {
                card.layoutParams = (card.layoutParams as LinearLayout.LayoutParams).apply {
                    // In a row, zero width with weight 1 splits the space equally among the three
                    // cards. In a column, each card fills the width and weight is unused.
                    width = if (verticalOrientation) ViewGroup.LayoutParams.MATCH_PARENT else 0
                    weight = if (verticalOrientation) 0f else 1f
                    // The first card keeps its margins. The others get new start and top margins,
                    // with the P1 and Y1 roles swapped between orientations, while their end and
                    // bottom margins are kept.
                    if (index > 0) {
                        val horizontalMargin = if (verticalOrientation) cardMarginVertical else cardMarginHorizontal
                        val verticalMargin = if (verticalOrientation) cardMarginHorizontal else cardMarginVertical
                        val end = marginEnd
                        val bottom = bottomMargin
                        updateMarginsRelative(
                            horizontalMargin,
                            verticalMargin,
                            end,
                            bottom,
                        )
                    }
                }
            }
            applyLayoutConstraints(horizontalHeader)
        }
    }

    /**
     * Clones the current constraints, so only those set here change. When horizontal, fa gets a
     * fixed width of c2 and the rb preview sits level with it at Y2's end, with Y2 placed below
     * Pa. Otherwise fa and rb form a packed horizontal chain (style 2 is CHAIN_PACKED), separated
     * by the e2 margin, with Y2 below fa.
     */
    private fun applyLayoutConstraints(isHorizontal: Boolean) {
        val verticalMargin = resources.getDimensionPixelSize(R.dimen.e2)
        val topMargin = resources.getDimensionPixelSize(R.dimen.c2)
        val topContentMargin = resources.getDimensionPixelSize(R.dimen.X1)
        val set = ConstraintSet().apply {
            clone(binding.constraintLayout)

            if (isHorizontal) {
                constrainWidth(R.id.fa, topMargin)
                constrainedWidth(R.id.fa, false)
                clear(R.id.fa, ConstraintSet.BOTTOM)
                connect(R.id.fa, ConstraintSet.TOP, R.id.Qa, ConstraintSet.TOP)
                connect(R.id.fa, ConstraintSet.START, R.id.Y2, ConstraintSet.START)
                clear(R.id.fa, ConstraintSet.END)

                constrainWidth(R.id.rb, ConstraintSet.WRAP_CONTENT)
                constrainedWidth(R.id.rb, false)
                connect(R.id.rb, ConstraintSet.TOP, R.id.fa, ConstraintSet.TOP)
                connect(R.id.rb, ConstraintSet.BOTTOM, R.id.fa, ConstraintSet.BOTTOM)
                setMargin(R.id.rb, ConstraintSet.BOTTOM, 0)
                connect(R.id.rb, ConstraintSet.END, R.id.Y2, ConstraintSet.END)
                clear(R.id.rb, ConstraintSet.START)

                connect(R.id.Y2, ConstraintSet.TOP, R.id.Pa, ConstraintSet.BOTTOM, topContentMargin)
            } else {
                constrainWidth(R.id.fa, ConstraintSet.WRAP_CONTENT)
                constrainedWidth(R.id.fa, true)
                clear(R.id.fa, ConstraintSet.BOTTOM)
                connect(R.id.fa, ConstraintSet.TOP, R.id.Pa, ConstraintSet.BOTTOM, verticalMargin)
                connect(R.id.fa, ConstraintSet.START, R.id.Y2, ConstraintSet.START)
                connect(R.id.fa, ConstraintSet.END, R.id.rb, ConstraintSet.START, verticalMargin)
                setHorizontalChainStyle(R.id.fa, 2)

                constrainWidth(R.id.rb, ConstraintSet.WRAP_CONTENT)
                constrainedWidth(R.id.rb, true)
                clear(R.id.rb, ConstraintSet.BOTTOM)
                connect(R.id.rb, ConstraintSet.TOP, R.id.fa, ConstraintSet.TOP)
                connect(R.id.rb, ConstraintSet.START, R.id.fa, ConstraintSet.END, verticalMargin)
                connect(R.id.rb, ConstraintSet.END, R.id.Y2, ConstraintSet.END)

                connect(R.id.Y2, ConstraintSet.TOP, R.id.fa, ConstraintSet.BOTTOM, verticalMargin)
            }
        }
        set.applyTo(binding.constraintLayout)
    }

    /**
     * Re-flows using the current root width, but only once the root has been measured; a width of
     * 0 is skipped.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        _binding?.run {
            if (root.width > 0) {
                updateCardLayout(root.width)
            }
        }
    }

    companion object {
        /**
         * Written in onSaveInstanceState and read in onViewCreated; only its presence as true
         * matters.
         */
        private const val BUNDLE_KEY_IS_APP_RESUMED = "IsAppResumed"
    }
}
