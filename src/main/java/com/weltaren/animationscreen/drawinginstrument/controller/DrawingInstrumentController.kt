/*
 * Turns drawing-instrument events from an activity-scoped view model into dialogs. After
 * initialize, three LiveData observers open the angle, protractor or compass dialog. The
 * protractor and compass dialogs are placed at a pixel point derived from the instrument's bounds.
 * A colour picked in the compass dialog goes back through the same view model, so initialize must
 * set the lateinit view model before any dialog listener can fire.
 */
package com.weltaren.animationscreen.drawinginstrument.controller

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationAngleInfo
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationCompassSettings
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationProtractorSettings
import com.weltaren.animationscreen.drawinginstrument.viewmodel.DrawingInstrumentViewModel
import com.weltaren.animationscreen.drawinginstrument.viewmodel.IDrawingInstrumentViewModel
import com.weltaren.animationscreen.drawinginstrument.views.AngleAdjustDialog
import com.weltaren.animationscreen.drawinginstrument.views.CompassColorPickerDialog
import com.weltaren.animationscreen.drawinginstrument.views.ProtractorSettingsDialog
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.homescreen.loadproject.DensityProvider
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.intToColor
import com.weltaren.whiteboard.sdk.api.common.packedInt
import kotlin.math.roundToInt

class DrawingInstrumentController : IDrawingInstrumentController {
    /**
     * Assigned only in initialize. The compass colour listener reads it later, so reading it
     * before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var drawingInstrumentViewModel: IDrawingInstrumentViewModel

    /**
     * Call once per activity. Each call registers another set of observers, so a repeated call
     * would open every dialog once per registration.
     */
    override fun initialize(activity: FragmentActivity) {
        // The viewModels delegate scopes the view model to the activity. The instance therefore
        // survives configuration changes and is shared with anything else using that activity's
        // scope.
        val viewModel: DrawingInstrumentViewModel by activity.viewModels()
        drawingInstrumentViewModel = viewModel
        observeViewModel(activity)
    }

    private fun observeViewModel(activity: FragmentActivity) {
        // With the activity as lifecycle owner, events arrive only while it is at least started,
        // and the observers are removed when it is destroyed.
        drawingInstrumentViewModel.let { instrumentViewModel ->
            instrumentViewModel.getAngleInfoEvent().observe(activity) { angleInfo ->
                showAngleAdjustDialog(activity, angleInfo)
            }
            // The controller is passed explicitly because the companion helpers have no implicit
            // outer instance.
            instrumentViewModel.getProtractorSettingsEvent().observe(activity) { protractorSettings ->
                showProtractorSettings(this, activity, protractorSettings)
            }
            instrumentViewModel.getCompassSettingsEvent().observe(activity) { compassSettings ->
                showCompassColorPicker(this, activity, compassSettings)
            }
        }
    }

    // Anchor point in pixels: right edge and vertical centre of the instrument, shifted by the canvas offset.
    private fun computePixelPoint(
        activity: FragmentActivity,
        x: Double?,
        y: Double?,
        width: Double?,
        height: Double?
    ): Pair<Int, Int> {
        val density = DensityProvider.density
        // getDimension returns the K0 dimension already converted to pixels for the current
        // configuration.
        val canvasOriginOffset = activity.resources.getDimension(R.dimen.K0)
        // Null coordinates count as 0.0. Example: x 10, width 40, y 20, height 30 give the anchor
        // (50, 35). With density 2 and a K0 of 16 px, the result is (116, 70).
        val anchorX = (x ?: 0.0) + (width ?: 0.0)
        val anchorY = (y ?: 0.0) + ((height ?: 0.0) / 2.0)

        // Only the horizontal coordinate gets the K0 offset; the vertical one is scaled by density
        // alone.
        val viewX = (anchorX * density + canvasOriginOffset).roundToInt()
        val viewY = (anchorY * density).roundToInt()
        return Pair(viewX, viewY)
    }

    /**
     * These helpers take the controller and the activity as arguments. Because the companion is
     * nested in the class, they can still reach its private members.
     */
    private companion object {
        private fun showProtractorSettings(
            controller: DrawingInstrumentController,
            activity: FragmentActivity,
            protractorSettings: PostNotificationProtractorSettings
        ) {
            val (viewX, viewY) = controller.computePixelPoint(
                activity,
                protractorSettings.x,
                protractorSettings.y,
                protractorSettings.width,
                protractorSettings.height
            )
            // The dialog receives the settings object itself, and no result listener is attached
            // here.
            ProtractorSettingsDialog.show(
                activity.supportFragmentManager,
                viewX,
                viewY,
                protractorSettings
            )
        }

        private fun showCompassColorPicker(
            controller: DrawingInstrumentController,
            activity: FragmentActivity,
            compassSettings: PostNotificationCompassSettings
        ) {
            val (viewX, viewY) = controller.computePixelPoint(
                activity,
                compassSettings.x,
                compassSettings.y,
                compassSettings.width,
                compassSettings.height
            )
            // showDialog can return null, and then no colours or listener are set.
            val dialog = CompassColorPickerDialog.showDialog(
                activity.supportFragmentManager,
                viewX,
                viewY,
                compassSettings
            )

            dialog?.let { compassDialog ->
                val storedColor = compassSettings.color ?: Color.BLACK
                val packedColor = storedColor.packedInt
                compassDialog.setToolAndColors(
                    EditorToolType.Undefined,
                    packedColor,
                    packedColor
                )
                // Of the callback's five arguments, only the fourth, the chosen packed colour, is
                // used.
                compassDialog.setButtonListener { _, _, _, colorInt, _ ->
                    val id = compassSettings.uniqueId
                    val colorTag = compassSettings.colorTag
                    // Without both uniqueId and colorTag, the pick is dropped and the view model
                    // is not called.
                    if (id == null || colorTag == null) return@setButtonListener

                    // The packed int is converted back to a Color. It is then sent with the same
                    // id and tag the dialog was opened for.
                    val updatedColor: Color = colorInt.intToColor()
                    controller.drawingInstrumentViewModel.setDrawingInstrumentColor(
                        id,
                        colorTag,
                        updatedColor
                    )
                }
            }
        }

        /**
         * No position is computed here; the angle dialog is shown from the angle info alone.
         */
        private fun showAngleAdjustDialog(
            activity: FragmentActivity,
            angleInfo: PostNotificationAngleInfo
        ) {
            AngleAdjustDialog.show(
                activity.supportFragmentManager,
                angleInfo
            )
        }
    }
}
