/*
 * Pairs a template with project metadata, either possibly null, so one event carries both.
 */
package com.evnenor.backgroundpatterns.model

import com.evnenor.core.types.MCMetadata
import com.evnenor.core.types.MCTemplate

class TemplateAndProjectMetadata(template: MCTemplate?, metadata: MCMetadata?) {
    val template = template
    val metadata = metadata
}
