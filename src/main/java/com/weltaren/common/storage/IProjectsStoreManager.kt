/*
 * Exposes the project storage base, recovery and public directories and paths.
 */
package com.weltaren.common.storage

import java.io.File

interface IProjectsStoreManager {
	val recoveryPath: String
	val basePath: String
	val baseDirectory: File
	val recoveryDirectory: File
	val publicDirectory: File
}
