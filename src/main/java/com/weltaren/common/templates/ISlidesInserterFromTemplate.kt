/*
 * Declares how slides are added from a project template, with success and failure reported through
 * callbacks instead of a return value.
 */
package com.weltaren.common.templates

import com.evnenor.analytics.ErrorData
import com.evnenor.templates.model.ProjectTemplate
import com.weltaren.common.templates.model.MCTemplate
import java.io.File
import kotlinx.coroutines.CoroutineScope

interface ISlidesInserterFromTemplate {
    /**
     * All three template inputs may be null, so implementers must handle each being absent.
     */
    fun insertSlidesFromTemplate(viewModelScope: CoroutineScope,
                                 templatesObject: ProjectTemplate?,
                                 templateFile: File?,
                                 template: MCTemplate?,
                                 onFinished: () -> Unit,
                                 onError: (ErrorData) -> Unit)
}
