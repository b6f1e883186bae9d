/*
 * Carries the tool parameters for an engagement app: its type and an optional label and subtitle,
 * all fixed at construction. It supplies no puppet and declares itself not erasable.
 */
package com.evnenor.tools.engagementapps.model

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.PwbEraserFlags
import com.evnenor.tools.IToolParams
import com.evnenor.tools.engagementapps.enums.EngagementAppType

class EngagementAppsParams(appType : EngagementAppType, label: String?, subtitle: String?) : IToolParams {

    val appType: EngagementAppType
    val label: String?
    val subtitle: String?

    init {
        this.appType = appType
        this.label = label
        this.subtitle = subtitle
    }

    override fun getPuppet(): IGraphicPuppet<*>? {
        return null
    }

    override fun getEraserFlags(): PwbEraserFlags {
        return PwbEraserFlags.NotErasable
    }
}
