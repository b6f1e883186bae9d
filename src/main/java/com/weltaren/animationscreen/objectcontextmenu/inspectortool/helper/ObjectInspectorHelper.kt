/*
 * Exports the editor's selection screenshot as a PNG and returns a Uri for it, or null when there
 * is no screenshot or saving fails. exportScreenshot names the image after the project. When the
 * system-signature check holds, it copies the file into the shared images collection through
 * savePngToMediaStore. Otherwise it renames the file if needed and converts it to a content Uri.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool.helper

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.evnenor.utility.AndroidUtility
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.fileutils.renameFile
import com.weltaren.common.storage.fileutils.getFileUri as toContentUri
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File

class ObjectInspectorHelper(
	private val projectEditor: IProjectEditor,
	private val projectMetadata: IProjectMetadata
) : IObjectInspectorHelper {
	companion object {
		private const val EXT_PNG = "png"
	}

	override fun exportScreenshot(): Uri? {
		val file = projectEditor.selectionScreenshot().valueOrNull() ?: run {
			return null
		}
		// For a project named Intro this yields Intro.png, which serves as both the display name
		// and the rename target.
		val screenshotOutputPath = "${projectMetadata.store.value.name}.${EXT_PNG}"
		return if (AndroidUtility.hasMatchingSystemSignature()) {
			savePngToMediaStore(file, screenshotOutputPath)
		} else {
			// Skips renaming when the screenshot already carries the target name.
			val resultFile = if (file.name != screenshotOutputPath) {
				file.renameFile(screenshotOutputPath)
			} else {
				file
			}
			resultFile.toContentUri()
		}
	}

	fun savePngToMediaStore(pngFile: File, displayName: String): Uri? {
		if (!pngFile.exists())
			return null
		val contentValues = ContentValues().apply {
			put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
			put(MediaStore.Images.Media.MIME_TYPE, "image/png")
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				// On Android 10 and later the new row stays hidden from other apps until
				// IS_PENDING is reset after the copy.
				put(MediaStore.Images.Media.IS_PENDING, 1)
			}
		}
		val contentResolver = ExplainApplication.instance.contentResolver
		val imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
		try {
			imageUri?.let { uri ->
				contentResolver.openOutputStream(uri)?.use { outputStream ->
					pngFile.inputStream().use { inputStream ->
						inputStream.copyTo(outputStream)
					}
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						contentValues.clear()
						contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
						contentResolver.update(uri, contentValues, null, null)
					}
				} ?: return null
				return imageUri
			}
		} catch (e: Exception) {
			// Failures while opening, copying or updating are logged and end in null, as does a
			// null row Uri.
			SentryLogcatAdapter.w("ObjectInspectorHelper", "savePngFileToMediaStore failed:", e)
		}
		return null
	}
}
