/*
 * Shows an anchored picker dialog that lets the user choose how a compass draws its arc.
 * showDialog stores the compass settings in the arguments and sets the anchor position, and
 * onCreateView reads the settings back. createMainPage then builds the page with the current arc
 * mode preselected. When the user picks a mode on that page, applyArcMode sends it to the project
 * editor for the instrument named by the settings.
 */
package com.weltaren.animationscreen.drawinginstrument.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationCompassSettings
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import com.weltaren.whiteboard.sdk.source.wrappers.ArcDrawingMode
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CompassColorPickerDialog : Hilt_CompassColorPickerDialog() {
    /**
     * projectEditor must be assigned before a mode is picked, since applyArcMode reads it and an
     * unset lateinit property throws.
     */
    lateinit var projectEditor: IProjectEditor
    lateinit var actions: IActions
    lateinit var textEditor: ITextEditor

    private var compassSettings: PostNotificationCompassSettings? = null
    private var mainPage: CompassColorPickerMainPage? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Null when the dialog has no arguments. The page then starts with no mode preselected,
        // and picks change nothing because applyArcMode needs these settings.
        compassSettings =
            arguments?.let {
                BundleCompat.getParcelable(it, PARAM_COMPASS_SETTINGS_INFO, PostNotificationCompassSettings::class.java)
            }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createMainPage(): Fragment =
        CompassColorPickerMainPage().apply {
            arcMode = compassSettings?.arcMode
            setListener(this@CompassColorPickerDialog)
            arcModeListener = {
                applyArcMode(it)
            }
        }.also {
            mainPage = it
        }

    /**
     * Acts only when the settings carry both a uniqueId and an arcModeTag; otherwise the pick
     * changes nothing on the drawing.
     */
    private fun applyArcMode(arcMode: ArcDrawingMode) {
        compassSettings?.uniqueId?.let { uniqueId ->
            compassSettings?.arcModeTag?.let { id ->
                projectEditor.setDrawingInstrumentArcMode(uniqueId, id, arcMode)
            }
        }
    }

    companion object {
        private const val PARAM_COMPASS_SETTINGS_INFO: String = "CompassSettingsInfo"

        fun showDialog(
            fragmentManager: FragmentManager,
            x: Int,
            y: Int,
            compassSettingInfo: PostNotificationCompassSettings
        ): CompassColorPickerDialog? {
            // Returns the shown dialog, or null when show throws; the exception is printed rather
            // than passed on.
            return try {
                CompassColorPickerDialog().apply {
                    setAnchorPosition(x, y)
                    arguments = Bundle().apply {
                        putSerializable(PARAM_COMPASS_SETTINGS_INFO, compassSettingInfo)
                    }
                }.also {
                    it.show(fragmentManager, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
