package com.evnenor.cloudservices.dirLoaders.fileMetadata

import com.evnenor.cloudservices.ResourceType
import com.evnenor.cloudservices.SourceType
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.io.File
import java.util.Date

/**
 * One entry of a library listing (local disk, My Drive or Google Drive). Parent is the type of
 * the folder that holds it; the parent link and the selection are not serialized (the parent
 * link is not written by java.io serialization either).
 */
@Serializable
open class FileObject<Parent> : java.io.Serializable {

    open var name: String? = null

    /**
     * Where the entry lives: an absolute path for local entries and for a cloud entry's local copy.
     */
    var path: String = ""

    /**
     * The source the entry was listed from.
     */
    var origin: SourceType? = null

    var thumbnail: String? = null

    @Contextual
    var modifiedDate: Date? = null

    var uri: String? = null

    /**
     * The copy on this device; for local entries it is the path itself.
     */
    private var localPath: String? = null

    private var resourceType: ResourceType? = null

    private var iconResId: Int = 0

    private var size: Int = 0

    @Transient
    @kotlin.jvm.Transient
    private var parent: Parent? = null

    @Transient
    private var selected: Boolean = false

    /**
     * Download progress in percent while the entry is being fetched, 0 otherwise.
     */
    @Transient
    private var progress: Int = 0

    @Transient
    private var thumbnailStale: Boolean = false

    constructor()

    constructor(file: File?) {
        file?.let {
            name = it.name
            path = it.absolutePath
            localPath = it.absolutePath
            modifiedDate = Date(it.lastModified())
            size = it.length().toInt()
            origin = SourceType.SourceTypeLocalInternal
        }
    }

    constructor(file: IFile) {
        name = file.name
        path = file.asString()
        localPath = file.asString()
        modifiedDate = Date(file.lastModified)
        size = file.length.toInt()
        origin = SourceType.SourceTypeLocalInternal
    }

    fun getSourceType(): SourceType? {
        return origin
    }

    fun setSourceType(sourceType: SourceType?) {
        origin = sourceType
    }

    fun getFilePath(): String {
        return path
    }

    fun setFilePath(filePath: String) {
        path = filePath
    }

    fun setDisplayName(displayName: String?) {
        name = displayName
    }

    fun getThumbnailUrl(): String? {
        return thumbnail
    }

    fun setThumbnailUrl(thumbnailUrl: String?) {
        thumbnail = thumbnailUrl
    }

    /**
     * The image key of the thumbnail: the remote thumbnail when there is one, else the project's
     * own uri.
     */
    fun getThumbnailPath(): String? {
        return thumbnail ?: uri
    }

    /**
     * The placeholder shown until the thumbnail loads.
     */
    fun getThumbnailResId(): Int {
        return iconResId
    }

    fun isThumbnailStale(): Boolean {
        return thumbnailStale
    }

    fun setThumbnailStale(thumbnailStale: Boolean) {
        this.thumbnailStale = thumbnailStale
    }

    fun getProgress(): Int {
        return progress
    }

    fun setDownloadProgress(progress: Int) {
        this.progress = progress
    }

    fun getResourceType(): ResourceType? {
        return resourceType
    }

    fun getType(): ResourceType? {
        return resourceType
    }

    fun setResourceType(resourceType: ResourceType?) {
        this.resourceType = resourceType
    }

    fun getIconResId(): Int {
        return iconResId
    }

    fun setIconResId(iconResId: Int) {
        this.iconResId = iconResId
    }

    fun getLocalPath(): String? {
        return localPath
    }

    fun setLocalPath(localPath: String?) {
        this.localPath = localPath
        // A cloud entry's local copy is the path it is opened, renamed and imported from.
        localPath?.let { path = it }
    }

    fun getFullPath(): String {
        return File(path).absolutePath
    }

    fun getSize(): Int {
        return size
    }

    fun setSize(size: Int) {
        this.size = size
    }

    fun getDate(): Date? {
        return modifiedDate
    }

    open fun setModificationDate(modificationDate: Date?) {
        modifiedDate = modificationDate
    }

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun getParent(): Parent? {
        return parent
    }

    fun setParent(parent: Parent?) {
        this.parent = parent
    }

    /**
     * The folder that holds this entry, or null when it has none.
     */
    fun getFolderMarker(): IFolderMarker? {
        return parent as? IFolderMarker
    }

    fun matchesFile(file: File): Boolean {
        return File(path).absolutePath == file.absolutePath
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        other as FileObject<*>
        return path == other.path && name == other.name && origin == other.origin
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (origin?.hashCode() ?: 0)
        return result
    }
}
