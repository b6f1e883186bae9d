/*
 * Sorts path strings into project, recovery, template or try-it-now locations by prefix. The store
 * managers come from the Hilt entry point and are cached by lazy delegates.
 */
package com.weltaren.common.storage.projectutils

import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.common.storage.IProjectsStoreManager
import com.weltaren.homescreen.recoverproject.projectsFolderPath

import dagger.hilt.android.EntryPointAccessors

/**
 * The lazy lookup needs the application instance, so it must exist before any getter here is first
 * read.
 */
private val projectsStoreManagerLazy = lazy {
    EntryPointAccessors.fromApplication(
        ExplainApplication.getInstance(),
        InjectionEntryPoint::class.java
    ).projectsStoreManager
}
private val cacheStoreManagerLazy = lazy {
    EntryPointAccessors.fromApplication(
        ExplainApplication.getInstance(),
        InjectionEntryPoint::class.java
    ).cacheStoreManager
}

internal val cacheStoreManager: ICacheStoreManager
    get() = cacheStoreManagerLazy.value

internal val projectsStoreManager: IProjectsStoreManager
    get() = projectsStoreManagerLazy.value

val templatesPath: String
    get() = cacheStoreManager.getPersistentFilePath("Templates")

internal val tryItNowPath: String
    get() = cacheStoreManager.getPersistentFilePath("TryItNow")

/**
 * A recovery path is excluded even when it also starts with the projects base path. Matching is
 * plain string prefix, so "/a/projects2" matches the base "/a/projects".
 */
fun String.isProjectPath() =
        startsWith(projectsStoreManager.basePath) && !isRecoveryPath()

fun String.isRecoveryPath(): Boolean = startsWith(projectsFolderPath)

fun String.isTemplatePath(): Boolean = startsWith(templatesPath)

fun String.isTryItNowPath(): Boolean = startsWith(tryItNowPath)
