/*
 * Exposes the working template and metadata read-only, without the project.
 */
package com.evnenor.backgroundpatterns.services

import com.evnenor.core.types.MCMetadata
import com.evnenor.core.types.MCTemplate

interface IComposeNewTemplateService {
    val template: MCTemplate?
    val metadata: MCMetadata?
}
