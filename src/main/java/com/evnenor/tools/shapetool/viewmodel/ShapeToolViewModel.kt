/*
 * Backs the shape tool by exposing a shape event, saving the selected shape types to application
 * preferences, and finding a shape puppet on the current slide's main canvas.
 */
package com.evnenor.tools.shapetool.viewmodel

import androidx.lifecycle.ViewModel
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.analytics.UserErrorService
import com.evnenor.core.Project
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.shapetool.CustomShapeType
import com.evnenor.tools.shapetool.PersistentShapeTypes

class ShapeToolViewModel(
    private val project: Project,
    userErrorService: UserErrorService,
    private val appPreferences: ApplicationPreferences
) : ViewModel(), IShapeToolViewModel {

    private val shapeEvent = LiveEvent<Any>()
    /**
     * Second event source, visible within the module only and not part of the interface.
     */
    internal val messageEvent = LiveEvent<Any>()


    override fun getShapeEvent(): LiveEvent<Any> {
        return shapeEvent
    }

    override fun saveShapeTypes(shapeTypes: PersistentShapeTypes) {
        val noneShapeType = ShapeType.None
        // When both types are None the case is reported, but nothing is thrown and the types are
        // still saved.
        if (shapeTypes.shapeType == noneShapeType && shapeTypes.customShapeType == CustomShapeType.None) {
            DebugExceptionsUtility.reportException("", RuntimeException("Wrong shape type."))
        }
        appPreferences.saveShapeTypes(shapeTypes)
    }

    @Suppress("UNCHECKED_CAST")
    override fun findShapePuppet(): IShapePuppet? {
        // Needs a current slide; the non-null assertion throws when there is none.
        val puppets =
            project.currentSlide!!.mainCanvas.allGraphicPuppets[IShapePuppet::class.java] as List<IShapePuppet>
        // Returns the first puppet in list order that is isLocked3 and not dirty, or null if none
        // is.
        puppets.forEach {
            if (it.isLocked3 && !it.isDirty) {
                return it
            }
        }
        return null
    }
}
