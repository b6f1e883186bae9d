package com.weltaren.common.storage.projectutils

import android.net.Uri

import com.evnenor.utility.zip.EEZipUri
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.IProjectsStoreManager
import com.weltaren.homescreen.projectoperations.projectpacker.ProjectPathNames

import dagger.hilt.android.EntryPointAccessors

import java.io.File

/**
 * The receiver is a path relative to the projects base path; a leading separator in it would
 * double the separator.
 */
fun String.resolveProjectFile(): File = File(projectsStoreManager.basePath + File.separator + this)

/**
 * Resolves project uri from it's file. For directories returns plain file uri,
 * otherwise returns an [EEZipUri] based uri.
 */
fun File.resolveProjectUri(): Uri {
    // Folder projects get a plain file uri under the placeholder path; packed projects get a
    // zip-based uri that points inside the archive.
    return if (isDirectory) {
        Uri.fromFile(File(this, ProjectPathNames.placeholderPath))
    } else {
        EEZipUri.createEntryUri(this, ProjectPathNames.placeholderPath).uri
    }
}
