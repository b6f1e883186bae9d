/*
 * Contract for loaders that build a project from files, plus the exceptions implementations use to
 * report unsupported, corrupted or protected input and general failures.
 */
package com.evnenor.projectcreate

import com.evnenor.animationprojectload.loadproject.IProjectLoader

interface IProjectFromFilesCreator : IProjectLoader {

    class GeneralException(override val message: String) : RuntimeException() {
        override val cause: Throwable?
            get() = null
    }

    class FileFormatUnsupportedException(override val message: String): RuntimeException()

    class FileCorruptedException(override val message: String? = null): RuntimeException()

    class FileProtectedException : RuntimeException()
}
