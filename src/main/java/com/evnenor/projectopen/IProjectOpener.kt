/*
 * Loader contract for project openers, plus the base exception for unopenable projects.
 */
package com.evnenor.projectopen

import com.evnenor.animationprojectload.loadproject.IProjectLoader

interface IProjectOpener : IProjectLoader {
    open class NotOpenableProjectException : RuntimeException()
}
