/*
 * Serializable statuses of a presentation, covering upload, import, compression, ready, error,
 * collaboration and closing.
 */
package com.evnenor.portal.webservice.model.enums

import kotlinx.serialization.Serializable

@Serializable
enum class PresentationStatus(fromString: String)
{
    ERROR("ERROR"),
    /**
     * Default kotlinx enum serialization encodes this entry by its constant name, IMPORTING_ERROR.
     */
    IMPORTING_ERROR("Importing Error"),
    UPLOADING("UPLOADING"),
    UPLOADED("UPLOADED"),
    IMPORTING("IMPORTING"),
    IMPORTED("IMPORTED"),
    PENDING("PENDING"),
    COMPRESSING("COMPRESSING"),
    COMPRESSED("COMPRESSED"),
    READY("READY"),
    COLLABORATION("COLLABORATION"),
    CLOSING("CLOSING"),
}
