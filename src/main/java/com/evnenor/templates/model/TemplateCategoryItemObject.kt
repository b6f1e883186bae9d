/*
 * Serializable template category with an id, an optional name, an optional template list and a
 * hidden flag; the copy constructor builds an independent copy of it.
 */
package com.evnenor.templates.model

import kotlinx.serialization.Serializable

@Suppress("EXPERIMENTAL_ANNOTATION_ON_WRONG_TARGET")
@Serializable
class TemplateCategoryItemObject() {
    var id: Int = 0
    var name: String? = null
    var templates: MutableList<ProjectTemplate>? = null
    var isHidden: Boolean = false


    constructor(category: TemplateCategoryItemObject) : this() {
        this.isHidden = category.isHidden
        this.id = category.id
        this.name = category.name
        // The copy gets its own list, so adding or removing templates leaves the source untouched,
        // but the ProjectTemplate objects are shared; a null list stays null.
        this.templates =  category.templates?.let { ArrayList(it) }
    }

    fun getIsHidden():Boolean {
        return isHidden
    }
}
