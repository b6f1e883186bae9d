/*
 * Declares SafExportProjectResult as a class with no properties or members.
 */
package com.weltaren.animationscreen.project.export.types

class SafExportProjectResult
