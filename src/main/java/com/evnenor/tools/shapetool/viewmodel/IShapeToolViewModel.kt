/*
 * Shape tool view-model contract: an event source, saving the chosen shape types, and finding a
 * shape puppet.
 */
package com.evnenor.tools.shapetool.viewmodel

import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.tools.shapetool.PersistentShapeTypes

interface IShapeToolViewModel {

    fun getShapeEvent(): LiveEvent<Any>

    fun saveShapeTypes(persistentShapeTypes: PersistentShapeTypes)

    fun findShapePuppet(): IShapePuppet?

}
