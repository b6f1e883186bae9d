/*
 * Turns a presentation from the portal web service into a project entry for the MyDrive source.
 * The constructor copies the id, owner id and code into serialized fields and the name, thumbnail,
 * date and duration into inherited fields, while the presentation itself is transient. After
 * deserialization only the copied values remain, and the getters that read the presentation return
 * null. Equality and hashing depend on the cloud id alone.
 */
package com.evnenor.cloudservices.dirLoaders.fileMetadata

import android.util.Log
import androidx.core.util.ObjectsCompat
import com.evnenor.cloudservices.SourceType
import com.evnenor.portal.webservice.model.PresentationObject
import com.evnenor.portal.webservice.model.enums.PresentationStatus
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.io.File

@Serializable
class MyDriveProjectObject : ProjectObject<MyDriveFolderObject>, IMyDriveFileObject<PresentationObject> {

    private var cloudId: Long = -1
    private var code: String? = null
    private var ownerId: Long = -1

    @Transient
    var presentation: PresentationObject? = null
        internal set

    fun hasXplUrl() = !getXplUrl().isNullOrEmpty()

    /**
     * An object built from an ERROR presentation never stores it, so the null check alone already
     * reports it as an error.
     */
    fun isError() = presentation == null || presentation?.status == PresentationStatus.ERROR

    fun getOwnerName() = presentation?.owner?.name

    constructor(presentationObject: PresentationObject) : super(null as File?) {
        origin = SourceType.SourceTypeMyDrive
        // Returning early leaves cloudId and ownerId at -1, code null, and the inherited fields at
        // their base-constructor values.
        if (presentationObject.status == PresentationStatus.ERROR) {
            Log.e(MyDriveProjectObject::class.java.name, "Creation error!")
            return
        }
        presentation = presentationObject
        cloudId = presentation?.id ?: -1
        ownerId = presentation?.owner?.userIdOrId ?: -1
        code = presentation?.code
        name = presentation?.name ?: ""
        thumbnail = presentation?.thumbnailUrl
        modifiedDate = presentation?.modificationDate
        // A missing duration keeps the inherited default of 0 instead of overwriting it with null.
        if (presentation?.duration != null) {
            rectimemillis = presentation?.duration
        }
    }

    /**
     * Two objects with the same cloudId are equal even if other fields differ, and every object
     * built from an ERROR presentation has cloudId -1.
     */
    override fun equals(other: Any?): Boolean {
        return other is MyDriveProjectObject && other.cloudId == cloudId
    }

    override fun hashCode(): Int {
        return ObjectsCompat.hash(cloudId)
    }

    override fun getSourceObject(): PresentationObject? {
        return presentation
    }

    fun getCloudId(): Long {
        return cloudId
    }

    fun getCode(): String? {
        return code
    }

    fun getUrl(): String? {
        return presentation?.url
    }

    fun getXplUrl(): String? {
        return presentation?.xplUrl
    }

    fun getOwnerId(): Long {
        return ownerId
    }

    fun getDescription(): String? {
        return presentation?.description
    }
}
