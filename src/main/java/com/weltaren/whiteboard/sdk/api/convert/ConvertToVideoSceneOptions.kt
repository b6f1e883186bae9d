/*
 * Holds the options for converting one scene to video, parcelable and serializable for passing
 * around, and turns them into the source-layer wrapper through toBinding.
 */
package com.weltaren.whiteboard.sdk.api.convert

import android.os.Parcelable
import com.weltaren.whiteboard.sdk.api.common.Range
import com.weltaren.whiteboard.sdk.api.common.RangeIntNullableParceler
import com.weltaren.whiteboard.sdk.source.common.toWrapperRange as toSourceRange
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ConvertToVideoSceneOptions(
    val sceneUniqueId: String,
    @TypeParceler<Range<Int>?, RangeIntNullableParceler>
    val timeRange: Range<Int>? = null
) : Parcelable {

    /**
     * A null time range stays null; otherwise it goes through toWrapperRange before Make builds
     * the wrapper.
     */
    fun toBinding(): com.weltaren.whiteboard.sdk.source.wrappers.ConvertToVideoSceneOptions {
        return com.weltaren.whiteboard.sdk.source.wrappers.ConvertToVideoSceneOptions.Make(
            sceneUniqueId,
            timeRange?.toSourceRange()
        )
    }
}
