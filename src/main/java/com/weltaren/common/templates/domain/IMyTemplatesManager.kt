package com.weltaren.common.templates.domain

import com.evnenor.templates.model.ProjectTemplate

/**
 * Parameter names mark which side a template comes from: uploads take an external one, deletes
 * take an internal one.
 */
interface IMyTemplatesManager {
    suspend fun getTemplates(): Collection<ProjectTemplate>
    suspend fun uploadTemplate(externalTemplate: ProjectTemplate): ProjectTemplate
    suspend fun deleteTemplate(internalTemplate: ProjectTemplate)
}
