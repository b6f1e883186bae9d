/*
 * Shows a popover of fifteen pointer buttons and keeps the whiteboard's pointer type in sync with
 * them. A button click only writes the chosen type to the injected tools configurator. The
 * configurator's store is observed for its pointer type, and each distinct value highlights one
 * button. So the highlight follows the stored value, whatever changed it, not the click itself.
 * onCreateView must hand the binding over before anything reads laserToolBinding.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PopupLaserToolBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.wrappers.PointerType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LaserToolDialog : Hilt_LaserToolDialog() {

    /**
     * Injected by Hilt, as a lateinit field; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var toolsConfigurator: IToolsConfigurator

    /**
     * The dialog content wraps its buttons in both directions instead of filling the available
     * space.
     */
    override fun getContentWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * The cast assumes viewBinding holds the binding passed to setViewBinding in onCreateView;
     * reading this before that point fails.
     */
    val laserToolBinding: PopupLaserToolBinding
        get() = viewBinding as PopupLaserToolBinding

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition {
        return CustomBaseDialogLayout.ArrowPosition.LEFT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is set before delegating to super, so that viewBinding, which
        // laserToolBinding casts, already holds it. Passing false leaves the inflated view
        // unattached to container.
        setViewBinding(PopupLaserToolBinding.inflate(inflater, container, false))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Double the pointer size on large displays
        toolsConfigurator.setPointerScaleFactor(if (DeviceContext.isLargeDisplay()) 2.0 else 1.0)

        // distinctUntilChanged stops repeated emissions of the same type from rerunning the
        // highlight loop. Observing with viewLifecycleOwner ends the observation when the view is
        // destroyed, so the callback never reaches a stale binding.
        toolsConfigurator.store.map { it.pointerType }.distinctUntilChanged().asLiveData()
            .observe(viewLifecycleOwner, ::selectPointerButton)

        // Both calls read laserToolBinding, so they must stay after super.onViewCreated and after
        // the binding set in onCreateView.
        setTooltips()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Each button maps to one pointer type. This mapping must match the one in
        // selectPointerButton; otherwise clicking one button would highlight another.
        with(laserToolBinding) {
            laserButton12.setOnClickListener(::onLaserSmallClick)
            laserButton5.setOnClickListener(::onLaserMediumClick)
            laserButton11.setOnClickListener(::onLaserArrowClick)
            laserButton10.setOnClickListener(::onArrowRedClick)
            laserButton2.setOnClickListener(::onArrowBlueClick)
            laserButton3.setOnClickListener(::onArrowGreenClick)
            laserButton15.setOnClickListener(::onPointerWhiteClick)
            laserButton1.setOnClickListener(::onPointerBlackClick)
            laserButton4.setOnClickListener(::onPointerHandClick)
            laserButton8.setOnClickListener(::onJediSwordRedClick)
            laserButton6.setOnClickListener(::onJediSwordBlueClick)
            laserButton7.setOnClickListener(::onJediSwordGreenClick)
            laserButton13.setOnClickListener(::onPointerSpaceShipClick)
            laserButton9.setOnClickListener(::onPointerOwlClick)
            laserButton14.setOnClickListener(::onPointerWhaleClick)
        }
    }

    /**
     * The width comes from a theme attribute resolved against the current context. requireContext
     * throws if the dialog is not attached.
     */
    override fun getDefaultWidth(): Int = AppThemeUtility.resolveThemeAttr(
        requireContext(),
        com.google.android.material.R.attr.o,
    )

    /**
     * Every handler ignores its View argument, which is there only so the method reference fits
     * View.OnClickListener.
     */
    private fun onLaserSmallClick(btn: View) = selectPointerType(PointerType.LaserSmall)

    private fun onLaserMediumClick(btn: View) = selectPointerType(PointerType.LaserMedium)

    private fun onJediSwordBlueClick(btn: View) = selectPointerType(PointerType.JediSwordBlue)

    private fun onJediSwordGreenClick(btn: View) = selectPointerType(PointerType.JediSwordGreen)

    private fun onPointerSpaceShipClick(btn: View) = selectPointerType(PointerType.PointerSpaceShip)

    private fun onPointerOwlClick(btn: View) = selectPointerType(PointerType.PointerOwl)

    private fun onPointerWhaleClick(btn: View) = selectPointerType(PointerType.PointerWhale)

    private fun onLaserArrowClick(btn: View) = selectPointerType(PointerType.LaserArrow)

    private fun onArrowRedClick(btn: View) = selectPointerType(PointerType.ArrowRed)

    private fun onArrowBlueClick(btn: View) = selectPointerType(PointerType.ArrowBlue)

    private fun onArrowGreenClick(btn: View) = selectPointerType(PointerType.ArrowGreen)

    private fun onPointerWhiteClick(btn: View) = selectPointerType(PointerType.PointerWhite)

    private fun onPointerBlackClick(btn: View) = selectPointerType(PointerType.PointerBlack)

    private fun onPointerHandClick(btn: View) = selectPointerType(PointerType.PointerHand)

    private fun onJediSwordRedClick(btn: View) = selectPointerType(PointerType.JediSwordRed)

    /**
     * Each of the fifteen buttons gets its own string resource as a tooltip, with the
     * button-to-tooltip pairing fixed here. Like the other binding reads, this must not run before
     * onCreateView.
     */
    fun setTooltips() {
        with(laserToolBinding) {
            TooltipCompat.setTooltipWithDefaults(
                laserButton12,
                getString(R.string.N9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton5,
                getString(R.string.K9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton11,
                getString(R.string.M9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton10,
                getString(R.string.L9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton2,
                getString(R.string.H9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton3,
                getString(R.string.I9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton15,
                getString(R.string.O9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton1,
                getString(R.string.G9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton4,
                getString(R.string.J9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton8,
                getString(R.string.D9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton6,
                getString(R.string.B9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton7,
                getString(R.string.C9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton13,
                getString(R.string.F9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton9,
                getString(R.string.E9),
            )
            TooltipCompat.setTooltipWithDefaults(
                laserButton14,
                getString(R.string.P9),
            )
        }
    }

    /**
     * Only the configurator is updated here, and no button is touched directly. The highlight
     * changes once the store emits the new type to the observer set up in onViewCreated.
     */
    fun selectPointerType(pointerType: PointerType) {
        toolsConfigurator.setPointerType(pointerType)
    }

    /**
     * Types map back to the same buttons as in bindClickListeners. For example, a stored
     * PointerType.ArrowBlue selects laserButton2. Any type not listed falls to the else branch and
     * highlights laserButton5, the LaserMedium button.
     */
    private fun selectPointerButton(pointerType: PointerType) {
        highlightSelectedButton(
            when (pointerType) {
                PointerType.LaserSmall -> laserToolBinding.laserButton12
                PointerType.LaserMedium -> laserToolBinding.laserButton5
                PointerType.LaserArrow -> laserToolBinding.laserButton11
                PointerType.ArrowRed -> laserToolBinding.laserButton10
                PointerType.ArrowBlue -> laserToolBinding.laserButton2
                PointerType.ArrowGreen -> laserToolBinding.laserButton3
                PointerType.PointerWhite -> laserToolBinding.laserButton15
                PointerType.PointerBlack -> laserToolBinding.laserButton1
                PointerType.PointerHand -> laserToolBinding.laserButton4

                PointerType.JediSwordRed -> laserToolBinding.laserButton8
                PointerType.JediSwordBlue -> laserToolBinding.laserButton6
                PointerType.JediSwordGreen -> laserToolBinding.laserButton7
                PointerType.PointerSpaceShip -> laserToolBinding.laserButton13
                PointerType.PointerOwl -> laserToolBinding.laserButton9
                PointerType.PointerWhale -> laserToolBinding.laserButton14

                else -> laserToolBinding.laserButton5
            },
        )
    }

    /**
     * Every direct child of the root is visited. Each child is selected only when its id equals
     * the given button's id, so the previous selection is cleared in the same pass. For example,
     * moving from laserButton5 to laserButton2 sets laserButton5 false and laserButton2 true.
     * Views nested below the direct children are never changed.
     */
    fun highlightSelectedButton(selectedButton: View) {
        with(laserToolBinding.root) {
            for (idx in 0 until childCount) {
                val child = getChildAt(idx)
                child.isSelected = child.id == selectedButton.id
            }
        }
    }

    companion object
}
