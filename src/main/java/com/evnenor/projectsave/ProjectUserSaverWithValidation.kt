/*
 * Runs the debug validator over the whole project before the inherited save. It then wraps the
 * caller's listener in StartSaveListener, so saved items are checked again.
 */
package com.evnenor.projectsave

import com.valteTra.projectvalidator.DebugProjectValidator
import com.evnenor.core.interfaces.ISaveProjectListener

/**
 * This saver will save a project only after validation.
 */
class ProjectUserSaverWithValidation protected constructor() : ProjectUserSaver(null, null) {

	override fun runSave(listener: ISaveProjectListener) {
		saving = true
		DebugProjectValidator.validateProject {
			saveAfterValidation(listener)
		}
	}

	private fun saveAfterValidation(listener: ISaveProjectListener) {
		super.runSave(StartSaveListener(listener, this))
	}
}
