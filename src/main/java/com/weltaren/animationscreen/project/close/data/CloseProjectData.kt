package com.weltaren.animationscreen.project.close.data

/**
 * Callbacks that let a close-project flow drive the UI. Several take a continuation to call once
 * the user or a step finishes; forceOverwrite defaults to false.
 */
data class CloseProjectData(
    val forceOverwrite: Boolean = false,
    val showSaveOrDiscardUserDialog: (() -> (() -> Unit)) -> Unit,
    val showSaveProgressDialog: (() -> Unit) -> Unit,
    val overwriteProject: ((String) -> Unit) -> Unit,
    val finishClosingProject: (Boolean) -> Unit,
    val onError: (String) -> Unit,
    val showSafDialog: (SafProjectExportInfo) -> Unit,
    val showFreemiumLimitReachedDialog: (() -> Unit) -> Unit,
    val uploadToDrive: (onDone: () -> Unit) -> Unit,
)
