/*
 * Marker interface with no members, implemented by SafeFileTransfer.
 */
package com.weltaren.animationscreen.project.save.projectsaver

interface ISafeFileTransfer
