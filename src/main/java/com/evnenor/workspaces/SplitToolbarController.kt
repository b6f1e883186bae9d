/*
 * Adapts the static toolbar controller to the split workspace by overriding a few base-class
 * hooks. Interaction is locked whenever the base class locks it or the project editor's store says
 * split screen drawing is not active. The drawing tool always gets the split screen icon. After
 * the base configuration is applied, the page navigation, record, zoom and play groups are hidden
 * and the footer is shown.
 */
package com.evnenor.workspaces

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FloatingToolbarLayoutBinding
import com.evnenor.evnenor.databinding.StaticToolbarLayoutBinding
import com.evnenor.workspaces.helper.DrawingToolIconHelper
import com.weltaren.animationscreen.goldenplay.viewmodel.IGoldenPlayViewModel
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.animationscreen.workspaces.viewmodel.IWorkspaceViewModel

class SplitToolbarController(
        lifecycleOwner: LifecycleOwner,
        binding: StaticToolbarLayoutBinding,
        floatingToolbarContainer: ViewGroup,
        floatingToolbarBinding: FloatingToolbarLayoutBinding,
        fragmentManager: FragmentManager?,
        shotcutsViewModel: IShortcutsViewModel,
        goldenPlayViewModel: IGoldenPlayViewModel,
        workspaceViewModel: IWorkspaceViewModel,
        floatingToolbarId: Int
) : StaticToolbarController(
        lifecycleOwner,
        binding,
        floatingToolbarContainer,
        floatingToolbarBinding,
        fragmentManager,
        shotcutsViewModel,
        goldenPlayViewModel,
        workspaceViewModel,
        floatingToolbarId
) {
    /**
     * Fixed at false for this controller, whatever the state.
     */
    override val isSplitScreenDraw: Boolean
        get() = false


    /**
     * Evaluated on every read, so it follows the store's current flag. A true base lock keeps the
     * toolbar locked even while split drawing is active.
     */
    override val isInteractionLocked
        get() = super.isInteractionLocked || !projectEditor.store.value.isSplitScreenDrawActive

    override fun setDrawingToolIcon(isMagicIcon: Boolean, editorToolType: EditorToolType) {
        // The isMagicIcon argument is not passed on; false is always used, so the icon depends
        // only on the tool type.
        val icon = DrawingToolIconHelper.getSplitScreenIconFor(false, editorToolType)
        binding.drawingToolButton.setIconResource(icon)
    }

    override fun applyConfiguration(configuration: IStaticToolbarConfiguration, inViewOnlyMode: Boolean) {
        // super runs first, so the view settings below are the last ones applied to these views,
        // whatever the base set.
        super.applyConfiguration(configuration, inViewOnlyMode)
        binding.run {
            // Hidden even when the configuration asks for page navigation.
            pageNavigationGroup.visibility = View.GONE

            drawingToolButton.setBackgroundResource(R.drawable.w2)
            recordGroup.visibility = View.GONE
            zoomGroup.visibility = View.GONE
            playGroup.visibility = View.GONE
            // Forced visible after every configuration pass.
            footerView.visibility = View.VISIBLE
        }

    }
}
