/*
 * Places project storage under an "EvneNor" folder. It uses app-specific external storage when
 * available, otherwise filesDir. Paths are derived from one base directory fixed at construction.
 */
package com.weltaren.common.storage

import android.os.Environment

import com.weltaren.common.ExplainApplication

import java.io.File

class ProjectsStoreManager : IProjectsStoreManager {

	companion object {}

	/**
	 * Resolved once per instance, and created if it is missing.
	 */
	private val baseDir: File = ExplainApplication.application.getExternalFilesDir("EvneNor")
		?.takeIf { it.exists() || it.mkdirs() }
		?: File(ExplainApplication.application.filesDir, "EvneNor").also { it.mkdirs() }

	override val recoveryPath: String
		get() = recoveryDirectory.absolutePath

	override val basePath: String
		get() = baseDirectory.absolutePath

	override val baseDirectory: File
		get() = baseDir

	/**
	 * Each access calls mkdirs, so the Recovery folder exists whenever it is read.
	 */
	override val recoveryDirectory: File
		get() = File(baseDirectory, "Recovery").apply { mkdirs() }

	/**
	 * Unlike the others, this public storage folder is never created here.
	 */
	override val publicDirectory: File
		get() = Environment.getExternalStoragePublicDirectory("EvneNor")
}
