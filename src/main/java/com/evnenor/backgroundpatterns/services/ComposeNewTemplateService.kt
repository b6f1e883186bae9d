/*
 * Holds mutable template, metadata and project references that the view model fills in and reads
 * while editing.
 */
package com.evnenor.backgroundpatterns.services

import com.evnenor.core.Project
import com.evnenor.core.types.MCMetadata
import com.evnenor.core.types.MCTemplate

class ComposeNewTemplateService : IComposeNewTemplateService {
    override var template: MCTemplate? = null
    override var metadata: MCMetadata? = null
    var project: Project? = null
}
