/*
 * Holds one template's metadata as a kotlinx-serializable model, with the JSON key thumbnail
 * mapped onto thumbnailURL. Setting name also rewrites nameOnDisk, so the setter and the copy
 * constructor keep the two in step. equals and hashCode work over the same set of fields, so
 * templates can be compared and used as hash keys. hasTheSameLinkAndDifferentVersion, together
 * with the isMyTemplate and acpId checks, sorts templates into groups.
 */
package com.evnenor.templates.model

import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ProjectTemplate {
    var id: Long? = null

    var name: String = ""
        set(name) {
            field = name
            nameOnDisk = "$name.xplain"
        }
        get() = field

    var nameOnDisk: String? = null

    @SerialName("thumbnail")
    var thumbnailURL: String? = null

    var url: String? = null

    var xplUrl: String? = null

    var version: String? = null

    var order: String? = null

    var categoryId: String? = null

    var localCachePath: String? = null

    var slidesCount: Int = 0

    /**
     * Excluded from serialization, so it is null after decoding.
     */
    @Transient
    var projectObject: ProjectObject<*>? = null
    var isFromAssets: Boolean = false
    var isMyTemplate: Boolean = false
    var acpId: String? = null
    var isDefault: Boolean = false
    var isEmpty: Boolean = false
    var isSyncBlocked: Boolean = false
    var defaultProjectType: DefaultProject? = null

    constructor()

    /**
     * Copies only the fields assigned below; localCachePath, projectObject, isFromAssets,
     * isDefault, isEmpty, isSyncBlocked and defaultProjectType keep their defaults.
     */
    constructor(templatesObject: ProjectTemplate) {
        this.id = templatesObject.id
        this.name = templatesObject.name
        this.thumbnailURL = templatesObject.thumbnailURL
        this.url = templatesObject.url
        this.xplUrl = templatesObject.xplUrl
        this.version = templatesObject.version
        this.order = templatesObject.order
        this.categoryId = templatesObject.categoryId
        this.slidesCount = templatesObject.slidesCount
        this.acpId = templatesObject.acpId
        this.isMyTemplate = templatesObject.isMyTemplate
    }

    private fun getHashCodeIfNotNull(obj: Any?): Int {
        return obj?.hashCode() ?: 0
    }

    /***** equals & hashCode *****/
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProjectTemplate) {
            return false
        }
        val template = other
        // nameOnDisk, projectObject, isDefault, isEmpty, isSyncBlocked and defaultProjectType take
        // no part in equality.
        return id == template.id && name == template.name
                && thumbnailURL == template.thumbnailURL
                && url == template.url && xplUrl == template.xplUrl
                && version == template.version && order == template.order
                && categoryId == template.categoryId && localCachePath == template.localCachePath
                && isFromAssets == template.isFromAssets && isMyTemplate == template.isMyTemplate
                && acpId == template.acpId && slidesCount == template.slidesCount
    }

    fun hasTheSameLinkAndDifferentVersion(template: ProjectTemplate): Boolean {
        // A missing url, xplUrl or version on either side yields false; for example, matching
        // links with versions 1 and 2 yield true, while matching versions yield false.
        if(template.url == null || url == null) { return false }
        if(template.xplUrl == null || xplUrl == null) { return false }
        if(template.version == null || version == null) { return false }

        return template.url == url &&
                template.xplUrl == xplUrl &&
                template.version != version
    }

    override fun hashCode(): Int {
        // Summing makes the result independent of field order and lets Int overflow wrap; null
        // fields add 0, and every field that equals compares is included.
        return (getHashCodeIfNotNull(id)
                + getHashCodeIfNotNull(name)
                + getHashCodeIfNotNull(thumbnailURL)
                + getHashCodeIfNotNull(thumbnailURL)
                + getHashCodeIfNotNull(url)
                + getHashCodeIfNotNull(xplUrl)
                + getHashCodeIfNotNull(version)
                + getHashCodeIfNotNull(order)
                + getHashCodeIfNotNull(categoryId)
                + getHashCodeIfNotNull(localCachePath)
                + getHashCodeIfNotNull(isFromAssets)
                + getHashCodeIfNotNull(isMyTemplate)
                + getHashCodeIfNotNull(acpId)
                + slidesCount * 31)
    }

    /**
     * This and isOnAcp split templates where isMyTemplate is true by whether acpId is set; both
     * are false when isMyTemplate is false.
     */
    fun isLocalOnly(): Boolean {
        return isMyTemplate && acpId == null
    }

    fun isOnAcp(): Boolean {
        return isMyTemplate && acpId != null
    }

    fun setAsEmptyProject() {
        isEmpty = true
    }
}
