/*
 * Builds a ProjectTemplate from a user's own template, marking it as such. The explain URL fills
 * both `url` and `xplUrl`, and a missing slide count becomes 0.
 */
package com.evnenor.templates.model

import com.evnenor.portal.webservice.model.AcpUserTemplate

fun AcpUserTemplate.toProjectTemplate(): ProjectTemplate {
    return ProjectTemplate().apply {
        acpId = this@toProjectTemplate.id
        name = this@toProjectTemplate.name
        thumbnailURL = this@toProjectTemplate.pngUrl
        url = this@toProjectTemplate.explainUrl
        xplUrl = this@toProjectTemplate.explainUrl
        slidesCount = this@toProjectTemplate.slidesCount ?: 0
        isMyTemplate = true
    }
}
