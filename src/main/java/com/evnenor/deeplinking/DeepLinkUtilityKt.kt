/*
 * Extension helpers that pull file paths and a fixed set of extras out of an incoming Intent, and
 * that classify the files held by a FileTypeMapper.
 */
package com.evnenor.deeplinking

import android.content.Intent
import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.utility.FileTypeMapper

fun Intent?.getExternalFilePaths(): List<String> {
    return this?.extras?.getStringArrayList("ExternalFilesPaths")
        ?: listOf()
}

fun FileTypeMapper.getFileNames(): List<String> {
    return this.getAllFiles().map {
        it.path
    }
}

/**
 * True if any file has a concrete non-project type; Project and Undef files both count as absent.
 */
fun FileTypeMapper.hasNonProjectFiles(): Boolean {
    return this.getAllFiles().any {
        it.type != FileTypeMapper.FileType.Project &&
                it.type != FileTypeMapper.FileType.Undef
    }
}

fun FileTypeMapper.hasCloudOrProjectFiles(): Boolean {
    return this.getAllFiles().any {
        (CloudServiceUtility.isProjectFile(it.path) ||
                it.type == FileTypeMapper.FileType.Project)
    }
}

fun Intent?.getExtrasForKeys(): Map<String, Any?> {
    val expectedExtras = listOf(
        "SetNewPasswordUri",
        "ExternalDriveCode",
        "ShowLoginDialog",
        "ExternalDriveTemplateId",
        "ShortcutCreateNewProject"
    )
    // Only keys present in the bundle appear in the map, and a null intent or null extras yields
    // an empty map.
    return this?.extras?.let { bundle ->
        val existingKeys = expectedExtras.filter { key -> bundle.containsKey(key) }
        existingKeys.associateWith { key -> bundle[key] }
    } ?: mapOf()
}
