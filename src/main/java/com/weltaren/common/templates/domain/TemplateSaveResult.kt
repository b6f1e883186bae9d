package com.weltaren.common.templates.domain

/**
 * The outcome of saving the open project as a template: the name it was saved under.
 */
data class TemplateSaveResult(val template: String)
