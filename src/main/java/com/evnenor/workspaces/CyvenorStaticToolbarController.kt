/*
 * Adds two project-options buttons to the static toolbar, along with the popup menu they open. On
 * each configuration, applyConfiguration uses the workspace type to decide which options button
 * takes the given bar slot and which is reset, then refreshes both. Both buttons open the same
 * popup. Its item clicks return to onMenuItemClick, which routes them to view-model values,
 * dialogs or a stored preference.
 */
package com.evnenor.workspaces

import MapValueLookup.WorkspaceManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.backgroundpatterns.views.ChangeBackgroundPatternDialog
import com.evnenor.cloudservices.projectExporter.ExportType
import com.evnenor.core.interfaces.IProject
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ShareOptionsDialogViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.core.activities.MainActivity
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.preferences.AppPreferencesDialog
import com.evnenor.remoteconfig.BlogPostDialog
import com.evnenor.utility.WebUtility
import com.evnenor.whatsnew.WhatsNewDialog

class CyvenorStaticToolbarController(
    activity: MainActivity,
    parent: ViewGroup,
    layoutInflater: LayoutInflater,
    fragmentManager: FragmentManager?,
    mainActivity: MainActivity,
    project: IProject?,
    idBarParent: Int
) : StaticToolbarController(
    activity,
    parent,
    layoutInflater,
    fragmentManager,
    mainActivity,
    project,
    idBarParent
), PopupMenu.OnMenuItemClickListener {

    companion object {
        /**
         * Slot index given to the primary options button when it is reset in a split workspace.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun applyConfiguration(newConfig: IStaticToolbarConfiguration, idBarTag: Int) {
        super.applyConfiguration(newConfig, idBarTag)
        // A width above zero means the root view has already been laid out; this flag is passed to
        // both placement and reset calls below.
        val isPostOpened = rootView().width > 0
        // Outside split workspaces the primary button takes the configured slot and the secondary
        // is reset to slot 0; in split workspaces the roles swap.
        if (WorkspaceManager.getWorkspaceType() != WorkspaceType.Split) {
            with(binding) {
                placeButton(binding.projectOptionsButton, idBarTag, idBarTag, isPostOpened)
                // The secondary button is treated as laid out only if it is also visible, so a
                // hidden button is always reset with false.
                resetButton(
                    binding.secondaryProjectOptionsButton,
                    0,
                    isPostOpened && binding.secondaryProjectOptionsButton.visibility == View.VISIBLE
                )
            }
        } else {
            with(binding) {
                resetButton(
                    binding.projectOptionsButton,
                    DEFAULT_INDEX,
                    isPostOpened
                )
                placeButton(binding.secondaryProjectOptionsButton, idBarTag, idBarTag, isPostOpened)
            }
        }
        // Both buttons are refreshed whichever branch ran, so each picks up the state the branch
        // just gave it.
        with(binding) {
            refreshButton(binding.projectOptionsButton)
        }
        with(binding) {
            refreshButton(binding.secondaryProjectOptionsButton)

        }

    }

    override fun setupTooltips(context: MainActivity) {
        super.setupTooltips(context)
        with(binding) {
            TooltipCompat.setTooltip(binding.projectOptionsButton, context.getString(R.string.static_bar_project_options))
            TooltipCompat.setTooltip(binding.secondaryProjectOptionsButton, context.getString(R.string.static_bar_project_options))
        }
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        with(binding) {
            // Both buttons open the same menu, so the two behave identically to the user.
            binding.projectOptionsButton.setOnClickListener { showProjectFileMenu() }
            binding.secondaryProjectOptionsButton.setOnClickListener { showProjectFileMenu() }
        }
    }

    fun showProjectFileMenu() {
        // Nothing is shown while the controller has no activity.
        activity?.let { activity ->
            val menuTheme =
                if (ApplicationPreferences.getInstance().vertToolbarAlign)
                    // The theme comes from two settings, giving four styles: vertical toolbar
                    // alignment picks the left-side slide style, otherwise the right-side one, and
                    // a Simple workspace picks the _Simple variant of either.
                    if (WorkspaceManager.getWorkspaceType() == WorkspaceType.Simple)
                        R.style.Widget_EvneNor_PopupMenu_Slide_LeftSide_Simple
                    else R.style.Widget_EvneNor_PopupMenu_Slide_LeftSide
                else
                    if (WorkspaceManager.getWorkspaceType() == WorkspaceType.Simple)
                        R.style.Widget_EvneNor_PopupMenu_Slide_RightSide_Simple
                    else R.style.Widget_EvneNor_PopupMenu_Slide_RightSide

            // The popup is always anchored to the primary button, even when the secondary button
            // opened it.
            val popupMenu = PopupMenu(activity, binding.projectOptionsButton, 0, menuTheme).apply {
                menuInflater.inflate(R.menu.project_file_menu, menu)
                // When the editing features include ProjectSavesAndDiscard, template change stays
                // in the menu but is disabled.
                if ((configuration as IStaticToolbarConfiguration).getEditingFeatures().contains(ProjectEditingFeature.ProjectSavesAndDiscard)) {
                    val menuItem = menu.findItem(R.id.action_change_template)
                    menuItem.isEnabled = false
                }
                // A new PopupMenu is built on every call, so this check mark is re-read from the
                // stored preference each time.
                menu.findItem(R.id.action_export_visible_area)
                    .apply { isChecked = ApplicationPreferences.getInstance().isMediaExportedOnVisibleArea() }

                // Setup listener for menu click events
                setOnMenuItemClickListener(this@CyvenorStaticToolbarController)
                (menu as MenuBuilder).setOptionalIconsVisible(true)
                // Icons are forced on both through the MenuBuilder and through PopupMenu itself.
                setForceShowIcon(true)
            }
            popupMenu.show()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // The project actions only set a value on viewModel() and do no work here.
            R.id.action_new_project -> viewModel().newProjectRequested.setValue(true)
            R.id.action_change_template -> {
                if (fragmentManager != null) {
                    // Needs both a fragment manager and a project; the dialog receives every slide
                    // index, e.g. 3 slides give [0, 1, 2].
                    project?.let { project ->
                        val pageCount = project.getSlideCount()
                        val availableSlides = IntArray(pageCount) { it }.toCollection(ArrayList())
                        ChangeBackgroundPatternDialog.show(
                            fragmentManager!!,
                            availableSlides,
                            true
                            )
                    }
                }
            }
            R.id.action_load -> viewModel().loadProjectRequested.setValue(true)
            R.id.action_save -> viewModel().saveProjectRequested.setValue(true)
            // Save and save-as share one value: true for save, false for save as.
            R.id.action_save_as -> viewModel().saveProjectRequested.setValue(false)
            R.id.action_export_document -> {
                val exportType = ExportType.Pdf
                activity?.let { activity ->
                    val viewModelFactory = ViewModelFactory.getInstance()
                    // The provider is scoped to the activity, so every export click gets the same
                    // ShareOptionsDialogViewModel instance for that activity.
                    val viewModel = ViewModelProvider(activity, viewModelFactory).get(
                        ShareOptionsDialogViewModel::class.java
                    )
                    viewModel.startExport(exportType)
                }
            }
            R.id.action_export_image -> {
                // Same path as the PDF export; only the export type differs.
                val exportType = ExportType.Image
                activity?.let { activity ->
                    val viewModelFactory = ViewModelFactory.getInstance()
                    val viewModel = ViewModelProvider(activity, viewModelFactory).get(
                        ShareOptionsDialogViewModel::class.java
                    )
                    viewModel.startExport(exportType)
                }
            }
            R.id.action_export_visible_area -> {
                // Flips the check mark and stores it. This is the only branch that returns false;
                // all others fall through to true.
                item.isChecked = !item.isChecked
                ApplicationPreferences.getInstance().setMediaExportedOnVisibleArea(item.isChecked)
                return false
            }
            R.id.action_whats_new -> {
                fragmentManager?.let { fragmentManager ->
                    WhatsNewDialog()
                        .apply {
                            // The full-screen style must be set before show for it to apply.
                            setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
                        }
                        .let { dialog ->
                            try {
                                dialog.show(fragmentManager, null)
                            } catch (e: Exception) {
                                // Any exception from show is printed rather than propagated to the
                                // menu click.
                                e.printStackTrace()
                            }
                        }
                }
            }
            R.id.action_settings -> fragmentManager?.let { fragmentManager ->
                AppPreferencesDialog.showDialog(fragmentManager)
            }

            R.id.action_help_center -> fragmentManager?.let { fragmentManager ->
                val url: String = WebUtility.getMainHelpCenterLink()

                // The help-center link is opened inside BlogPostDialog.
                BlogPostDialog.show(fragmentManager, url)
            }
        }
        // Reached for every other item, including unknown ids and branches skipped because
        // fragmentManager or project was null.
        return true
    }
}
