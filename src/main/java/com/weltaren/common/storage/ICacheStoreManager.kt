/*
 * Declares file-path lookup, migration and cache cleaning over the cache roots, with coroutine
 * scopes supplied by the caller.
 */
package com.weltaren.common.storage

import java.io.File

import kotlinx.coroutines.CoroutineScope

interface ICacheStoreManager {
	fun migrateClipartsAndTemplates(ioScope: CoroutineScope)
	fun getTemporaryFilePath(key: String): String
	fun getPersistentFile(key: String): File
	fun getPersistentFilePath(key: String): String
	fun getInternalFilePath(key: String): String
	/**
	 * By default, the returned path is created as a directory.
	 */
	fun getTemporaryFile(key: String, mkDirs: Boolean = true): File
	/**
	 * By default, SDK cache directories are cleaned too.
	 */
	fun cleanTemporaryCache(ioScope: CoroutineScope, cleanSdkCache: Boolean = true)
	fun migrateAndCleanCaches(ioScope: CoroutineScope)
}
