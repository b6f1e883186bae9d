package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

/**
 * Either list stays null when its key is absent, unlike an empty list.
 */
@Serializable
class FoldersAndPresentationsObject(
    /**
     * Array of folder objects
     */
    var folders: MutableList<DriveFolderObject>? = null,

    /**
     * Array of project objects
     */
    var projects: MutableList<PresentationObject>? = null
)
