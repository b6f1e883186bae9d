/*
 * Relays start, cancel and failure callbacks to the wrapped listener as they arrive. onItemSaved
 * is routed through track validation instead, and a failed check becomes onSaveFailed.
 */
package com.evnenor.projectsave

import com.valteTra.projectvalidator.DebugProjectValidator
import com.evnenor.core.interfaces.ISaveProjectListener
import com.evnenor.utility.Filesystem

class StartSaveListener(private val listener: ISaveProjectListener, private val saver: ProjectUserSaverWithValidation) : ISaveProjectListener {

	override fun onItemSaved(item: Filesystem.IItem) {
		// Marks the saver as saving again before the track check reports back.
		saver.saving = true

		// The saved item is reported only after the project tracks pass validation
		DebugProjectValidator.validateProjectTracks(saver.project) { correct ->
			if (correct) {
				listener.onItemSaved(item)
			} else {
				listener.onSaveFailed()
			}
		}
	}

	override fun onSaveStarted() {
		listener.onSaveStarted()
	}

	override fun onSaveCancelled() {
		listener.onSaveCancelled()
	}

	override fun onSaveFailed() {
		listener.onSaveFailed()

	}

}
