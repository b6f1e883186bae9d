package com.weltaren.common.templates.domain

import com.evnenor.templates.model.ProjectTemplate

/**
 * Saves the open project as a template on the server, deletes a template, and uploads a local
 * template again; each result tells success or the failure.
 */
interface IMyTemplatesManager {
    suspend fun saveAndUpload(): Result<TemplateSaveResult>
    suspend fun deleteTemplate(template: ProjectTemplate): Result<Unit>
    suspend fun syncLocalTemplate(template: ProjectTemplate): Result<Unit>
}
