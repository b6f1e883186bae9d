/*
 * Bundles three untyped lists, objects, assets and thumbnails, as one value.
 */
package com.evnenor.pdfimporter.model

data class AddGraphicObjectsOperationData(
    val objects: ArrayList<Any>,
    val assets: ArrayList<Any>,
    val thumbnails: ArrayList<Any>
)
