/*
 * Extensions that build a java.io.File from an IFile's string form; toProjectFile simply delegates
 * to asFile.
 */
@file:JvmName("ProjectSaverKt")

package com.weltaren.animationscreen.project.save.projectsaver

import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import java.io.File

fun IFile.toProjectFile() = asFile()
fun IFile.asFile() = File(asString())
